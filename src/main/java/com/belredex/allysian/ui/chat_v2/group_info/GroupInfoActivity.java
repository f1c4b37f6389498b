/*
 * Shows and edits one group chat room, chosen by the "CHANNEL_KEY" intent extra: its name,
 * do-not-disturb and lock switches, admin card, participant or tag section, and the explode, leave
 * and clear-history actions. onCreate binds the views, hands the presenter this view and the chat
 * id, then asks it for group info. The presenter answers through setGroupInfo, setMembersList,
 * setAdminInfo, showTagList and the lock and DND setters. The members field stored by setGroupInfo
 * is read by the click handlers and by setupLayout, so those expect setGroupInfo to have run. Most
 * layout choices depend on whether the signed-in user's id equals the channel's admin key.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.chat.models.MemberModel;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

/**
 * Serves as the presenter's view and as the click listener for participant rows in MembersAdapter;
 * the inherited whiteLabelSettingPresenter supplies tag colours.
 */
public class GroupInfoActivity extends WhiteLabelSettingActivity implements IGroupInfoActivityView, MembersAdapter.ParticipantsClickListener {

    /**
     * A successful result with this code makes onActivityResult reload the whole group info from
     * the presenter.
     */
    public static final int EDIT_PARTICIPANT_REQUEST_CODE = 1;
    /**
     * A result with this code carries the chosen tag ids, the filter operator and the parcelled
     * tag list.
     */
    private static final int TAG_REQUEST_CODE = 2;
    @BindView(R.id.addView)
    View addView;

