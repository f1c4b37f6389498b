/*
 * Looks up each widget of the group chat details screen by resource id, stores it in the matching
 * field of a ChatInfoGroupActivity, and wires nine of those views to the activity's click
 * handlers. The constructor does every lookup at once against one root view and fails on the first
 * id that is missing or has the wrong class. The binding keeps the activity and the nine clickable
 * views in its own fields, so unbind can later null every activity field and detach every
 * listener. It binds once per activity and unbinds once after that, and a second unbind throws.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.apmem.tools.layouts.FlowLayout;

public class ChatInfoGroupActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ChatInfoGroupActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, because unbind nulls the
   * activity fields first and still needs these references to remove each listener. Each one pairs
   * with exactly one handler.
   */
  private View ivBackArrowView;

  private View llAssignView;

  private View llExplodeView;

  private View llDeleteView;

  private View swSnoozeView;

  private View llAddContactView;

  private View llOtherContactView;

  private View swLockChatView;

  private View ivNumOfUsersSelectedView;

  @UiThread
  public ChatInfoGroupActivity_ViewBinding(ChatInfoGroupActivity target) {
    // Uses the window's decor view as the search root. The activity's layout must already be in
    // the window, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the lookups in a fixed order. Each required lookup throws as soon as an id is missing, so
   * a layout that lacks one of these ids leaves the activity partly bound. source can be any view
   * whose subtree holds every id.
   */
  @UiThread
  public ChatInfoGroupActivity_ViewBinding(final ChatInfoGroupActivity target, View source) {
    this.target = target;

    // A scratch reference, reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType searches source for the id and casts the view to the given class. The
    // quoted text only labels the field in the error raised when the view is absent or of another
    // type.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.llLockChat = Utils.findRequiredViewAsType(source, R.id.llLockChat, "field 'llLockChat'", LinearLayout.class);
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", AppCompatEditText.class);
    target.rvParts = Utils.findRequiredViewAsType(source, R.id.rvParts, "field 'rvParts'", RecyclerView.class);
    // The field name and the resource id differ here and on the next two lines. Renaming the
    // layout id means editing this id argument, not the field.
    target.adminAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvartar, "field 'adminAvatar'", ImageView.class);
    target.tvNameAdmin = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvNameAdmin'", TextView.class);
    target.tvLocationAdmin = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocationAdmin'", TextView.class);
    // Clickable views follow a two-step pattern: fetch as a plain View, cast into the field, keep
    // the raw view for unbind, then attach a listener. The label names both the field and the
    // handler, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onBackClick'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
    ivBackArrowView = view;
    // The anonymous listener captures target, so the view holds the activity until unbind clears
    // the listener. The debouncing base class drops a second click that arrives before the main
    // thread has finished with the first, so a fast double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvAddAssign = Utils.findRequiredViewAsType(source, R.id.tvAddAssign, "field 'tvAddAssign'", AppCompatTextView.class);
    target.tvTextAssign = Utils.findRequiredViewAsType(source, R.id.tvTextAssign, "field 'tvTextAssign'", AppCompatTextView.class);
    target.adminAvatarOwner = Utils.findRequiredViewAsType(source, R.id.ivAvartarAdmin, "field 'adminAvatarOwner'", ImageView.class);
    target.tvNameAdminOwner = Utils.findRequiredViewAsType(source, R.id.tvNameAdmin, "field 'tvNameAdminOwner'", TextView.class);
    target.tvLocationAdminOwner = Utils.findRequiredViewAsType(source, R.id.tvLocationAdmin, "field 'tvLocationAdminOwner'", TextView.class);
    target.ivMessageAdminOwner = Utils.findRequiredViewAsType(source, R.id.ivMesageAdmin, "field 'ivMessageAdminOwner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llAssign, "field 'llAssign' and method 'onClickAssignAdmin'");
    target.llAssign = Utils.castView(view, R.id.llAssign, "field 'llAssign'", LinearLayout.class);
    llAssignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAssignAdmin();
      }
    });
    target.swLock = Utils.findRequiredViewAsType(source, R.id.swLock, "field 'swLock'", SwitchCompat.class);
    target.swDisturb = Utils.findRequiredViewAsType(source, R.id.swDisturb, "field 'swDisturb'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.llExplode, "field 'llExplode' and method 'onExplodeClick'");
    target.llExplode = Utils.castView(view, R.id.llExplode, "field 'llExplode'", LinearLayout.class);
    llExplodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onDeleteClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    // The listener is attached to the switch as a click, so onSnoozeClick runs on a user tap, not
    // when checked state is changed from code.
    view = Utils.findRequiredView(source, R.id.swSnooze, "field 'swSnooze' and method 'onSnoozeClick'");
    target.swSnooze = Utils.castView(view, R.id.swSnooze, "field 'swSnooze'", SwitchCompat.class);
    swSnoozeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSnoozeClick();
      }
    });
    target.segmentAsset = Utils.findRequiredViewAsType(source, R.id.segmentAsset, "field 'segmentAsset'", SegmentedGroup.class);
    target.rvAsset = Utils.findRequiredViewAsType(source, R.id.rvAsset, "field 'rvAsset'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llAddContact, "field 'llAddContact' and method 'onClickAddContact'");
    target.llAddContact = Utils.castView(view, R.id.llAddContact, "field 'llAddContact'", LinearLayout.class);
    llAddContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddContact();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llOtherContact, "field 'llOtherContact' and method 'onClickOtherContact'");
    target.llOtherContact = Utils.castView(view, R.id.llOtherContact, "field 'llOtherContact'", LinearLayout.class);
    llOtherContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOtherContact();
      }
    });
    // Bound without a class check, so addView is typed as a plain View and any widget with this id
    // satisfies it.
    target.addView = Utils.findRequiredView(source, R.id.addView, "field 'addView'");
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.llLock = Utils.findRequiredViewAsType(source, R.id.llLock, "field 'llLock'", FrameLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.llAdminGroup = Utils.findRequiredViewAsType(source, R.id.llAdminGroup, "field 'llAdminGroup'", LinearLayout.class);
    target.llAdminGroupOwner = Utils.findRequiredViewAsType(source, R.id.llAdminGroupOwner, "field 'llAdminGroupOwner'", LinearLayout.class);
    target.tvExplodeOrLeave = Utils.findRequiredViewAsType(source, R.id.tvExplodeOrLeave, "field 'tvExplodeOrLeave'", TextView.class);
    target.ivExplodeOrLeave = Utils.findRequiredViewAsType(source, R.id.ivExplodeOrLeave, "field 'ivExplodeOrLeave'", ImageView.class);
    target.tvSnooze = Utils.findRequiredViewAsType(source, R.id.tvSnooze, "field 'tvSnooze'", TextView.class);
    target.tvMessageConversation = Utils.findRequiredViewAsType(source, R.id.tvMessageConversation, "field 'tvMessageConversation'", TextView.class);
    target.layout_participants = Utils.findRequiredViewAsType(source, R.id.layout_participants, "field 'layout_participants'", LinearLayout.class);
    target.layout_tags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layout_tags'", LinearLayout.class);
    target.tv_header_dynamic_status = Utils.findRequiredViewAsType(source, R.id.tv_header_dynamic_status, "field 'tv_header_dynamic_status'", TextView.class);
    // Another field whose name does not match its layout id.
    target.participantsnumber = Utils.findRequiredViewAsType(source, R.id.number_participants, "field 'participantsnumber'", TextView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_number_user = Utils.findRequiredViewAsType(source, R.id.tv_number_user, "field 'tv_number_user'", TextView.class);
    // As with swSnooze, onClickLock follows taps only, not programmatic setChecked calls.
    view = Utils.findRequiredView(source, R.id.swLockChat, "field 'swLockChat' and method 'onClickLock'");
    target.swLockChat = Utils.castView(view, R.id.swLockChat, "field 'swLockChat'", SwitchCompat.class);
    swLockChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumOfUsersSelected, "field 'ivNumOfUsersSelected' and method 'onNumOfUsersSelected'");
    target.ivNumOfUsersSelected = Utils.castView(view, R.id.ivNumOfUsersSelected, "field 'ivNumOfUsersSelected'", ImageView.class);
    ivNumOfUsersSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumOfUsersSelected();
      }
    });
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txtAdd, "field 'txtAdd'", AppCompatTextView.class);
    target.txtTextAdd = Utils.findRequiredViewAsType(source, R.id.txtTextAdd, "field 'txtTextAdd'", AppCompatTextView.class);
    target.tvAddAssignGroup = Utils.findRequiredViewAsType(source, R.id.tvAddAssignGroup, "field 'tvAddAssignGroup'", TextView.class);
    target.tvTextAssignGroup = Utils.findRequiredViewAsType(source, R.id.tvTextAssignGroup, "field 'tvTextAssignGroup'", TextView.class);
    // The last lookup. A layout missing this id throws only after every earlier field has been
    // assigned.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoGroupActivity target = this.target;
    // this.target is cleared before anything else, so any later call reaches this check and
    // throws. Unbinding twice therefore fails at once rather than touching an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity outlive its layout without holding on to it. Code
    // in the activity that reads these fields after unbind sees null.
    target.llContainer = null;
    target.llLockChat = null;
    target.edtGroupName = null;
    target.rvParts = null;
    target.adminAvatar = null;
    target.tvNameAdmin = null;
    target.tvLocationAdmin = null;
    target.ivBackArrow = null;
    target.tvAddAssign = null;
    target.tvTextAssign = null;
    target.adminAvatarOwner = null;
    target.tvNameAdminOwner = null;
    target.tvLocationAdminOwner = null;
    target.ivMessageAdminOwner = null;
    target.llAssign = null;
    target.swLock = null;
    target.swDisturb = null;
    target.llExplode = null;
    target.llDelete = null;
    target.swSnooze = null;
    target.segmentAsset = null;
    target.rvAsset = null;
    target.llAddContact = null;
    target.tvContent = null;
    target.llOtherContact = null;
    target.addView = null;
    target.llName = null;
    target.llLock = null;
    target.tvGroupName = null;
    target.ivLock = null;
    target.llAdminGroup = null;
    target.llAdminGroupOwner = null;
    target.tvExplodeOrLeave = null;
    target.ivExplodeOrLeave = null;
    target.tvSnooze = null;
    target.tvMessageConversation = null;
    target.layout_participants = null;
    target.layout_tags = null;
    target.tv_header_dynamic_status = null;
    target.participantsnumber = null;
    target.layoutFlow = null;
    target.tv_filter = null;
    target.tv_number_user = null;
    target.swLockChat = null;
    target.ivNumOfUsersSelected = null;
    target.txtAdd = null;
    target.txtTextAdd = null;
    target.tvAddAssignGroup = null;
    target.tvTextAssignGroup = null;
    target.progressBar = null;

    // Removing each listener drops the activity reference that the view holds through the captured
    // target. The stored view is nulled afterwards, so this binding keeps no views either. None of
    // these is null here, because a constructor that failed a lookup never produced a binding to
    // unbind.
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    llAssignView.setOnClickListener(null);
    llAssignView = null;
    llExplodeView.setOnClickListener(null);
    llExplodeView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    swSnoozeView.setOnClickListener(null);
    swSnoozeView = null;
    llAddContactView.setOnClickListener(null);
    llAddContactView = null;
    llOtherContactView.setOnClickListener(null);
    llOtherContactView = null;
    swLockChatView.setOnClickListener(null);
    swLockChatView = null;
    ivNumOfUsersSelectedView.setOnClickListener(null);
    ivNumOfUsersSelectedView = null;
  }
}
