/*
 * Connects ViewLiveStreamActivity's view fields and click handling to a layout tree, and
 * disconnects them on unbind. The constructor fills twenty-two fields by id, and each lookup
 * throws if the id is absent or the view has another type. It attaches a debouncing click listener
 * to six of those views. Every listener forwards to the same target.onViewClicked, so that method
 * must tell the six apart by view id. unbind clears the target reference first, then nulls every
 * field and removes each listener, so a second call fails at once.
 */
package com.belredex.allysian.live_stream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

public class ViewLiveStreamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect bindings that
   * were already cleared.
   */
  private ViewLiveStreamActivity target;

  /**
   * One raw view is kept per clickable id so unbind can detach listeners without reading the
   * target's fields, which it nulls first.
   */
  private View imgCloseView;

  private View imgSendView;

  private View imgHeartView;

  private View imgChatOnOffView;

  private View imgPaidChatView;

  private View imgShareView;

  @UiThread
  public ViewLiveStreamActivity_ViewBinding(ViewLiveStreamActivity target) {
    // Using the decor view as the root lets the lookups reach every view the activity's content
    // layout holds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewLiveStreamActivity_ViewBinding(final ViewLiveStreamActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field, and where relevant the method, and is used only in
    // the exception thrown for a missing or mistyped view.
    target.cirImage = Utils.findRequiredViewAsType(source, R.id.cir_image, "field 'cirImage'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", AppCompatTextView.class);
    target.linStartLive = Utils.findRequiredViewAsType(source, R.id.lin_start_live, "field 'linStartLive'", LinearLayout.class);
    // Lookup and type check are done in separate steps so the untyped view can also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", AppCompatImageView.class);
    imgCloseView = view;
    // The listener captures the final target parameter, not the field, so nulling this.target in
    // unbind does not stop it; only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
    target.recyclerSuperChat = Utils.findRequiredViewAsType(source, R.id.recycler_super_chat, "field 'recyclerSuperChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_send, "field 'imgSend' and method 'onViewClicked'");
    // Despite its name, imgSend must be an AppCompatTextView; castView throws for any other type
    // at this id.
    target.imgSend = Utils.castView(view, R.id.img_send, "field 'imgSend'", AppCompatTextView.class);
    imgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.aetMessage = Utils.findRequiredViewAsType(source, R.id.aet_message, "field 'aetMessage'", AppCompatEditText.class);
    target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat, "field 'recyclerViewChat'", RecyclerView.class);
    target.recyclerEmoji = Utils.findRequiredViewAsType(source, R.id.recycler_emoji, "field 'recyclerEmoji'", RecyclerView.class);
    target.recyclerPaidUsers = Utils.findRequiredViewAsType(source, R.id.recycler_paid_users, "field 'recyclerPaidUsers'", RecyclerView.class);
    target.youtubeView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtubeView'", YouTubePlayerView.class);
    // Heart, chat toggle, paid chat and share follow the same pattern as close and send: bind the
    // field, keep the raw view, and forward clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_heart, "field 'imgHeart' and method 'onViewClicked'");
    target.imgHeart = Utils.castView(view, R.id.img_heart, "field 'imgHeart'", AppCompatImageView.class);
    imgHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLiveCount = Utils.findRequiredViewAsType(source, R.id.txt_live_count, "field 'txtLiveCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.img_chat_on_off, "field 'imgChatOnOff' and method 'onViewClicked'");
    target.imgChatOnOff = Utils.castView(view, R.id.img_chat_on_off, "field 'imgChatOnOff'", AppCompatImageView.class);
    imgChatOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_paid_chat, "field 'imgPaidChat' and method 'onViewClicked'");
    target.imgPaidChat = Utils.castView(view, R.id.img_paid_chat, "field 'imgPaidChat'", AppCompatImageView.class);
    imgPaidChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", AppCompatImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_bottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'img_bottom'", AppCompatImageView.class);
    target.paidHeartLayout = Utils.findRequiredViewAsType(source, R.id.paid_heart_layout, "field 'paidHeartLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewLiveStreamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even if a later step throws, a repeat call is
    // still rejected.
    this.target = null;

    // Nulling the fields drops the activity's references to the views; the order of the
    // assignments does not matter.
    target.cirImage = null;
    target.txtName = null;
    target.imgIcon = null;
    target.txtStart = null;
    target.linStartLive = null;
    target.imgClose = null;
    target.relTop = null;
    target.recyclerSuperChat = null;
    target.imgSend = null;
    target.relBottom = null;
    target.aetMessage = null;
    target.recyclerViewChat = null;
    target.recyclerEmoji = null;
    target.recyclerPaidUsers = null;
    target.youtubeView = null;
    target.imgHeart = null;
    target.txtLiveCount = null;
    target.imgChatOnOff = null;
    target.imgPaidChat = null;
    target.imgShare = null;
    target.img_bottom = null;
    target.paidHeartLayout = null;

    // Each stored view still holds a listener that captured the activity; removing it breaks that
    // link before the stored view reference is dropped.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgSendView.setOnClickListener(null);
    imgSendView = null;
    imgHeartView.setOnClickListener(null);
    imgHeartView = null;
    imgChatOnOffView.setOnClickListener(null);
    imgChatOnOffView = null;
    imgPaidChatView.setOnClickListener(null);
    imgPaidChatView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
