/*
 * Connects a RoomChatAdapter.ViewHolder to the views of its row layout and later disconnects it.
 * The constructor looks up each required view in source by ID and stores it in the holder's
 * fields. For the four action panels it also installs click listeners that forward to the holder's
 * tapped methods, and it keeps those four views in its own fields. unbind may run once after
 * construction: it clears the holder's fields, then removes the listeners through the kept views.
 */
package com.belredex.allysian.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;

public class RoomChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private RoomChatAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the leave panel's click listener. The next three view fields do
   * the same for explode, delete and snooze.
   */
  private View view7f0a041a;

  private View view7f0a0411;

  private View view7f0a0410;

  private View view7f0a0427;

  @UiThread
  public RoomChatAdapter$ViewHolder_ViewBinding(final RoomChatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from source or the view has another type,
    // so a layout without any of these IDs fails here at construction rather than later when a row
    // is bound.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.layoutSwipe, "field 'swipeLayout'", SwipeLayout.class);
    // The lookup and the cast are separate steps because the same view serves both as the typed
    // field and as the click target. The description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.layoutLeave, "field 'layoutLeave' and method 'tappedOnLeave'");
    target.layoutLeave = Utils.castView(view, R.id.layoutLeave, "field 'layoutLeave'", FrameLayout.class);
    view7f0a041a = view;
    // The debouncing listener drops rapid repeat taps. p0 is ignored, and the holder's handler
    // uses whichever room the holder currently has bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnLeave();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutExplode, "field 'layoutExplode' and method 'tappedOnExplode'");
    target.layoutExplode = Utils.castView(view, R.id.layoutExplode, "field 'layoutExplode'", FrameLayout.class);
    view7f0a0411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnExplode();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDelete, "field 'layoutDelete' and method 'tappedOnDelete'");
    target.layoutDelete = Utils.castView(view, R.id.layoutDelete, "field 'layoutDelete'", FrameLayout.class);
    view7f0a0410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSnooze, "field 'layoutSnooze' and method 'tappedOnSnooze'");
    target.layoutSnooze = Utils.castView(view, R.id.layoutSnooze, "field 'layoutSnooze'", FrameLayout.class);
    view7f0a0427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnSnooze();
      }
    });
    // The remaining views get no listeners; only the holder's bind code writes to them.
    target.imvBigAvatar = Utils.findRequiredViewAsType(source, R.id.imvBigAvatar, "field 'imvBigAvatar'", ImageView.class);
    target.imvNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.imvNumberOtherUser, "field 'imvNumberOtherUser'", ImageView.class);
    target.imvFirstAvatar = Utils.findRequiredViewAsType(source, R.id.imvFirstAvatar, "field 'imvFirstAvatar'", ImageView.class);
    target.imvSecondAvatar = Utils.findRequiredViewAsType(source, R.id.imvSecondAvatar, "field 'imvSecondAvatar'", ImageView.class);
    target.imvBlueDot = Utils.findRequiredViewAsType(source, R.id.imvBlueDot, "field 'imvBlueDot'", ImageView.class);
    target.imvRoomType = Utils.findRequiredViewAsType(source, R.id.imvRoomType, "field 'imvRoomType'", ImageView.class);
    target.imvChatMsgType = Utils.findRequiredViewAsType(source, R.id.imvChatMsgType, "field 'imvChatMsgType'", ImageView.class);
    target.layout3Images = Utils.findRequiredViewAsType(source, R.id.layout3Images, "field 'layout3Images'", FrameLayout.class);
    target.layoutNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.layoutNumberOtherUser, "field 'layoutNumberOtherUser'", FrameLayout.class);
    target.tvNumberOtherUser = Utils.findRequiredViewAsType(source, R.id.tvNumberOtherUser, "field 'tvNumberOtherUser'", TextView.class);
    target.tvBCC = Utils.findRequiredViewAsType(source, R.id.tvBCC, "field 'tvBCC'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvSnooze = Utils.findRequiredViewAsType(source, R.id.tvSnooze, "field 'tvSnooze'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomChatAdapter.ViewHolder target = this.target;
    // A second call fails here instead of reaching the view fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields releases its view references. The anonymous listeners still hold
    // the holder until they are removed below.
    target.swipeLayout = null;
    target.layoutLeave = null;
    target.layoutExplode = null;
    target.layoutDelete = null;
    target.layoutSnooze = null;
    target.imvBigAvatar = null;
    target.imvNumberOtherUser = null;
    target.imvFirstAvatar = null;
    target.imvSecondAvatar = null;
    target.imvBlueDot = null;
    target.imvRoomType = null;
    target.imvChatMsgType = null;
    target.layout3Images = null;
    target.layoutNumberOtherUser = null;
    target.tvNumberOtherUser = null;
    target.tvBCC = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvSummary = null;
    target.tvSnooze = null;

    // Removing each listener breaks the reference from the view back to the holder that the
    // anonymous class captured.
    view7f0a041a.setOnClickListener(null);
    view7f0a041a = null;
    view7f0a0411.setOnClickListener(null);
    view7f0a0411 = null;
    view7f0a0410.setOnClickListener(null);
    view7f0a0410 = null;
    view7f0a0427.setOnClickListener(null);
    view7f0a0427 = null;
  }
}
