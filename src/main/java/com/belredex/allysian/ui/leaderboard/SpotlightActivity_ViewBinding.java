/*
 * Connects SpotlightActivity's view fields and click handlers to the views of its layout and
 * undoes both in unbind. The constructor finds each required view by id under source, casts it to
 * the field's type, and gives three views debouncing click listeners that call the activity's
 * methods. Those three views are also kept here so unbind can remove their listeners. unbind can
 * run once; a second call throws IllegalStateException.
 */
package com.belredex.allysian.ui.leaderboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SpotlightActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as already cleared.
     */
    private SpotlightActivity target;

    /**
     * Hold the views given click listeners (profile image, action button, close icon) so unbind
     * can detach the listeners.
     */
    private View view2131363525;
    private View view2131363520;
    private View view2131363522;

    @UiThread
    public SpotlightActivity_ViewBinding(SpotlightActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpotlightActivity_ViewBinding(final SpotlightActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; the description names what needed the view.
        view = Utils.findRequiredView(source, R.id.spotlight_profile_iv, "field 'spotlightIv' and method 'onProfilePhotoClick'");
        target.spotlightIv = Utils.castView(view, R.id.spotlight_profile_iv, "field 'spotlightIv'", ImageView.class);
        view2131363525 = view;
        // Debouncing drops further clicks that arrive right after one has been handled, so a
        // double tap opens the profile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfilePhotoClick();
            }
        });
        // Looks up and casts in one step; this field has no click handler.
        target.spotlightSponsorIv = Utils.findRequiredViewAsType(source, R.id.spotlight_sponsored_by_iv, "field 'spotlightSponsorIv'", ImageView.class);
        target.spotlightSponsoredTv = Utils.findRequiredViewAsType(source, R.id.spotlight_sponsored_by_tv, "field 'spotlightSponsoredTv'", AppCompatTextView.class);
        target.spotlightNameTv = Utils.findRequiredViewAsType(source, R.id.spotlight_name_tv, "field 'spotlightNameTv'", AppCompatTextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.spotlight_description_tv, "field 'descriptionTextView'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.spotlight_title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.spotlight_action_button, "field 'actionButton' and method 'onActionButtonClick'");
        target.actionButton = Utils.castView(view, R.id.spotlight_action_button, "field 'actionButton'", Button.class);
        view2131363520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionButtonClick();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.spotlight_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.statActionCell = Utils.findRequiredViewAsType(source, R.id.spotlight_stat_score, "field 'statActionCell'", LinearLayout.class);
        target.statCellScoreTv = Utils.findRequiredViewAsType(source, R.id.item_spotlight_stat_score, "field 'statCellScoreTv'", AppCompatTextView.class);
        target.statCellTitleTv = Utils.findRequiredViewAsType(source, R.id.item_spotlight_stat_title, "field 'statCellTitleTv'", AppCompatTextView.class);
        target.statIv = Utils.findRequiredViewAsType(source, R.id.item_spotlight_stat_iv, "field 'statIv'", ImageView.class);
        target.statScoresTitle = Utils.findRequiredViewAsType(source, R.id.spotlight_stat_scores_title, "field 'statScoresTitle'", AppCompatTextView.class);
        // The close icon has no field on the activity; only its listener is bound, and the view is
        // kept for unbinding.
        view = Utils.findRequiredView(source, R.id.spotlight_close_iv, "method 'onCloseClick'");
        view2131363522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpotlightActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call fails at the guard above.
        this.target = null;

        // Nulls every view field so the activity no longer points at the views after unbinding.
        target.spotlightIv = null;
        target.spotlightSponsorIv = null;
        target.spotlightSponsoredTv = null;
        target.spotlightNameTv = null;
        target.descriptionTextView = null;
        target.titleTv = null;
        target.actionButton = null;
        target.progressBar = null;
        target.statActionCell = null;
        target.statCellScoreTv = null;
        target.statCellTitleTv = null;
        target.statIv = null;
        target.statScoresTitle = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        view2131363525.setOnClickListener(null);
        view2131363525 = null;
        view2131363520.setOnClickListener(null);
        view2131363520 = null;
        view2131363522.setOnClickListener(null);
        view2131363522 = null;
    }
}
