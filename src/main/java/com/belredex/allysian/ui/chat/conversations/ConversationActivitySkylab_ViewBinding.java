/*
 * Connects ConversationActivitySkylab to its conversation layout. It looks up each view by id,
 * stores the ones the activity reads in its fields, and routes touches, clicks and focus changes
 * to the activity's handlers. Back, camera and the add-photo, add-survey and add-location views
 * only trigger handlers, so they are held solely in this object's fields. unbind reverses every
 * step, nulling the activity's view fields and removing each listener, and it may be called only
 * once.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class ConversationActivitySkylab_ViewBinding implements Unbinder {
  private ConversationActivitySkylab target;

  private View view7f0b00ff;

  private View view7f0b0114;

  private View view7f0b0116;

  private View view7f0b010a;

  private View view7f0b010c;

  private View view7f0b010b;

  private View view7f0b00fc;

  private View view7f0b00fd;

  private View view7f0b00fb;

  private View view7f0b0101;

  private View view7f0b0102;

  private View view7f0b0103;

  @UiThread
  public ConversationActivitySkylab_ViewBinding(ConversationActivitySkylab target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ConversationActivitySkylab_ViewBinding(final ConversationActivitySkylab target,
      View source) {
    this.target = target;

    View view;
    // The parent layout both fills the parent field and gets a touch listener. castView throws if
    // the view found is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.conversation_parent, "field 'parent' and method 'onTouchEvent'");
    target.parent = Utils.castView(view, R.id.conversation_parent, "field 'parent'", LinearLayout.class);
    view7f0b00ff = view;
    // Returns whatever onTouchEvent returns, so the activity decides whether each touch is
    // consumed. A plain touch listener is used rather than a debounced click, so every event of a
    // gesture is passed along.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchEvent(p1);
      }
    });
    target.inputWrapper = Utils.findRequiredViewAsType(source, R.id.conversation_input_wrapper, "field 'inputWrapper'", LinearLayout.class);
    target.txtSending = Utils.findRequiredViewAsType(source, R.id.conversation_sending, "field 'txtSending'", AppCompatTextView.class);
    target.txtBroadcastMessage = Utils.findRequiredViewAsType(source, R.id.conversation_broadcast_message, "field 'txtBroadcastMessage'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.conversation_icon, "field 'ivIcon' and method 'onUserIconClick'");
    target.ivIcon = Utils.castView(view, R.id.conversation_icon, "field 'ivIcon'", ImageView.class);
    view7f0b0114 = view;
    // Debouncing drops a repeat click that arrives before the main thread has handled the first,
    // so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_title, "field 'edtRoomTitle' and method 'onTitleClick'");
    target.edtRoomTitle = Utils.castView(view, R.id.conversation_title, "field 'edtRoomTitle'", AppCompatEditText.class);
    view7f0b0116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_messages, "field 'rvMessages' and method 'onTouchConversationEvent'");
    target.rvMessages = Utils.castView(view, R.id.conversation_messages, "field 'rvMessages'", RecyclerView.class);
    view7f0b010a = view;
    // Touches on the message list go to onTouchConversationEvent first. If it returns true, the
    // RecyclerView does not handle that event itself, which would block scrolling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchConversationEvent(p1);
      }
    });
    // These views are only stored for the activity to use and get no listener, so unbind just
    // nulls them.
    target.animator = Utils.findRequiredViewAsType(source, R.id.conversation_animator, "field 'animator'", BetterViewAnimator.class);
    target.animatorInputMessage = Utils.findRequiredViewAsType(source, R.id.conversation_animator_input_message, "field 'animatorInputMessage'", BetterViewAnimator.class);
    target.animatorHeader = Utils.findRequiredViewAsType(source, R.id.conversation_animator_header, "field 'animatorHeader'", BetterViewAnimator.class);
    target.cbxAddMedia = Utils.findRequiredViewAsType(source, R.id.conversation_add_media, "field 'cbxAddMedia'", AppCompatCheckBox.class);
    target.lineLoadingUi = Utils.findRequiredViewAsType(source, R.id.conversation_line_loading, "field 'lineLoadingUi'", ProgressBar.class);
    target.layoutExtendOptions = Utils.findRequiredViewAsType(source, R.id.layoutExtendOptions, "field 'layoutExtendOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onSendMessageButtonClick'");
    target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    view7f0b010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageButtonClick();
      }
    });
    // The message input gets two listeners. Clicks go through the debouncing wrapper to
    // onNewMsgClick, and focus changes pass the new focus state to onNewMessageFocusChange.
    view = Utils.findRequiredView(source, R.id.edtNewMsg, "field 'edtNewMessage', method 'onNewMsgClick', and method 'onNewMessageFocusChange'");
    target.edtNewMessage = Utils.castView(view, R.id.edtNewMsg, "field 'edtNewMessage'", AppCompatEditText.class);
    view7f0b010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewMsgClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNewMessageFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_info, "field 'btnInfo' and method 'onInfoClick'");
    target.btnInfo = Utils.castView(view, R.id.conversation_info, "field 'btnInfo'", ImageButton.class);
    view7f0b00fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    // From here on, views are looked up only to attach click handlers; the activity has no field
    // for any of them.
    view = Utils.findRequiredView(source, R.id.conversation_back, "method 'onBackButtonClick'");
    view7f0b00fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_camera, "method 'onAddMedia'");
    view7f0b00fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMedia();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddPhoto, "method 'onAddPhoto'");
    view7f0b0101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddSurvey, "method 'onAddSurvey'");
    view7f0b0102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSurvey();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddLocation, "method 'onAddLocation'");
    view7f0b0103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivitySkylab target = this.target;
    // A second unbind throws rather than clearing listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any read of these fields in the activity sees null, so the activity must not use
    // them once unbound.
    target.parent = null;
    target.inputWrapper = null;
    target.txtSending = null;
    target.txtBroadcastMessage = null;
    target.ivIcon = null;
    target.edtRoomTitle = null;
    target.rvMessages = null;
    target.animator = null;
    target.animatorInputMessage = null;
    target.animatorHeader = null;
    target.cbxAddMedia = null;
    target.lineLoadingUi = null;
    target.layoutExtendOptions = null;
    target.btnSendMessage = null;
    target.edtNewMessage = null;
    target.btnInfo = null;

    // Each stored view loses the same kind of listener it was given: touch for the parent and the
    // message list, click for the rest.
    view7f0b00ff.setOnTouchListener(null);
    view7f0b00ff = null;
    view7f0b0114.setOnClickListener(null);
    view7f0b0114 = null;
    view7f0b0116.setOnClickListener(null);
    view7f0b0116 = null;
    view7f0b010a.setOnTouchListener(null);
    view7f0b010a = null;
    view7f0b010c.setOnClickListener(null);
    view7f0b010c = null;
    // The message input had both a click and a focus listener, so both are removed before the
    // field is dropped.
    view7f0b010b.setOnClickListener(null);
    view7f0b010b.setOnFocusChangeListener(null);
    view7f0b010b = null;
    view7f0b00fc.setOnClickListener(null);
    view7f0b00fc = null;
    view7f0b00fd.setOnClickListener(null);
    view7f0b00fd = null;
    view7f0b00fb.setOnClickListener(null);
    view7f0b00fb = null;
    view7f0b0101.setOnClickListener(null);
    view7f0b0101 = null;
    view7f0b0102.setOnClickListener(null);
    view7f0b0102 = null;
    view7f0b0103.setOnClickListener(null);
    view7f0b0103 = null;
  }
}
