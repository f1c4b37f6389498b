/*
 * Connects ProfileActivity's view fields to the views with matching IDs in its layout. It also
 * routes taps on the back arrow, edit icon and avatar to onClickArrow, onClickEdit and
 * onImageCoverClick. The constructor does every lookup at once and fails immediately if a view is
 * absent or has the wrong type. unbind undoes every field and listener so the views can be
 * released. Construction must follow setContentView, and unbind may be called only once.
 */
package com.belredex.allysian.ui.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.utils.ScrollFeedbackRecyclerView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and doubles as the already-unbound marker.
   */
  private ProfileActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0a08b0;

  private View view7f0a08b4;

  private View view7f0a08ae;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rvProfile = Utils.findRequiredViewAsType(source, R.id.rvProfile, "field 'rvProfile'", ScrollFeedbackRecyclerView.class);
    target.profileAnimator = Utils.findRequiredViewAsType(source, R.id.profileAnimator, "field 'profileAnimator'", BetterViewAnimator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The back arrow is both a field and a click target, so it is looked up once, cast separately
    // and remembered for unbind.
    view = Utils.findRequiredView(source, R.id.user_details_back, "field 'ivBackArrow' and method 'onClickArrow'");
    target.ivBackArrow = Utils.castView(view, R.id.user_details_back, "field 'ivBackArrow'", ImageView.class);
    view7f0a08b0 = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable has run on
    // the main thread, so a fast double tap calls onClickArrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArrow();
      }
    });
    // Same pattern as the back arrow, for the edit icon and onClickEdit.
    view = Utils.findRequiredView(source, R.id.user_details_edit, "field 'ivEdit' and method 'onClickEdit'");
    target.ivEdit = Utils.castView(view, R.id.user_details_edit, "field 'ivEdit'", ImageView.class);
    view7f0a08b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    // Same pattern again for the avatar, whose tap calls onImageCoverClick.
    view = Utils.findRequiredView(source, R.id.user_details_avatar, "field 'ivAvatar' and method 'onImageCoverClick'");
    target.ivAvatar = Utils.castView(view, R.id.user_details_avatar, "field 'ivAvatar'", ImageView.class);
    view7f0a08ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageCoverClick();
      }
    });
    // The remaining fields are plain lookups with no listeners attached.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.user_details_avatar_background, "field 'ivBackground'", ImageView.class);
    target.ivBlocked = Utils.findRequiredViewAsType(source, R.id.ivBlocked, "field 'ivBlocked'", ImageView.class);
    target.flProfileContent = Utils.findRequiredViewAsType(source, R.id.flProfileContent, "field 'flProfileContent'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_progressbar, "field 'progressBar'", ProgressBar.class);
    target.flProfileAvatar = Utils.findRequiredViewAsType(source, R.id.flProfileAvatar, "field 'flProfileAvatar'", FrameLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.user_details_name, "field 'txtName'", TextView.class);
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.user_details_summary, "field 'summaryTextView'", TextView.class);
    target.nameToolbarTextView = Utils.findRequiredViewAsType(source, R.id.profile_activity_toolbar_name_text_view, "field 'nameToolbarTextView'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.user_details_location, "field 'txtLocation'", TextView.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.collapsing_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the check above.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object stays alive.
    target.rvProfile = null;
    target.profileAnimator = null;
    target.refreshLayout = null;
    target.ivBackArrow = null;
    target.ivEdit = null;
    target.ivAvatar = null;
    target.ivBackground = null;
    target.ivBlocked = null;
    target.flProfileContent = null;
    target.progressBar = null;
    target.flProfileAvatar = null;
    target.txtName = null;
    target.summaryTextView = null;
    target.nameToolbarTextView = null;
    target.txtLocation = null;
    target.app_bar_layout = null;
    target.collapsing_toolbar_layout = null;

    // Each listener references the activity, so leaving it attached would keep the activity
    // reachable through its views.
    view7f0a08b0.setOnClickListener(null);
    view7f0a08b0 = null;
    view7f0a08b4.setOnClickListener(null);
    view7f0a08b4 = null;
    view7f0a08ae.setOnClickListener(null);
    view7f0a08ae = null;
  }
}
