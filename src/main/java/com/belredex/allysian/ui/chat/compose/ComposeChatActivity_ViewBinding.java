/*
 * Binds the compose-chat screen's views to fields on ComposeChatActivity and wires click and focus
 * listeners that forward to the activity's handler methods. The constructor resolves each id
 * inside a root view and casts it to the field's type. It keeps the nine views that carry
 * listeners in its own fields so that unbind can detach them later. It must be built on the UI
 * thread after the activity's layout is in place, and unbind may be called only once.
 */
package com.belredex.allysian.ui.chat.compose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class ComposeChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and that null is the marker
   * that the bindings are already cleared.
   */
  private ComposeChatActivity target;

  /**
   * Views that carry listeners are held here so unbind can remove the listeners; tvCancel and
   * layoutTags etc. have no field on the activity, so these are their only references.
   */
  private View layoutContactView;

  private View edtNewMsgView;

  private View btnSendMessageView;

  private View tvCancelView;

  private View layoutTagsView;

  private View conversationCameraView;

  private View layoutAddPhotoView;

  private View layoutAddSurveyView;

  private View layoutAddLocationView;

  @UiThread
  public ComposeChatActivity_ViewBinding(ComposeChatActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, or
    // each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComposeChatActivity_ViewBinding(final ComposeChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", EditText.class);
    target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tvNewMsg, "field 'tvNewMsg'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.tvNumOfContacts = Utils.findRequiredViewAsType(source, R.id.tvNumOfContacts, "field 'tvNumOfContacts'", TextView.class);
    target.tvNumOfTags = Utils.findRequiredViewAsType(source, R.id.tvNumOfTags, "field 'tvNumOfTags'", TextView.class);
    // One lookup serves both the field and its click handler: the raw view gets the listener, and
    // the cast copy goes to the activity field.
    view = Utils.findRequiredView(source, R.id.layoutContact, "field 'layoutContact' and method 'tappedOnContact'");
    target.layoutContact = Utils.castView(view, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
    layoutContactView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the pending one is
    // released, so a quick double tap reaches tappedOnContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnContact();
      }
    });
    target.animatorInputMessage = Utils.findRequiredViewAsType(source, R.id.conversation_animator_input_message, "field 'animatorInputMessage'", BetterViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.edtNewMsg, "field 'edtNewMessage' and method 'onNewMessageFocusChange'");
    target.edtNewMessage = Utils.castView(view, R.id.edtNewMsg, "field 'edtNewMessage'", AppCompatEditText.class);
    edtNewMsgView = view;
    // Only the has-focus flag is forwarded; the view argument is dropped because the handler only
    // takes the boolean.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNewMessageFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onSendMessageButtonClick'");
    target.btnSendMessage = Utils.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    btnSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageButtonClick();
      }
    });
    target.cbxAddMedia = Utils.findRequiredViewAsType(source, R.id.conversation_add_media, "field 'cbxAddMedia'", AppCompatCheckBox.class);
    target.layoutExtendOptions = Utils.findRequiredViewAsType(source, R.id.layoutExtendOptions, "field 'layoutExtendOptions'", LinearLayout.class);
    // Listener-only binding: the activity has no field for the cancel view, so the lookup error
    // text names the method instead of a field.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'tappedOnCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTags, "method 'tappedOnTags'");
    layoutTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_camera, "method 'onAddMedia'");
    conversationCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMedia();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddPhoto, "method 'onAddPhoto'");
    layoutAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddSurvey, "method 'onAddSurvey'");
    layoutAddSurveyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSurvey();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddLocation, "method 'onAddLocation'");
    layoutAddLocationView = view;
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
    ComposeChatActivity target = this.target;
    // The check reads this.target before clearing it, so a second unbind fails loudly instead of
    // dereferencing the views set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field so the activity no longer refers to the views after unbinding.
    target.edtGroupName = null;
    target.tvNewMsg = null;
    target.swipeRefreshLayout = null;
    target.rvContacts = null;
    target.edtSearch = null;
    target.tvNumOfContacts = null;
    target.tvNumOfTags = null;
    target.layoutContact = null;
    target.animatorInputMessage = null;
    target.edtNewMessage = null;
    target.btnSendMessage = null;
    target.cbxAddMedia = null;
    target.layoutExtendOptions = null;

    // The anonymous listeners capture the activity, so detaching them stops taps from reaching it
    // and drops those references before the view fields are cleared.
    layoutContactView.setOnClickListener(null);
    layoutContactView = null;
    edtNewMsgView.setOnFocusChangeListener(null);
    edtNewMsgView = null;
    btnSendMessageView.setOnClickListener(null);
    btnSendMessageView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    layoutTagsView.setOnClickListener(null);
    layoutTagsView = null;
    conversationCameraView.setOnClickListener(null);
    conversationCameraView = null;
    layoutAddPhotoView.setOnClickListener(null);
    layoutAddPhotoView = null;
    layoutAddSurveyView.setOnClickListener(null);
    layoutAddSurveyView = null;
    layoutAddLocationView.setOnClickListener(null);
    layoutAddLocationView = null;
  }
}
