/*
 * Fills LikerHolder's view fields from the row layout and attaches debouncing click listeners.
 * Avatar and name taps go to onAvatarClick, the call icon to onMakeCall and the chat icon to
 * onCreateChat. The two bound colors are resolved once from the row's context. unbind clears every
 * view reference and listener and throws if called a second time.
 */
package com.belredex.allysian.ui.common.liker;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LikerHolder_ViewBinding implements Unbinder {
  private LikerHolder target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View ivUserAvatarView;
  private View txtNameView;
  private View ivCallView;
  private View ivChatView;

  @UiThread
  public LikerHolder_ViewBinding(final LikerHolder target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method and appears in the error if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivUserAvatar, "field 'ivUserAvatar' and method 'onAvatarClick'");
    // castView checks the found view against ImageView before assigning it.
    target.ivUserAvatar = Utils.castView(view, R.id.ivUserAvatar, "field 'ivUserAvatar'", ImageView.class);
    ivUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // Name taps reuse onAvatarClick, so the name and the avatar open the same profile.
    view = Utils.findRequiredView(source, R.id.txtName, "field 'txtName' and method 'onAvatarClick'");
    target.txtName = Utils.castView(view, R.id.txtName, "field 'txtName'", TextView.class);
    txtNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onMakeCall'");
    target.ivCall = Utils.castView(view, R.id.ivCall, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMakeCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChat, "field 'ivChat' and method 'onCreateChat'");
    target.ivChat = Utils.castView(view, R.id.ivChat, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateChat();
      }
    });
    // txtLocation has no click handler, so only its field is set.
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);

    Context context = source.getContext();
    // Colors are resolved here with ContextCompat from the row's context at binding time.
    target.holderColor = ContextCompat.getColor(context, R.color.place_holder_gray);
    target.whiteColor = ContextCompat.getColor(context, android.R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikerHolder target = this.target;
    // target is cleared first, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared, and the resolved color ints stay in the holder.
    target.ivUserAvatar = null;
    target.txtName = null;
    target.ivCall = null;
    target.ivChat = null;
    target.txtLocation = null;

    ivUserAvatarView.setOnClickListener(null);
    ivUserAvatarView = null;
    txtNameView.setOnClickListener(null);
    txtNameView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
  }
}
