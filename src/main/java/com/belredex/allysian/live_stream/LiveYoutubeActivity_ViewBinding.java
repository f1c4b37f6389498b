/*
 * Connects LiveYoutubeActivity's view fields to views looked up by id under a root view, and sends
 * clicks on the chat toggle, close, send and share views to the activity's single onViewClicked
 * handler, which receives the clicked view. All binding happens in the constructor. unbind
 * reverses it by nulling every field and removing the four listeners, and it can succeed only
 * once.
 */
package com.belredex.allysian.live_stream;

import android.opengl.GLSurfaceView;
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

public class LiveYoutubeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null as its already-cleared marker.
   */
  private LiveYoutubeActivity target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewImgChatOnOff;
  private View viewImgClose;
  private View viewImgSend;
  private View viewImgShare;

  @UiThread
  public LiveYoutubeActivity_ViewBinding(LiveYoutubeActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveYoutubeActivity_ViewBinding(final LiveYoutubeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type. The
    // quoted text names the field in that failure's message.
    target.mGLView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mGLView'", GLSurfaceView.class);
    target.transparentCover = Utils.findRequiredView(source, R.id.transparent_cover, "field 'transparentCover'");
    target.imgRotate = Utils.findRequiredViewAsType(source, R.id.img_rotate, "field 'imgRotate'", AppCompatImageView.class);
    target.relRotationLock = Utils.findRequiredViewAsType(source, R.id.rel_rotation_lock, "field 'relRotationLock'", RelativeLayout.class);
    target.cirImage = Utils.findRequiredViewAsType(source, R.id.cir_image, "field 'cirImage'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", AppCompatTextView.class);
    target.linStartLive = Utils.findRequiredViewAsType(source, R.id.lin_start_live, "field 'linStartLive'", LinearLayout.class);
    target.txtLiveCount = Utils.findRequiredViewAsType(source, R.id.txt_live_count, "field 'txtLiveCount'", AppCompatTextView.class);
    // Found first and cast separately because the same view is needed both as the typed field and
    // as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.img_chat_on_off, "field 'imgChatOnOff' and method 'onViewClicked'");
    target.imgChatOnOff = Utils.castView(view, R.id.img_chat_on_off, "field 'imgChatOnOff'", AppCompatImageView.class);
    viewImgChatOnOff = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", AppCompatImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send, "field 'img_send' and method 'onViewClicked'");
    // This view is bound as an AppCompatTextView.
    target.img_send = Utils.castView(view, R.id.img_send, "field 'img_send'", AppCompatTextView.class);
    viewImgSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", AppCompatImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.aetMessage = Utils.findRequiredViewAsType(source, R.id.aet_message, "field 'aetMessage'", AppCompatEditText.class);
    target.relBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'relBottom'", RelativeLayout.class);
    target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat, "field 'recyclerViewChat'", RecyclerView.class);
    target.recyclerEmoji = Utils.findRequiredViewAsType(source, R.id.recycler_emoji, "field 'recyclerEmoji'", RecyclerView.class);
    target.imgSwitchCamera = Utils.findRequiredViewAsType(source, R.id.img_switch_camera, "field 'imgSwitchCamera'", AppCompatImageView.class);
    target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveYoutubeActivity target = this.target;
    // A second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the bindings as cleared before the fields are reset.
    this.target = null;

    target.mGLView = null;
    target.transparentCover = null;
    target.imgRotate = null;
    target.relRotationLock = null;
    target.cirImage = null;
    target.txtName = null;
    target.imgIcon = null;
    target.txtStart = null;
    target.linStartLive = null;
    target.txtLiveCount = null;
    target.imgChatOnOff = null;
    target.imgClose = null;
    target.img_send = null;
    target.imgShare = null;
    target.aetMessage = null;
    target.relBottom = null;
    target.recyclerViewChat = null;
    target.recyclerEmoji = null;
    target.imgSwitchCamera = null;
    target.imgHeart = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity reachable after unbind.
    viewImgChatOnOff.setOnClickListener(null);
    viewImgChatOnOff = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgSend.setOnClickListener(null);
    viewImgSend = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
