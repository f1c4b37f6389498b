/*
 * Connects TrainingTierHolder to its row layout through ButterKnife's Unbinder contract. The
 * constructor resolves each view by id and assigns it to the holder's matching field, which
 * includes the progress bar and the progress text. unbind clears those fields and the holder
 * reference, so the holder stops pointing at the views. It may be called only once.
 */
package com.belredex.allysian.ui.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TrainingTierHolder_ViewBinding implements Unbinder {
    private TrainingTierHolder target;

    @UiThread
    public TrainingTierHolder_ViewBinding(TrainingTierHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description when the id is absent or the view
        // has another type, so a broken layout is reported as soon as the row is built.
        target.title = Utils.findRequiredViewAsType(source, R.id.txtTrainingListIntegrate, "field 'title'", TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.imageTrainingListIntegrate, "field 'image'", ImageView.class);
        target.imgAuthor = Utils.findRequiredViewAsType(source, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
        target.tvNumberOfLike = Utils.findRequiredViewAsType(source, R.id.tvLikeNumber, "field 'tvNumberOfLike'", TextView.class);
        target.tvNumberOfComment = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvNumberOfComment'", TextView.class);
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
        target.layoutAuthor = Utils.findRequiredViewAsType(source, R.id.layoutAuthor, "field 'layoutAuthor'", LinearLayout.class);
        target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
        target.progressBarHorizon = Utils.findRequiredViewAsType(source, R.id.progressBarHorizon, "field 'progressBarHorizon'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.tvAuthorNumber = Utils.findRequiredViewAsType(source, R.id.tvAuthorNumber, "field 'tvAuthorNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainingTierHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field the constructor assigned. Keep this list in step with the lookups above
        // when views are added or removed.
        target.title = null;
        target.tvSummary = null;
        target.image = null;
        target.imgAuthor = null;
        target.tvNumberOfLike = null;
        target.tvNumberOfComment = null;
        target.tvAuthorName = null;
        target.layoutAuthor = null;
        target.layoutComment = null;
        target.progressBarHorizon = null;
        target.tvProgress = null;
        target.tvAuthorNumber = null;
    }
}
