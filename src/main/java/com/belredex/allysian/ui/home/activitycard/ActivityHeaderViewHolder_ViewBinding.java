/*
 * Connects an ActivityHeaderViewHolder to its item view. The username and the action icon are
 * required, and both send clicks to onAvatarUserClick through a debouncing listener. The
 * timestamp, summary icon and summary text are optional and may stay null. The clickable views are
 * kept so unbind can remove their listeners. unbind nulls the holder reference first and throws if
 * called again.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ActivityHeaderViewHolder_ViewBinding implements Unbinder {
  private ActivityHeaderViewHolder target;

  /**
   * Kept only so unbind can detach these click listeners.
   */
  private View txtUsernameView;
  private View ivActionIconView;

  @UiThread
  public ActivityHeaderViewHolder_ViewBinding(final ActivityHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // Required because it carries the click binding, so a layout without txtUsername fails here
    // even though the field is marked nullable.
    view = Utils.findRequiredView(source, R.id.txtUsername, "method 'onAvatarUserClick'");
    target.txtUsername = Utils.castView(view, R.id.txtUsername, "field 'txtUsername'", TextView.class);
    txtUsernameView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarUserClick();
      }
    });
    // An optional lookup that yields null when the id is absent, which bindData checks for.
    target.txtTimeStamp = Utils.findOptionalViewAsType(source, R.id.txtTimeStamp, "field 'txtTimeStamp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivActionIcon, "method 'onAvatarUserClick'");
    target.ivActionIcon = Utils.castView(view, R.id.ivActionIcon, "field 'ivActionIcon'", ImageView.class);
    ivActionIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarUserClick();
      }
    });
    target.ivSummaryIcon = Utils.findOptionalViewAsType(source, R.id.ivSummaryIcon, "field 'ivSummaryIcon'", ImageView.class);
    target.txtDescription = Utils.findOptionalViewAsType(source, R.id.txtSummary, "field 'txtDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUsername = null;
    target.txtTimeStamp = null;
    target.ivActionIcon = null;
    target.ivSummaryIcon = null;
    target.txtDescription = null;

    // Removing the listeners stops the views from keeping the holder reachable after unbind.
    txtUsernameView.setOnClickListener(null);
    txtUsernameView = null;
    ivActionIconView.setOnClickListener(null);
    ivActionIconView = null;
  }
}
