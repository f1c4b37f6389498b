/*
 * Binds the chat home screen by filling the activity's fields with the views of its layout and
 * sending clicks on the search row, add button, floating layout, option rows and tab containers to
 * methods on the activity. All lookups happen in the constructor under one root view and are
 * required, so binding fails at once if the layout lacks any id or holds a view of the wrong type.
 * Views with listeners are also stored privately so that unbind(), callable at most once, can
 * detach those listeners after nulling every activity field, leaving no path from the views back
 * to the activity.
 */
package com.belredex.allysian.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChatHomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind(), which treats null as already unbound and throws.
   */
  private ChatHomeActivity target;

  /**
   * One private field per view that received a click listener, sixteen in all; eight of those
   * views are also stored in activity fields, while the other eight, including the tab containers,
   * are referenced only here so unbind() can clear their listeners.
   */
  private View view2131363834;

  private View view2131363025;

  private View view2131362550;

  private View view2131362960;

  private View view2131362994;

  private View view2131362958;

  private View view2131362988;

  private View view2131362970;

  private View view2131362819;

  private View view2131362821;

  private View view2131362838;

  private View view2131362822;

  private View view2131362825;

  private View view2131362856;

  private View view2131362712;

  private View view2131362586;

  /**
   * Uses the window's decor view as the search root, so ids resolve anywhere in the window; the
   * activity's content view must be set first or the required lookups fail.
   */
  @UiThread
  public ChatHomeActivity_ViewBinding(ChatHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each find call is required: a missing id or a view of the wrong type throws an error quoting
   * the description string, e.g. "field 'rvHomeChat'".
   */
  @UiThread
  public ChatHomeActivity_ViewBinding(final ChatHomeActivity target, View source) {
    this.target = target;

    View view;
    target.rvHomeChat = Utils.findRequiredViewAsType(source, R.id.rvHomeChat, "field 'rvHomeChat'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    // The underline views (lineAll, lineAuthor and the others) are fetched without a type cast, so
    // any View subclass in the layout satisfies them.
    target.lineAll = Utils.findRequiredView(source, R.id.lineAll, "field 'lineAll'");
    target.imvAuthor = Utils.findRequiredViewAsType(source, R.id.imvAuthor, "field 'imvAuthor'", ImageView.class);
    target.lineAuthor = Utils.findRequiredView(source, R.id.lineAuthor, "field 'lineAuthor'");
    target.imvGroup = Utils.findRequiredViewAsType(source, R.id.imvGroup, "field 'imvGroup'", ImageView.class);
    target.lineGroup = Utils.findRequiredView(source, R.id.lineGroup, "field 'lineGroup'");
    target.imvBCC = Utils.findRequiredViewAsType(source, R.id.imvBCC, "field 'imvBCC'", ImageView.class);
    target.lineBCC = Utils.findRequiredView(source, R.id.lineBCC, "field 'lineBCC'");
    // txtCancel is found as a plain View, cast to TextView for the field, then kept in
    // view2131363834 and given its listener; the same three steps repeat for every view that is
    // both a field and a click target.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    view2131363834 = view;
    // The debouncing listener ignores a click that arrives before it re-enables after the previous
    // one, so onClickCancel() is not run twice by a quick double tap; it captures target, hence
    // the detach in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.imvBroadcast = Utils.findRequiredViewAsType(source, R.id.imvBroadcast, "field 'imvBroadcast'", ImageView.class);
    target.lineBroadcast = Utils.findRequiredView(source, R.id.lineBroadcast, "field 'lineBroadcast'");
    target.imvSnoozed = Utils.findRequiredViewAsType(source, R.id.imvSnoozed, "field 'imvSnoozed'", ImageView.class);
    target.imvBlueDot = Utils.findRequiredViewAsType(source, R.id.imvBlueDot, "field 'imvBlueDot'", ImageView.class);
    target.lineSnooze = Utils.findRequiredView(source, R.id.lineSnooze, "field 'lineSnooze'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // The lnSearch row is the click target, while edtSearch just above is bound only as a field
    // and gets no listener from this class.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view2131363025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.linearLayoutBttn = Utils.findRequiredViewAsType(source, R.id.linearLayoutBttn, "field 'linearLayoutBttn'", LinearLayout.class);
    // The id and the field name differ here: the view with id imgAdd is stored in btnAdd and must
    // be an ImageView, so the error text names 'btnAdd'.
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'btnAdd' and method 'onAddClick'");
    target.btnAdd = Utils.castView(view, R.id.imgAdd, "field 'btnAdd'", ImageView.class);
    view2131362550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    // The four option rows llBroadcast, llTag, llBcc and llPeople each route to their own handler;
    // their matching imgBorder views are bound further down as fields only, without listeners.
    view = Utils.findRequiredView(source, R.id.llBroadcast, "field 'llBroadcast' and method 'onBroadcastClick'");
    target.llBroadcast = Utils.castView(view, R.id.llBroadcast, "field 'llBroadcast'", LinearLayout.class);
    view2131362960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBroadcastClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTag, "field 'llTag' and method 'onTagClick'");
    target.llTag = Utils.castView(view, R.id.llTag, "field 'llTag'", LinearLayout.class);
    view2131362994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBcc, "field 'llBcc' and method 'onBccClick'");
    target.llBcc = Utils.castView(view, R.id.llBcc, "field 'llBcc'", LinearLayout.class);
    view2131362958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBccClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llPeople, "field 'llPeople' and method 'onPeopleClick'");
    target.llPeople = Utils.castView(view, R.id.llPeople, "field 'llPeople'", LinearLayout.class);
    view2131362988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeopleClick();
      }
    });
    // llFloatLayout is clickable itself, whereas llOverFloat below is bound only as a field.
    view = Utils.findRequiredView(source, R.id.llFloatLayout, "field 'llFloatLayout' and method 'clickFloatLayout'");
    target.llFloatLayout = Utils.castView(view, R.id.llFloatLayout, "field 'llFloatLayout'", LinearLayout.class);
    view2131362970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFloatLayout();
      }
    });
    target.llOverFloat = Utils.findRequiredViewAsType(source, R.id.llOverFloat, "field 'llOverFloat'", LinearLayout.class);
    target.imgBorderBroadcast = Utils.findRequiredViewAsType(source, R.id.imgBorderBroadcast, "field 'imgBorderBroadcast'", ImageView.class);
    target.imgBorderTag = Utils.findRequiredViewAsType(source, R.id.imgBorderTag, "field 'imgBorderTag'", ImageView.class);
    target.imgBorderBcc = Utils.findRequiredViewAsType(source, R.id.imgBorderBcc, "field 'imgBorderBcc'", ImageView.class);
    target.imgBorderPeople = Utils.findRequiredViewAsType(source, R.id.imgBorderPeople, "field 'imgBorderPeople'", ImageView.class);
    // Several fields from here on are bound from ids with other names (layout_header_chat,
    // mainContainer, ll_no_contact_no_conversation, pgLoading and more); renaming an id or a field
    // means changing the matching argument here too.
    target.layoutHeaderChat = Utils.findRequiredViewAsType(source, R.id.layout_header_chat, "field 'layoutHeaderChat'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'layoutMain'", LinearLayout.class);
    target.layoutNoContact = Utils.findRequiredViewAsType(source, R.id.ll_no_contact_no_conversation, "field 'layoutNoContact'", LinearLayout.class);
    target.txtNoContactMessage = Utils.findRequiredViewAsType(source, R.id.txt_no_contact_message, "field 'txtNoContactMessage'", TextView.class);
    target.layoutNoConversation = Utils.findRequiredViewAsType(source, R.id.layout_no_conversation, "field 'layoutNoConversation'", LinearLayout.class);
    target.txtNoConversationMsg = Utils.findRequiredViewAsType(source, R.id.txt_let_start, "field 'txtNoConversationMsg'", TextView.class);
    target.txtNoConversationPeople = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_people, "field 'txtNoConversationPeople'", TextView.class);
    target.txtNoConversationBcc = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_bcc, "field 'txtNoConversationBcc'", TextView.class);
    target.txtNoConversationTags = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_tags, "field 'txtNoConversationTags'", TextView.class);
    target.txtNoConversationBroadcast = Utils.findRequiredViewAsType(source, R.id.txt_no_conversation_broadcast, "field 'txtNoConversationBroadcast'", TextView.class);
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.pgLoading, "field 'progressBarLoading'", ProgressBar.class);
    // The six tab containers are bound for their click methods only and the activity gets no field
    // for them; the tab icon, label and underline views bound above are separate fields with no
    // listeners.
    view = Utils.findRequiredView(source, R.id.layoutAll, "method 'tappedOnAll'");
    view2131362819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAuthor, "method 'tappedOnAuthor'");
    view2131362821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnAuthor();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGroup, "method 'tappedOnGroup'");
    view2131362838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBCC, "method 'tappedOnBCC'");
    view2131362822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnBCC();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBroadCast, "method 'tappedOnBroadCast'");
    view2131362825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnBroadCast();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSnoozed, "method 'tappedOnSnoozed'");
    view2131362856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnSnoozed();
      }
    });
    // ivBackChannels calls onCancelClick(), a different method from the onClickCancel() wired to
    // txtCancel above.
    view = Utils.findRequiredView(source, R.id.ivBackChannels, "method 'onCancelClick'");
    view2131362712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // Bound for its click only; no activity field refers to this view, so the private field is the
    // binder's sole handle on it.
    view = Utils.findRequiredView(source, R.id.img_find_user_no_contact, "method 'onFindUserNoContactClick'");
    view2131362586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindUserNoContactClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown so any further call fails the guard above instead of running it
    // again.
    this.target = null;

    // Every field the constructor filled is set back to null, including those whose views also
    // carry listeners; activity code that touches these views after this point gets a
    // NullPointerException.
    target.rvHomeChat = null;
    target.swipeContainer = null;
    target.tvAll = null;
    target.lineAll = null;
    target.imvAuthor = null;
    target.lineAuthor = null;
    target.imvGroup = null;
    target.lineGroup = null;
    target.imvBCC = null;
    target.lineBCC = null;
    target.txtCancel = null;
    target.imvBroadcast = null;
    target.lineBroadcast = null;
    target.imvSnoozed = null;
    target.imvBlueDot = null;
    target.lineSnooze = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.linearLayoutBttn = null;
    target.btnAdd = null;
    target.llBroadcast = null;
    target.llTag = null;
    target.llBcc = null;
    target.llPeople = null;
    target.llFloatLayout = null;
    target.llOverFloat = null;
    target.imgBorderBroadcast = null;
    target.imgBorderTag = null;
    target.imgBorderBcc = null;
    target.imgBorderPeople = null;
    target.layoutHeaderChat = null;
    target.txtTitle = null;
    target.layoutMain = null;
    target.layoutNoContact = null;
    target.txtNoContactMessage = null;
    target.layoutNoConversation = null;
    target.txtNoConversationMsg = null;
    target.txtNoConversationPeople = null;
    target.txtNoConversationBcc = null;
    target.txtNoConversationTags = null;
    target.txtNoConversationBroadcast = null;
    target.progressBarLoading = null;

    // The private references are still intact here, so each listener is detached from its view
    // before the reference is dropped; skipping this would leave views holding listeners that
    // capture the activity.
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
    view2131363025.setOnClickListener(null);
    view2131363025 = null;
    view2131362550.setOnClickListener(null);
    view2131362550 = null;
    view2131362960.setOnClickListener(null);
    view2131362960 = null;
    view2131362994.setOnClickListener(null);
    view2131362994 = null;
    view2131362958.setOnClickListener(null);
    view2131362958 = null;
    view2131362988.setOnClickListener(null);
    view2131362988 = null;
    view2131362970.setOnClickListener(null);
    view2131362970 = null;
    // The method-only views are detached the same way; for them this field is the binder's only
    // handle, so it must not be nulled before its listener is removed.
    view2131362819.setOnClickListener(null);
    view2131362819 = null;
    view2131362821.setOnClickListener(null);
    view2131362821 = null;
    view2131362838.setOnClickListener(null);
    view2131362838 = null;
    view2131362822.setOnClickListener(null);
    view2131362822 = null;
    view2131362825.setOnClickListener(null);
    view2131362825 = null;
    view2131362856.setOnClickListener(null);
    view2131362856 = null;
    view2131362712.setOnClickListener(null);
    view2131362712 = null;
    view2131362586.setOnClickListener(null);
    view2131362586 = null;
  }
}
