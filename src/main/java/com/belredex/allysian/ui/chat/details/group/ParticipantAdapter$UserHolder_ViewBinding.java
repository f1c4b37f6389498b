/*
 * Wires a ParticipantAdapter.UserHolder to its row layout. The constructor looks up eight required
 * views in the source view and stores them in the holder's fields. It also attaches debounced
 * click listeners to four of those views, which call the holder's onClickAvatar, callPhone,
 * removeParticipant and callMessage. Those four clickable views are also kept here so that unbind
 * can detach their listeners. unbind clears the holder's fields and the listeners; it may run
 * once, and a second call throws.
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

public class ParticipantAdapter$UserHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ParticipantAdapter.UserHolder target;

  /**
   * Kept only so that unbind can remove this view's click listener; the other three View fields
   * serve the same purpose for their views.
   */
  private View ivUserView;

  private View ivPhoneView;

  private View layoutRemoveView;

  private View ivMessageView;

  @UiThread
  public ParticipantAdapter$UserHolder_ViewBinding(final ParticipantAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onClickAvatar'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap calls onClickAvatar only once.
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
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRemove, "field 'layoutRemove' and method 'removeParticipant'");
    target.layoutRemove = Utils.castView(view, R.id.layoutRemove, "field 'layoutRemove'", FrameLayout.class);
    layoutRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeParticipant();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'callMessage'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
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
    ParticipantAdapter.UserHolder target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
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

    // Removing the listeners releases the anonymous listener classes, each of which holds a
    // reference to the holder.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    layoutRemoveView.setOnClickListener(null);
    layoutRemoveView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
