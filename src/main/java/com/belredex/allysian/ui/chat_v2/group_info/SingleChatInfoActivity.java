/*
 * Shows the info screen for a one-to-one chat with the contact passed in the launching intent, and
 * hands each user action to an injected presenter. onCreate injects, binds the views, gives the
 * presenter this view and the contact, then fills in name, avatar and mute switch. The presenter
 * answers through isDND and updateBlockUser, which keep the mute switch and the block label in
 * step with server replies.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applozic.mobicommons.people.contact.Contact;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

public class SingleChatInfoActivity extends AppCompatActivity implements SingleChatInfoActivityView {

    /**
     * Filled by ButterKnife.bind in onCreate, so every bound field is null before that call.
     */
    @BindView(R.id.llContainer) LinearLayout llContainer;
    @BindView(R.id.ivAvartar) ImageView ivAvatar;
    @BindView(R.id.ivCall) ImageView ivCall;
    @BindView(R.id.swDisturb) SwitchCompat swDisturb;
    @BindView(R.id.llDelete) LinearLayout llDelete;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvLocation) TextView tvLocation;
    @BindView(R.id.ivBackArrow) ImageButton ivBackArrow;
    @BindView(R.id.layoutFlow) FlowLayout layoutFlow;
    @BindView(R.id.layout_participants) LinearLayout layout_participants;
    @BindView(R.id.layout_tags) LinearLayout layout_tags;
    @BindView(R.id.members_ll) LinearLayout members_ll;
    @BindView(R.id.tv_number_user) TextView tv_number_user;
    @BindView(R.id.tv_filter) TextView tv_filter;
    @BindView(R.id.tvBlock) TextView tvBlock;

    /**
     * Set by the component injection at the start of onCreate, which must run before any presenter
     * call.
     */
    @Inject protected ISingleChatInforPresenter presenter;

    /**
     * Last blocked state reported through updateBlockUser; it stays false until the first
     * friend-status reply arrives, so a tap before then takes the block path.
     */
    private boolean isBlocked;
    /**
     * Taken from the "CONTACT" extra; stays null when the intent has no extras.
     */
    private Contact contact;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkylabApplication.getAppComponent().getSingleChatInfoComponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_chat_info_one_to_one_new);
        // Binding must come before setContact, because setContact starts a friend-status request
        // whose reply writes to tvBlock.
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            contact = (Contact) getIntent().getExtras().getSerializable("CONTACT");
        }

        // The view is bound before setContact so the presenter's callbacks have a target when the
        // reply comes back.
        presenter.bindView(this);
        presenter.setContact(contact);
        setupUi();
    }

    /**
     * Call button and tags are hidden for a single contact; the switch starts from the contact's
     * locally stored mute flag.
     */
    private void setupUi() {
        layout_participants.setVisibility(View.VISIBLE);
        tvName.setText(contact.getDisplayName());
        AWSUtils.displayCircularImage(this, ivAvatar, contact.getImageURL());
        ivCall.setVisibility(View.GONE);
        layout_tags.setVisibility(View.GONE);
        // setChecked here does not reach setDND, because that handler is wired to clicks rather
        // than to checked-state changes.
        isDND(contact.isNotificationMuted());
    }

    @OnClick(R.id.ivBackArrow) public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.ivAvartar) public void onProfileClick() {
        Navigator.openUserProfile(this, contact.getUserId());
    }

    /**
     * The presenter is called only from the dialog's confirm button; the cancel button just closes
     * the dialog and nothing is deleted.
     */
    @OnClick(R.id.llDelete) public void onDeleteClick() {
        Dialog dialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure), getString(R.string.confirm_delete_room_msg),
                getString(R.string.cancel), getString(R.string.clear_history));
        dialog.show();

        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
            presenter.deleteChatRoom(contact);
        });
    }

    @OnClick(R.id.llBlock) public void onBlockClick() {
        // Blocking asks for confirmation first, with the contact's name formatted into the
        // message.
        if (!isBlocked) {
            Dialog dialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                    String.format(getString(R.string.block_user_dialog_text), contact.getDisplayName()),
                    getString(R.string.cancel), getString(R.string.dialog_block_confirm_block_contact));
            dialog.show();

            dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                dialog.dismiss();
                presenter.blockUser(contact);

            });
        }
        else {
            // Unblocking runs at once, without a dialog.
            presenter.unblockUser(contact);
        }
    }


    /**
     * When the click arrives the switch has already toggled, so isChecked is the state the user
     * asked for; the presenter may later flip it back through isDND if the request fails.
     */
    @OnClick(R.id.swDisturb)
    public void setDND() {
        if (swDisturb.isChecked()) {
            presenter.muteGroupChat();
        } else {
            presenter.umuteGroupChat();
        }
    }

    @Override public void isDND(boolean isChecked) {
        swDisturb.setChecked(isChecked);
    }

    @Override public void updateBlockUser(boolean isBlock) {
        // Stored so the next tap on the block row picks block or unblock from this value.
        isBlocked = isBlock;
        tvBlock.setText(isBlock ? "Unblock" : "Block");
    }

    @Override
    public Context getContext() {
        // The presenter uses this activity for string lookups, the mute-duration dialog and the
        // mute task.
        return this;
    }
}
