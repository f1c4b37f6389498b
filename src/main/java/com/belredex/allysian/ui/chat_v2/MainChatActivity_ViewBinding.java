/*
 * Binds MainChatActivity's view fields to the widgets in its layout and routes clicks on nine of
 * those widgets to the activity's handler methods. The constructor looks up each required id under
 * a root view, casts it to the field's widget type and stores it on the activity. For clickable
 * widgets it also keeps the view locally and attaches a debouncing listener. unbind() reverses
 * this: it clears every field it set on the activity, detaches the listeners and marks the binding
 * as spent, so it may be called only once.
 */
package com.belredex.allysian.ui.chat_v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MainChatActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private MainChatActivity target;

  /**
   * Each *ClickView field holds a widget that was given a click listener, so unbind() can remove
   * that listener after the activity's own fields have been cleared.
   */
  private View addClickView;

  private View broadcastClickView;

  private View tagClickView;

  private View bccClickView;

  private View peopleClickView;

  private View floatLayoutClickView;

  private View searchClickView;

  private View cancelClickView;

  private View findContactsClickView;

  /**
   * Uses the window's decor view as the search root, so every id anywhere in the activity's
   * content can be found; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public MainChatActivity_ViewBinding(MainChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainChatActivity_ViewBinding(final MainChatActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable widget: it is found, cast into the activity field,
    // saved in its *ClickView field, then given a listener.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_chat_tabs, "field 'tabLayout'", TabLayout.class);
    target.chatsView = Utils.findRequiredViewAsType(source, R.id.main_chat_recycler_view, "field 'chatsView'", RecyclerView.class);
    target.linearLayoutBttn = Utils.findRequiredViewAsType(source, R.id.linearLayoutBttn, "field 'linearLayoutBttn'", LinearLayout.class);
    // The description names both the field and the handler, so a missing imgAdd is reported as
    // breaking both.
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'btnAdd' and method 'onAddClick'");
    target.btnAdd = Utils.castView(view, R.id.imgAdd, "field 'btnAdd'", ImageView.class);
    addClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onAddClick only once; the same holds for every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // `target` is the constructor parameter captured by the anonymous class, which is why it
        // is declared final.
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBroadcast, "field 'llBroadcast' and method 'onBroadcastClick'");
    target.llBroadcast = Utils.castView(view, R.id.llBroadcast, "field 'llBroadcast'", LinearLayout.class);
    broadcastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBroadcastClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTag, "field 'llTag' and method 'onTagClick'");
    target.llTag = Utils.castView(view, R.id.llTag, "field 'llTag'", LinearLayout.class);
    tagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTagClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBcc, "field 'llBcc' and method 'onBccClick'");
    target.llBcc = Utils.castView(view, R.id.llBcc, "field 'llBcc'", LinearLayout.class);
    bccClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBccClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPeople, "field 'llPeople' and method 'onPeopleClick'");
    target.llPeople = Utils.castView(view, R.id.llPeople, "field 'llPeople'", LinearLayout.class);
    peopleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeopleClick();
      }
    });
    // Widgets with no click handler need only a typed lookup, with no local kept for unbind().
    target.llOverFloat = Utils.findRequiredViewAsType(source, R.id.llOverFloat, "field 'llOverFloat'", LinearLayout.class);
    target.imgBorderBroadcast = Utils.findRequiredViewAsType(source, R.id.imgBorderBroadcast, "field 'imgBorderBroadcast'", ImageView.class);
    target.imgBorderTag = Utils.findRequiredViewAsType(source, R.id.imgBorderTag, "field 'imgBorderTag'", ImageView.class);
    target.imgBorderBcc = Utils.findRequiredViewAsType(source, R.id.imgBorderBcc, "field 'imgBorderBcc'", ImageView.class);
    target.imgBorderPeople = Utils.findRequiredViewAsType(source, R.id.imgBorderPeople, "field 'imgBorderPeople'", ImageView.class);
    // Clicks on llFloatLayout go to clickFloatLayout(), so the activity can react to taps on this
    // layout.
    view = Utils.findRequiredView(source, R.id.llFloatLayout, "field 'llFloatLayout' and method 'clickFloatLayout'");
    target.llFloatLayout = Utils.castView(view, R.id.llFloatLayout, "field 'llFloatLayout'", LinearLayout.class);
    floatLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFloatLayout();
      }
    });
    // The SwipeRefreshLayout comes from the swipeContainer id; the field and id names differ, so a
    // renamed id must be changed here as well.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutNoConversation = Utils.findRequiredViewAsType(source, R.id.layout_no_conversation, "field 'layoutNoConversation'", LinearLayout.class);
    // The id txt_let_start feeds the field txtNoConversationMsg; the quoted description uses the
    // field name, so errors name the field, not the id.
    target.txtNoConversationMsg = Utils.findRequiredViewAsType(source, R.id.txt_let_start, "field 'txtNoConversationMsg'", TextView.class);
    target.txtNoConversationPeople = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_people, "field 'txtNoConversationPeople'", TextView.class);
    target.txtNoConversationBcc = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_bcc, "field 'txtNoConversationBcc'", TextView.class);
    target.txtNoConversationTags = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_tags, "field 'txtNoConversationTags'", TextView.class);
    target.txtNoConversationBroadcast = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_broadcast, "field 'txtNoConversationBroadcast'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.mainContainerLL, "field 'layoutMain'", LinearLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", RelativeLayout.class);
    target.bccLayout = Utils.findRequiredViewAsType(source, R.id.bcc_layout, "field 'bccLayout'", RelativeLayout.class);
    target.broadcastLayout = Utils.findRequiredViewAsType(source, R.id.broadcast_layout, "field 'broadcastLayout'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // lnSearch gets both a field and a handler, while edtSearch, looked up just above, gets only a
    // field.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    // txtCancel is bound as a TextView, so changing it to another widget type in the layout makes
    // the cast throw here.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    target.layoutNoContact = Utils.findRequiredViewAsType(source, R.id.ll_no_contact_no_conversation, "field 'layoutNoContact'", LinearLayout.class);
    target.headerNoContact = Utils.findRequiredViewAsType(source, R.id.no_contact_header, "field 'headerNoContact'", TextView.class);
    target.txtNoContactMessage = Utils.findRequiredViewAsType(source, R.id.txt_no_contact_message, "field 'txtNoContactMessage'", TextView.class);
    // The field findContacts is bound to the id img_find_user_no_contact and wired to
    // onFindUserNoContactClick().
    view = Utils.findRequiredView(source, R.id.img_find_user_no_contact, "field 'findContacts' and method 'onFindUserNoContactClick'");
    target.findContacts = Utils.castView(view, R.id.img_find_user_no_contact, "field 'findContacts'", ImageView.class);
    findContactsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFindUserNoContactClick();
      }
    });
    target.txtNoContactAbilityMessage = Utils.findRequiredViewAsType(source, R.id.txt_no_contact_ability_message, "field 'txtNoContactAbilityMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local first so this.target can be nulled at once while the
    // fields below are still cleared through the local.
    MainChatActivity target = this.target;
    // A second call finds target null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set in the constructor is nulled, so the activity no longer holds
    // widget references after unbinding.
    target.tabLayout = null;
    target.chatsView = null;
    target.linearLayoutBttn = null;
    target.btnAdd = null;
    target.llBroadcast = null;
    target.llTag = null;
    target.llBcc = null;
    target.llPeople = null;
    target.llOverFloat = null;
    target.imgBorderBroadcast = null;
    target.imgBorderTag = null;
    target.imgBorderBcc = null;
    target.imgBorderPeople = null;
    target.llFloatLayout = null;
    target.swipeRefreshLayout = null;
    target.layoutNoConversation = null;
    target.txtNoConversationMsg = null;
    target.txtNoConversationPeople = null;
    target.txtNoConversationBcc = null;
    target.txtNoConversationTags = null;
    target.txtNoConversationBroadcast = null;
    target.layoutMain = null;
    target.smartLayout = null;
    target.bccLayout = null;
    target.broadcastLayout = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.txtCancel = null;
    target.layoutNoContact = null;
    target.headerNoContact = null;
    target.txtNoContactMessage = null;
    target.findContacts = null;
    target.txtNoContactAbilityMessage = null;

    // The listeners are anonymous classes that capture the activity, so leaving them on the
    // widgets would keep the activity reachable through its views; each is removed, and then the
    // saved view reference is dropped.
    addClickView.setOnClickListener(null);
    addClickView = null;
    broadcastClickView.setOnClickListener(null);
    broadcastClickView = null;
    tagClickView.setOnClickListener(null);
    tagClickView = null;
    bccClickView.setOnClickListener(null);
    bccClickView = null;
    peopleClickView.setOnClickListener(null);
    peopleClickView = null;
    floatLayoutClickView.setOnClickListener(null);
    floatLayoutClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    findContactsClickView.setOnClickListener(null);
    findContactsClickView = null;
  }
}
