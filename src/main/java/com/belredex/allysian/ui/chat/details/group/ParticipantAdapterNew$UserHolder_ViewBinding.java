/*
 * Connects a participant row's views to a UserHolder and routes their clicks to its handlers. The
 * constructor looks up each view id in the inflated row and throws if one is missing or has the
 * wrong type. It stores each view in the holder's field. For the avatar, phone, remove and message
 * views it also keeps a reference and sets a debouncing click listener that calls the matching
 * holder method. unbind reverses all of this once: it nulls the holder's fields, detaches the four
 * listeners and drops the references.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ParticipantAdapterNew$UserHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private ParticipantAdapterNew.UserHolder target;

  /**
   * Kept only so unbind can detach the avatar listener, since unbind nulls the holder's ivUser
   * field first.
   */
  private View avatarClickView;
  private View phoneClickView;
  private View removeClickView;
  private View messageClickView;

  @UiThread
  public ParticipantAdapterNew$UserHolder_ViewBinding(final ParticipantAdapterNew.UserHolder target,
          View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message, when the id is absent from
    // source or the view has the wrong class.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onClickAvatar'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", ImageView.class);
    avatarClickView = view;
    // Butterknife's debouncing listener drops a click that arrives while another click is still
    // being dispatched, so a fast double tap calls onClickAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'callPhone'");
    target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRemove, "field 'layoutRemove' and method 'removeParticipant'");
    target.layoutRemove = Utils.castView(view, R.id.layoutRemove, "field 'layoutRemove'", FrameLayout.class);
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeParticipant();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'callMessage'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMessage();
      }
    });
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tvAdmin, "field 'tvAdmin'", TextView.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'llBottomView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantAdapterNew.UserHolder target = this.target;
    // Unbinding twice is an error because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;
    target.ivPhone = null;
    target.layoutRemove = null;
    target.ivMessage = null;
    target.tvAdmin = null;
    target.llBottomView = null;

    // The anonymous listeners capture target, so clearing them stops taps from reaching the holder
    // after unbinding.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
  }
}