    @BindView(R.id.edtGroupName)
    AppCompatEditText edtGroupName;
    @BindView(R.id.rvAsset)
    RecyclerView rvAsset;
    @BindView(R.id.rvParts)
    RecyclerView rvParts;
    @BindView(R.id.tvAddAssign)
    AppCompatTextView tvAddAssign;
    @BindView(R.id.tvTextAssign)
    AppCompatTextView tvTextAssign;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.segmentAsset)
    SegmentedGroup segmentAsset;
    @BindView(R.id.swSnooze)
    SwitchCompat swSnooze;
    @BindView(R.id.tvSnooze)
    TextView tvSnooze;
    @BindView(R.id.swLockChat)
    SwitchCompat swLockChat;
    @BindView(R.id.tv_header_dynamic_status)
    TextView tv_header_dynamic_status;
    @BindView(R.id.tvExplodeOrLeave)
    TextView tvExplodeOrLeave;

    private MembersAdapter adapter;

    @BindView(R.id.number_participants)
    TextView participantsnumber;

    @BindView(R.id.ivExplodeOrLeave)
    ImageView ivExplodeOrLeave;

    @Inject
    protected IGroupInfoPresenter presenter;

    private MemberModel members;
    private static final int NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS = 5;

    @BindView(R.id.swLock)
    SwitchCompat swLock;

    @BindView(R.id.layout_participants)
    LinearLayout layout_participants;


    @BindView(R.id.layout_tags)
    LinearLayout layout_tags;

    @BindView(R.id.llAddContact)
    LinearLayout llAddContact;

    @BindView(R.id.llOtherContact)
    LinearLayout llOtherContact;

    @BindView(R.id.swDisturb)
    SwitchCompat swDisturb;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.root_scroll)
    ScrollView scrollView;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.llAdminGroup)
    LinearLayout llAdminGroup;

    @BindView(R.id.llAdminGroupOwner)
    LinearLayout llAdminGroupOwner;

    @BindView(R.id.llMessageLockChat)
    LinearLayout llMessageLockChat;

    @BindView(R.id.llLockChat)
    LinearLayout llLockChat;

    @BindView(R.id.llAssign)
    LinearLayout llAssign;

    @BindView(R.id.llName)
    LinearLayout llName;

    @BindView(R.id.llLock)
    FrameLayout llLock;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.llExplode)
    LinearLayout llExplode;
    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;

    @BindView(R.id.txtAdd)
    AppCompatTextView txtAdd;

    @BindView(R.id.txtTextAdd)
    AppCompatTextView txtTextAdd;

    @BindView(R.id.tvAddAssignGroup)
    TextView tvAddAssignGroup;

    @BindView(R.id.tvTextAssignGroup)
    TextView tvTextAssignGroup;
    @BindView(R.id.ivLock)
    ImageView ivLock;

    @BindView(R.id.tvMessageConversation)
    TextView tvMessageConversation;

    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.tvNameAdmin)
    TextView tvNameAdminOwner;
    @BindView(R.id.tvLocationAdmin)
    TextView tvLocationAdminOwner;

    @BindView(R.id.ivMesageAdmin)
    ImageView ivMessageAdminOwner;

    @BindView(R.id.ivAvartarAdmin)
    ImageView adminAvatarOwner;

    @BindView(R.id.tv_filter)
    TextView tv_filter;

    @BindView(R.id.tv_number_user)
    TextView tv_number_user;

    @BindView(R.id.ivNumOfUsersSelected)
    ImageView ivNumOfUsersSelected;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    private static final int ADMIN = 1;
    private static final int OTHER = 2;
    private static final int NUMBER_PAGE = 1;

    /**
     * setupLayout reads this to pick the lock icon: OTHER shows the closed lock, and any other
     * value, including the initial -1, shows the open lock.
     */
    private int mode = -1;// 1 admin ,2 other

    @BindView(R.id.tvName)
    TextView tvNameAdmin;

    @BindView(R.id.tvLocation)
    TextView tvLocationAdmin;

    @BindView(R.id.ivAvartar)
    ImageView adminAvatar;

    /**
     * Filled from the channel's user count in setGroupInfo, or from the shared UserChatResultList
     * after a tag pick; setupLayout shows it minus one, so 6 displays as "5".
     */
    private int total_user;
    /**
     * Filter operator, compared against "AND" and "OR" in setupLayout to choose the filter on/off
     * text.
     */
    private String operator;
    /**
     * Tags drawn in the flow layout; it may be null, and every loop over it checks for that first.
     */
    private List<Tags> selectedList;
    /**
     * Tag background colours as colour strings, filled by getColorFromWhiteLabelSetting before the
     * tags are drawn.
     */
    private String privateTagsColor;
    private String smartTagsColor;
    private String smartTagsSelectedColor;
    private String privateTagsSelectedColor;
    /**
     * Set to true once a tag result arrives, and never reset here. It changes how setupLayout
     * reads an operator that is neither value: "" shows filter-off while false and filter-on while
     * true.
     */
    private boolean isLoadListTag;
    /**
     * Distinct smart-tag group titles, rebuilt by groupTitle on each setupLayout pass.
     */
    private List<String> listTilte;
    private String owner_room;
    /**
     * Stays 0 when the launching intent has no "CHANNEL_KEY" extra.
     */
    private int chatId;

    /**
     * Starts the screen without a "CHANNEL_KEY" extra, so onCreate reads chatId as 0.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GroupInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before any use of presenter. ButterKnife.bind must follow
        // setContentView and precede setupSegmentedControl, because that method touches the bound
        // views.
        SkylabApplication.getAppComponent().getGroupInfoComponent().inject(this);
        setContentView(R.layout.activity_chat_group_info_new);

        ButterKnife.bind(this);

        setupSegmentedControl();

        chatId = getIntent().getIntExtra("CHANNEL_KEY", 0);
        // The view is bound and the chat id set before getGroupInfo, so the presenter's callbacks
        // reach this activity for the right room.
        presenter.bindView(this);
        presenter.setChatId(chatId);

        // The adapter is attached before info is requested, so setMembersList always has an
        // adapter to fill.
        adapter = new MembersAdapter();
        adapter.setParticipantsClickListener(this);
        rvParts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvParts.setAdapter(adapter);

        presenter.getGroupInfo();

        groupNameListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_PARTICIPANT_REQUEST_CODE: {
                    presenter.getGroupInfo();
                    break;
                }
                case TAG_REQUEST_CODE: {
                    ArrayList<String> selectedTags = new ArrayList<>();
                    String operator = "";

                    // Both keys must be present for either value to be read; otherwise
                    // selectedTags stays empty and operator stays "".
                    Bundle bundled = data.getExtras();
                    //Get data from previous activity, before check conditions
                    if (bundled.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") && bundled.containsKey("SelectingTagsActivity.FILTER")) {
                        operator = bundled.getString("SelectingTagsActivity.FILTER");
                        selectedTags = (ArrayList<String>) bundled.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
                    }
                    // The user count now comes from the shared search result list rather than the
                    // channel.
                    total_user = UserChatResultList.getInstance().getData().size();
                    this.operator = operator;
                    // The stored operator, count and tags are only displayed the next time
                    // setupLayout runs; this branch does not redraw anything itself.
                    selectedList = Parcels.unwrap(data.getParcelableExtra("SelectingTagsActivity.TAGS"));

                    new EditChatRoomRequest(selectedTags, operator);
                    isLoadListTag = true;

                    break;
                }
            }
        }
    }

    @OnClick(R.id.ivBackArrow)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.llExplode)
    public void onExplodeClick() {
        final Dialog dialogExplode;
        if (UserDBEntity.get().user_id.equals(members.getChannel().getAdminKey())) {
            dialogExplode = DialogFactory.createConfirmDialog(this,
                    getString(R.string.are_you_sure),
                    getString(R.string.confirm_explode_room_msg),
                    getString(R.string.cancel),
                    getString(R.string.explode));
            dialogExplode.show();
            dialogExplode.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                dialogExplode.dismiss();
                presenter.explodeChatRoom(members.getChannel().getClientGroupId());
            });
        } else {
            dialogExplode = DialogFactory.createConfirmDialog(this,
                    getString(R.string.are_you_sure),
                    getString(R.string.confirm_leave_room),
                    getString(R.string.cancel),
                    getString(R.string.leave));
            dialogExplode.show();
            dialogExplode.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                dialogExplode.dismiss();
                presenter.leaveRoom(members.getChannel().getClientGroupId());
            });
        }

    }

    @OnClick(R.id.llDelete)
    public void onDeleteClick() {
        final Dialog dialogClearHistory = DialogFactory.createConfirmDialog(this,
                getString(R.string.are_you_sure),
                getString(R.string.confirm_delete_room_msg),
                getString(R.string.cancel),
                getString(R.string.clear_history));
        dialogClearHistory.show();
        dialogClearHistory.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            dialogClearHistory.dismiss();
            presenter.deleteChatRoom(members.getChannel().getKey());
        });
    }

    @OnClick(R.id.swDisturb)
    public void setDND() {
        boolean onDND = swDisturb.isChecked();
        if (onDND) {
            presenter.muteGroupChat();
        } else {
            presenter.umuteGroupChat();
        }
    }

    @OnClick(R.id.swLockChat)
    public void onClickLock() {
        Map<String, String> meta = new HashMap<>();
        if (Boolean.valueOf(members.getChannel().getMetadata().get("chat_lock"))) {
            // The metadata is copied into a fresh map, flipped, and set on the local channel
            // before the presenter call, so later reads of members see the new state.
            meta.putAll(members.getChannel().getMetadata());
            meta.put("chat_lock", String.valueOf(false));
            members.getChannel().setMetadata(meta);
            presenter.unLockChatRoom(meta, members.getChannel());
        } else {
            meta.putAll(members.getChannel().getMetadata());
            meta.put("chat_lock", String.valueOf(true));
            members.getChannel().setMetadata(meta);
            presenter.lockChatRoom(meta, members.getChannel());
        }
    }

    @OnClick(R.id.ivNumOfUsersSelected)
    public void onNumOfUsersSelected() {
        Navigator.openListParticipantFromChatInfo(this, members.getChannel().getKey(), members.getChannel().getClientGroupId(), false);
    }

    @OnClick(R.id.llAssign)
    public void onClickAssignAdmin() {
        DialogFactory.showConfirmDialog(this, getString(R.string.đialog_header_assign_admin_in_info_chat),
                getString(R.string.assign_admin_message), true).show();
    }

    @OnClick(R.id.llAdminGroup)
    public void onClickAssign() {
        DialogFactory.showConfirmDialog(this, getString(R.string.đialog_header_assign_admin_in_info_chat),
                getString(R.string.assign_admin_message), true).show();
    }

    @OnClick(R.id.llAddContact)
    public void onClickAddContact() {
        presenter.addContact();
    }

    private void setupSegmentedControl() {
        // Brand colour is applied only when it is non-null and non-empty; the string is parsed by
        // Color.parseColor for each view, and that call throws on text it cannot read.
        String colorBrand = FileUtils.getBrandLinkColorFromSetting(this);
        if (colorBrand != null && !colorBrand.isEmpty()) {
            tvAddAssign.setTextColor(Color.parseColor(colorBrand));
            tvTextAssign.setTextColor(Color.parseColor(colorBrand));
            segmentAsset.setTintColor(Color.parseColor(colorBrand));
            ivBackArrow.setColorFilter(Color.parseColor(colorBrand));
            ivNumOfUsersSelected.setColorFilter(Color.parseColor(colorBrand));
            txtAdd.setTextColor(Color.parseColor(colorBrand));
            txtTextAdd.setTextColor(Color.parseColor(colorBrand));
            tvAddAssignGroup.setTextColor(Color.parseColor(colorBrand));
            tvTextAssignGroup.setTextColor(Color.parseColor(colorBrand));
        }
    }

    @Override
    public void setMembersList(MemberModel members) {
        adapter.setData(members);
    }

    @Override
    public void setAdminInfo(Contact adminMember, Channel channel) {
        // The avatar always comes from the admin's image URL; the name becomes the localized "you"
        // only when the admin is the signed-in user.
        AWSUtils.displayCircularImage(this, adminAvatar, adminMember.getImageURL());
        if (UserDBEntity.get().user_id.equals(adminMember.getUserId())) {
            tvNameAdmin.setText(getString(R.string.you));
        } else {
            tvNameAdmin.setText(adminMember.getDisplayName());
        }
    }

    @Override
    public void setGroupInfo(MemberModel members) {
        this.members = members;
        total_user = members.getChannel().getUserCount();
        isDND(members.getChannel().isNotificationMuted());
        if (members.getChannel().getMetadata().isEmpty() ||
                !Boolean.valueOf(members.getChannel().getMetadata().get("chat_lock"))) {
            setUnLockChat();
        } else {
            setLockChat();
        }

        // The admin gets the editable name, lock switch, assign row and explode action; others get
        // the read-only name, lock indicator and leave action.
        if (UserDBEntity.get().user_id.equals(members.getChannel().getAdminKey())) {
            llName.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
            llAssign.setVisibility(View.VISIBLE);
            llMessageLockChat.setVisibility(View.VISIBLE);
            llLockChat.setVisibility(View.VISIBLE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_explode);
            tvExplodeOrLeave.setText(getString(R.string.explode));
            ivMessageAdminOwner.setVisibility(View.GONE);
            llAdminGroupOwner.setVisibility(View.VISIBLE);
            edtGroupName.setText(members.getChannel().getName());
            // Shows the count in brackets, e.g. 6 users gives "(6)".
            participantsnumber.setText(String.format("(%s)", members.getChannel().getUserCount()));

        } else {
            llLockChat.setVisibility(View.GONE);
            llAssign.setVisibility(View.GONE);
            llMessageLockChat.setVisibility(View.GONE);
            llName.setVisibility(View.GONE);
            llLock.setVisibility(View.VISIBLE);
            llAdminGroupOwner.setVisibility(View.GONE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_leave);
            tvExplodeOrLeave.setText(getString(R.string.leave));
            tvGroupName.setText(members.getChannel().getName());
            // Same lock test as above; a locked room hides the add-contact row for non-admins.
            boolean isLocked = members.getChannel().getMetadata().isEmpty()
                    || !Boolean.valueOf(members.getChannel().getMetadata().get("chat_lock")) ? false : true;
            addContactIsEnable(isLocked);
        }

        // Requesting and then clearing focus leaves the name field unfocused once its text has
        // been replaced.
        edtGroupName.requestFocus();
        edtGroupName.clearFocus();
    }

    @Override
    public void groupNameUpdated() {
        // Hides the keyboard and drops focus from the name field, then confirms the rename with a
        // toast.
        UIUtils.hideSoftKeyboard(this);
        edtGroupName.requestFocus();
        edtGroupName.clearFocus();
        Toast.makeText(this, R.string.update_title_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isDND(boolean isDND) {
        swDisturb.setChecked(isDND);
    }

    private void groupNameListener() {
        edtGroupName.clearFocus();
        edtGroupName.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts to the IME Done action or a hardware Enter key-down; any other editor action
            // is passed on by returning false.
            boolean handled = (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
            if (actionId != EditorInfo.IME_ACTION_DONE && !handled) {
                return false;
            }
            // The name is trimmed, so "  Team  " is sent as "Team". An all-space name shows an
            // error and is still consumed. A valid name is written onto the shared channel before
            // the presenter sends it.
            String groupName = edtGroupName.getText().toString().trim();
            if (!groupName.isEmpty()) {
                members.getChannel().setName(groupName);
                presenter.updateGroupName(members.getChannel());
            } else {
                edtGroupName.setError(getString(R.string.empty_title_chat));
            }
            // Return true if you have consumed the action, else false.
            return true;
        });
    }

    @Override
    public void showLoadingProgress() {
    }

    @Override
    public void hideLoadingProgress() {
    }

    @Override
    public void updateParticipantList(List<UserEntity> members, boolean loadMore) {
    }

    @Override
    public void showLoadingContactsError(Throwable error) {

    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onClickParticipants(Contact contact) {
        presenter.openOneToOneChat(contact);
    }

    @Override
    public void onRemoveParticipant(String userKey, Integer groupId) {
        // Passes the row's user key and group id straight through to the presenter.
        presenter.removeUser(userKey, groupId);
    }

    @Override
    public void showTagList(List<Tags> tagsList, String operator, String ownerRoom) {
        if (!tagsList.isEmpty()) {
            layout_participants.setVisibility(View.GONE);
            layout_tags.setVisibility(View.VISIBLE);
            tv_header_dynamic_status.setText(getResources().getString(R.string.txt_tags));
            participantsnumber.setVisibility(View.GONE);
        } else {
            layout_participants.setVisibility(View.VISIBLE);
            layout_tags.setVisibility(View.GONE);
            tv_header_dynamic_status.setText(getResources().getString(R.string.txt_participants));
            participantsnumber.setVisibility(View.VISIBLE);

        }

        llContainer.setVisibility(View.VISIBLE);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Operator and owner are only replaced when non-null, so earlier values survive a callback
        // that omits them.
        if (tagsList.size() > 0) {
            this.selectedList = tagsList;
            if (operator != null) {
                this.operator = operator;
            }
            if (ownerRoom != null)
                this.owner_room = ownerRoom;

            // Colours must be loaded and tags marked checked before setupLayout, because
            // addTagChild styles each chip from both.
            getColorFromWhiteLabelSetting();
            checkListTag();
            setupLayout();

        } else if (tagsList.size() == 0) {
            tv_header_dynamic_status.setText(getResources().getString(R.string.txt_participants));
            // Needs members to be set already. The count excludes one user, e.g. 4 users shows
            // "3". selectedList keeps whatever it held before and is redrawn by setupLayout.
            tv_number_user.setText(String.format("%s", members.getChannel().getUserCount() - 1));
            // For the admin, setupLayout makes this card visible again straight away.
            llAdminGroupOwner.setVisibility(View.GONE);
            setupLayout();
        }
    }

    @Override
    public void setLockChat() {
        tvMessageConversation.setText(getString(R.string.message_contacts_conversation_disable));
        swLockChat.setChecked(true);
    }

    @Override
    public void setUnLockChat() {
        tvMessageConversation.setText(getString(R.string.message_contacts_conversation_enabled));
        swLockChat.setChecked(false);
    }

    @Override
    public void updateChannelInfo(Channel channel) {
        //update new channel
        members.setChannel(channel);
    }

    @Override
    public void addContactIsEnable(boolean shouldHide) {
        // The flag hides the row when true.
        llAddContact.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void openAddContacts(ChatRoomItem chatroom) {
        Navigator.openEditParticipant(this, chatroom, chatroom.users);
    }

    /**
     * Marks every selected tag as checked, so updateTagItemUI draws them with white text and the
     * selected background.
     */
    private void checkListTag() {
        if (selectedList == null) return;
        for (Tags tag : selectedList) {
            tag.isChecked = true;
        }
    }

    /**
     * Unchecked tags get grey text and the plain background; checked tags get white text and the
     * selected background.
     */
    private void updateTagItemUI(Tags t, View layoutTag) {
        TextView txtTitle = ButterKnife.findById(layoutTag, R.id.txtTitle);
        LinearLayout layouItem = ButterKnife.findById(layoutTag, R.id.lnTags);
        if (!t.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(layouItem, t, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(layouItem, t, true);
        }
    }

    /**
     * Types "tag" and "Private" use the private colours; every other type uses the smart colours.
     * When a base colour is missing, fixed drawables are used instead of computed shapes.
     */
    private void settingWhiteLabelTags(LinearLayout llSelection, Tags tags, boolean isSelected) {
        if (!isSelected) {
            if (privateTagsColor != null && smartTagsColor != null && llSelection != null) {
                llSelection.setBackground(UIUtils.getShapeDrawableColor(this, tags.type.equals("tag")
                        || tags.type.equals("Private") ? privateTagsColor : smartTagsColor));
            } else {
                llSelection.setBackgroundResource(tags.type.equals("tag")
                        || tags.type.equals("Private") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
            }
        } else {
            if (privateTagsColor != null && smartTagsColor != null && llSelection != null) {
                llSelection.setBackground(UIUtils.getShapeDrawableColor(this, tags.type.equals("tag")
                        || tags.type.equals("Private") ? privateTagsSelectedColor : smartTagsSelectedColor));
            } else {
                llSelection.setBackgroundResource(tags.type.equals("tag")
                        || tags.type.equals("Private") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);
            }
        }
    }

    /**
     * The inherited presenter's values may still be null, which sends settingWhiteLabelTags to its
     * drawable fallback.
     */
    private void getColorFromWhiteLabelSetting() {
        //bg_light_pink_radius=Private tag or tag
        //bg_light_sage_radius= smart tag
        if (whiteLabelSettingPresenter != null) {
            smartTagsColor = whiteLabelSettingPresenter.smartTagsColor();
            privateTagsColor = whiteLabelSettingPresenter.privateTagsColor();
            smartTagsSelectedColor = whiteLabelSettingPresenter.smartTagsSelectedColor();
            privateTagsSelectedColor = whiteLabelSettingPresenter.privateTagsSelectedColor();
        } else {
            smartTagsColor = "#d0f1dc";
            privateTagsColor = "#FDD8E9";
            privateTagsSelectedColor = "#ee3d91";
            smartTagsSelectedColor = "#00c853";
        }
    }

    /**
     * Rebuilds the whole flow layout from scratch on every call, so repeated calls do not stack
     * duplicate chips.
     */
    private void setupLayout() {
        layoutFlow.removeAllViews();
        // For the admin, the owner card shows the signed-in user's own profile.
        if (UserDBEntity.get().user_id.equals(members.getChannel().getAdminKey())) {
            llName.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_explode);
            tvExplodeOrLeave.setText(getString(R.string.explode));
            ivMessageAdminOwner.setVisibility(View.GONE);
            llAdminGroupOwner.setVisibility(View.VISIBLE);
            AWSUtils.displayCircularImage(this, adminAvatarOwner,
                    UserDBEntity.get().image_path,
                    UserDBEntity.get().image_name);
            tvNameAdminOwner.setText(UserDBEntity.get().first_name + " " + UserDBEntity.get().last_name);
            tvLocationAdminOwner.setText(UserDBEntity.get().location);
            participantsnumber.setText("(" + members.getChannel().getUserCount() + ")");
            mode = ADMIN;
            //Render admin group tag
            View layoutTagOwner = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
            ButterKnife.<TextView>findById(layoutTagOwner, R.id.tv_title_group_tag)
                    .setText("Private".toUpperCase());
            layoutFlow.addView(layoutTagOwner);
            boolean show = false;
            if (selectedList != null) {
                for (Tags t : selectedList) {
                    if (t.type.equals("tag") || t.type.equals("Private")) {
                        addTagChild(t, "simple");
                        show = true;
                    }
                }
            }
            if (!show) {
                layoutFlow.removeView(layoutTagOwner);
            }
        } else {
            llName.setVisibility(View.GONE);
            llLock.setVisibility(View.VISIBLE);
            llAdminGroupOwner.setVisibility(View.GONE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_leave);
            tvExplodeOrLeave.setText(getString(R.string.leave));
            tvGroupName.setText(members.getChannel().getName());
            llLockChat.setVisibility(View.GONE);
            // A non-admin sees the add-contact row hidden while the room is locked.
            boolean isLocked = !members.getChannel().getMetadata().isEmpty()
                    && Boolean.valueOf(members.getChannel().getMetadata().get("chat_lock"));
            addContactIsEnable(isLocked);
            mode = OTHER;
        }

        if (mode == OTHER) {
            ivLock.setImageResource(R.drawable.icn_chatinfo_lock);
        } else {
            ivLock.setImageResource(R.drawable.icn_chatinfo_lock_open);
        }
        // Each distinct smart-tag group title gets a header, followed by the smart tags whose
        // group title matches it.
        listTilte = groupTitle();
        if ((listTilte != null) && (listTilte.size() > 0)) {
            for (String name : listTilte) {
                View layoutTag = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                ButterKnife.<TextView>findById(layoutTag, R.id.tv_title_group_tag)
                        .setText(name.toUpperCase());
                layoutFlow.addView(layoutTag);
                if (selectedList == null) continue;
                for (Tags t : selectedList) {
                    if ((t.type.equals("smart_tag") || t.type.equals("Smart")) && t.tag_group != null && t.tag_group.title.equals(name))
                        if (t.tag_group.title.equals("Rank")) {
                            addTagChild(t, "rank");
                        } else {
                            addTagChild(t, "simple");
                        }
                }
            }
        }
        // Before a tag result, only "AND" reads as filter-on; after one, only "OR" reads as
        // filter-off. The count always shows total_user minus one.
        if ((operator != null) && (!isLoadListTag)) {
            if (operator.equals("AND")) {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_on));
            } else {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_off));
            }
            tv_number_user.setText(total_user - 1 + "");
        } else if ((operator != null) && (isLoadListTag)) {
            if (operator.equals("OR")) {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_off));
            } else {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_on));
            }
            tv_number_user.setText(total_user - 1 + "");
        }
        // With exactly one selected tag the filter label is hidden, and nothing here makes it
        // visible again on later rebuilds.
        if (selectedList != null) {
            if (selectedList.size() == 1) {
                tv_filter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Simple chips show the whole title. Rank chips split the title on spaces, show only the first
     * word, and draw stars only when there are more than three words.
     */
    private void addTagChild(Tags tag, String type) {
        View layoutTagChild;
        TextView titleSimpleTag;
        String[] strToArr;
        if (type.equals("simple")) {
            layoutTagChild = getLayoutInflater().inflate(R.layout.item_simple_tag_title, layoutFlow, false);
            titleSimpleTag = ButterKnife.findById(layoutTagChild, R.id.txtTitle);
            strToArr = null;
        } else {
            layoutTagChild = getLayoutInflater().inflate(R.layout.item_rank_tag_title, layoutFlow, false);
            LinearLayout layout = ButterKnife.findById(layoutTagChild, R.id.layoutRankStart);
            titleSimpleTag = ButterKnife.findById(layoutTagChild, R.id.txtTitle);
            strToArr = tag.title.split(" ");
            if (strToArr.length > 3) {
                // The third word is parsed as the star count, e.g. "Gold rank 3 stars" draws 3
                // stars labelled "Gold"; a non-numeric third word makes Integer.parseInt throw.
                int switchRank = Integer.parseInt(strToArr[2]);
                for (int i = 0; i < switchRank; i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each star gets a 4-pixel right margin to space it from the next.
                    layoutParams.setMargins(0, 0, 4, 0);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.drawable.icn_rank_start);
                    layout.addView(imageView);
                }
            }
        }

        // Every chip opens the detail screen for its own tag.
        layoutTagChild.setOnClickListener(view -> {
            Navigator.openTagDetails(GroupInfoActivity.this, tag, null, false);
        });
        updateTagItemUI(tag, layoutTagChild);
        if (type.equals("simple")) {
            titleSimpleTag.setText(tag.title);
        } else {
            titleSimpleTag.setText(strToArr[0]);
        }
        layoutFlow.addView(layoutTagChild);
    }

    /**
     * Collects smart-tag group titles in first-seen order, skipping duplicates and tags with no
     * group. It returns an empty list when there are no tags and also overwrites the listTilte
     * field.
     */
    private List<String> groupTitle() {
        listTilte = new ArrayList<>();
        if (selectedList == null || selectedList.size() <= 0) return listTilte;
        for (Tags tag : selectedList) {
            if (tag.type.equals("smart_tag") || tag.type.equals("Smart")) {
                if (tag.tag_group == null) continue;
                if (!listTilte.contains(tag.tag_group.title)) {
                    listTilte.add(tag.tag_group.title);
                }
            }
        }
        return listTilte;
    }
}
