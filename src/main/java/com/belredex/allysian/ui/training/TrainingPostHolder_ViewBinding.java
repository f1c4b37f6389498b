/*
 * Connects TrainingPostHolder to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id in the source view and stores it in the holder's
 * package-visible fields. unbind later clears those fields and the link to the holder. It must be
 * called at most once after construction, because a second call throws.
 */
package com.belredex.allysian.ui.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TrainingPostHolder_ViewBinding implements Unbinder {
    private TrainingPostHolder target;

    /**
     * findRequiredViewAsType fails when an id is missing from the layout or the view has the wrong
     * type. Its error message names the field by the quoted description, so a layout change that
     * drops an id shows up here, when the row is built.
     */
    @UiThread
    public TrainingPostHolder_ViewBinding(TrainingPostHolder target, View source) {
        this.target = target;

        target.imgPostLessonStatus = Utils.findRequiredViewAsType(source, R.id.imgPostLessonStatus, "field 'imgPostLessonStatus'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.txtTrainingList28days, "field 'name'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.txtTrainingSubtitle28days, "field 'summary'", TextView.class);
        target.imgTraining = Utils.findRequiredViewAsType(source, R.id.imageTraining, "field 'imgTraining'", ImageView.class);
        target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
        target.imgAuthor = Utils.findRequiredViewAsType(source, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
        target.tvNumberOfLike = Utils.findRequiredViewAsType(source, R.id.tvLikeNumber, "field 'tvNumberOfLike'", TextView.class);
        target.tvNumberOfComment = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvNumberOfComment'", TextView.class);
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvAuthorNumber = Utils.findRequiredViewAsType(source, R.id.tvAuthorNumber, "field 'tvAuthorNumber'", TextView.class);
        target.layoutAuthor = Utils.findRequiredViewAsType(source, R.id.layoutAuthor, "field 'layoutAuthor'", LinearLayout.class);
        target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainingPostHolder target = this.target;
        // Clearing target before nulling the fields makes any repeat call fail fast with
        // IllegalStateException rather than doing the work twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every reference to the views so the holder no longer keeps the layout alive. Every
        // field assigned in the constructor is nulled here, and a view added there needs a
        // matching line.
        target.imgPostLessonStatus = null;
        target.name = null;
        target.summary = null;
        target.imgTraining = null;
        target.imgLike = null;
        target.imgAuthor = null;
        target.tvNumberOfLike = null;
        target.tvNumberOfComment = null;
        target.tvAuthorName = null;
        target.tvPrice = null;
        target.tvAuthorNumber = null;
        target.layoutAuthor = null;
        target.layoutComment = null;
    }
}
