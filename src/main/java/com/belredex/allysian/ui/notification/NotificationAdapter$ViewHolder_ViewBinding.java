/*
 * Attaches the notification row's child views to the fields of a `NotificationAdapter.ViewHolder`,
 * and routes taps on the user image to the holder's `userImageClicked`. The constructor does all
 * the lookups and stores both the holder and the clickable view. `unbind` later clears those
 * fields and the listener, and it may run only once per binding.
 */
package com.belredex.allysian.ui.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  private View userImageView;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(final NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing `userImage` view makes the lookup throw an error whose message names both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.userImage, "field 'userImage' and method 'userImageClicked'");
    target.userImage = Utils.castView(view, R.id.userImage, "field 'userImage'", ImageView.class);
    // Kept as a field so `unbind` can remove the click listener it attaches next.
    userImageView = view;
    // ButterKnife's debouncing listener drops extra taps that arrive before the first one is
    // handled, so a double tap opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userImageClicked();
      }
    });
    target.iconMessage = Utils.findRequiredViewAsType(source, R.id.iconMessage, "field 'iconMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvTimeUpdate = Utils.findRequiredViewAsType(source, R.id.tvTimeUpdate, "field 'tvTimeUpdate'", TextView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // A second `unbind` call throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.iconMessage = null;
    target.tvMessage = null;
    target.tvTimeUpdate = null;
    target.layoutContainer = null;

    userImageView.setOnClickListener(null);
    userImageView = null;
  }
}
