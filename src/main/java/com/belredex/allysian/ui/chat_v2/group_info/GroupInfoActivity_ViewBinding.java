/*
 * Looks up the views of a GroupInfoActivity layout, stores them in the activity's fields, and
 * routes clicks on some of them to activity methods; unbind later undoes both. The constructor
 * finds each view by id under a root view and casts it to the field's type. The message string in
 * each call names the field or handler being bound. Clicks pass through DebouncingOnClickListener,
 * whose doClick calls the matching activity method. The nine clickable views are also kept in
 * private fields so unbind can detach their listeners. unbind may run only once per instance, and
 * a second call throws.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.apmem.tools.layouts.FlowLayout;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null here means the binding is already
   * released, and unbind checks this to reject a repeat call.
   */
  private GroupInfoActivity target;

  /**
   * Holds the back-arrow view so unbind can remove the click listener set on it. Each of the
   * following view fields does the same for one other clickable view.
   */
  private View view2131362711;

  private View view2131362956;

  private View view2131363562;

  private View view2131362969;

  private View view2131362968;

  private View view2131362953;

  private View view2131362764;

  private View view2131362957;

  private View view2131363564;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found view as a plain View so it can be cast
    // into the target field and also stored for unbind.
    View view;
    // findRequiredViewAsType finds and casts in one step. A failure stops the constructor at that
    // point, so the fields after it stay unset.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.llLockChat = Utils.findRequiredViewAsType(source, R.id.llLockChat, "field 'llLockChat'", LinearLayout.class);
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", AppCompatEditText.class);
    target.rvParts = Utils.findRequiredViewAsType(source, R.id.rvParts, "field 'rvParts'", RecyclerView.class);
    // The id and the field name differ here (ivAvartar into adminAvatar), so the message names the
    // field, not the id.
    target.adminAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvartar, "field 'adminAvatar'", ImageView.class);
    target.tvNameAdmin = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvNameAdmin'", TextView.class);
    target.tvLocationAdmin = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocationAdmin'", TextView.class);
    // One lookup serves both the field and the handler, so the message names both. castView then
    // checks the type: a view with this id that is not an ImageButton fails here, not at first
    // use.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onBackClick'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
    view2131362711 = view;
    // The debouncing listener ignores a click while its shared enabled flag is off. The flag turns
    // back on at the next main-thread pass, so a quick double tap reaches onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, not the field. This listener would
        // still reach the activity after unbind nulls the field, which is why unbind detaches
        // every listener.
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
    view2131362956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAssignAdmin();
      }
    });
    target.llMessageLockChat = Utils.findRequiredViewAsType(source, R.id.llMessageLockChat, "field 'llMessageLockChat'", LinearLayout.class);
    target.swLock = Utils.findRequiredViewAsType(source, R.id.swLock, "field 'swLock'", SwitchCompat.class);
    // A click listener on a switch. CompoundButton toggles its checked state before calling the
    // listener, so setDND sees the switch already flipped.
    view = Utils.findRequiredView(source, R.id.swDisturb, "field 'swDisturb' and method 'setDND'");
    target.swDisturb = Utils.castView(view, R.id.swDisturb, "field 'swDisturb'", SwitchCompat.class);
    view2131363562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDND();
      }
    });
    view = Utils.findRequiredView(source, R.id.llExplode, "field 'llExplode' and method 'onExplodeClick'");
    target.llExplode = Utils.castView(view, R.id.llExplode, "field 'llExplode'", LinearLayout.class);
    view2131362969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExplodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onDeleteClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    view2131362968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.swSnooze = Utils.findRequiredViewAsType(source, R.id.swSnooze, "field 'swSnooze'", SwitchCompat.class);
    target.segmentAsset = Utils.findRequiredViewAsType(source, R.id.segmentAsset, "field 'segmentAsset'", SegmentedGroup.class);
    target.rvAsset = Utils.findRequiredViewAsType(source, R.id.rvAsset, "field 'rvAsset'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llAddContact, "field 'llAddContact' and method 'onClickAddContact'");
    target.llAddContact = Utils.castView(view, R.id.llAddContact, "field 'llAddContact'", LinearLayout.class);
    view2131362953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddContact();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    target.llOtherContact = Utils.findRequiredViewAsType(source, R.id.llOtherContact, "field 'llOtherContact'", LinearLayout.class);
    // Bound with no cast, so a view of any type with this id is accepted.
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
    // The id (number_participants) and the field (participantsnumber) differ.
    target.participantsnumber = Utils.findRequiredViewAsType(source, R.id.number_participants, "field 'participantsnumber'", TextView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_number_user = Utils.findRequiredViewAsType(source, R.id.tv_number_user, "field 'tv_number_user'", TextView.class);
    // As with swDisturb, onClickLock runs after the switch has already toggled.
    view = Utils.findRequiredView(source, R.id.swLockChat, "field 'swLockChat' and method 'onClickLock'");
    target.swLockChat = Utils.castView(view, R.id.swLockChat, "field 'swLockChat'", SwitchCompat.class);
    view2131363564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLock();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumOfUsersSelected, "field 'ivNumOfUsersSelected' and method 'onNumOfUsersSelected'");
    target.ivNumOfUsersSelected = Utils.castView(view, R.id.ivNumOfUsersSelected, "field 'ivNumOfUsersSelected'", ImageView.class);
    view2131362764 = view;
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
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The view with id root_scroll is bound to the field scrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.root_scroll, "field 'scrollView'", ScrollView.class);
    // A handler with no field, so the view is kept only in view2131362957 for unbind, and the
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.llAssignAdmin, "method 'onClickAssign'");
    view2131362957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAssign();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest runs. The null check makes a
    // second unbind throw rather than pass silently.
    GroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. Activity code that runs after unbind sees null
    // in each of these fields.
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
    target.llMessageLockChat = null;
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
    target.scrollView = null;

    // Each listener holds the activity through its captured parameter, so clearing the listeners
    // breaks the views' hold on the activity, and the saved views are then released. All nine are
    // assigned in the constructor, so none is null here on a first unbind.
    view2131362711.setOnClickListener(null);
    view2131362711 = null;
    view2131362956.setOnClickListener(null);
    view2131362956 = null;
    view2131363562.setOnClickListener(null);
    view2131363562 = null;
    view2131362969.setOnClickListener(null);
    view2131362969 = null;
    view2131362968.setOnClickListener(null);
    view2131362968 = null;
    view2131362953.setOnClickListener(null);
    view2131362953 = null;
    view2131363564.setOnClickListener(null);
    view2131363564 = null;
    view2131362764.setOnClickListener(null);
    view2131362764 = null;
    view2131362957.setOnClickListener(null);
    view2131362957 = null;
  }
}
