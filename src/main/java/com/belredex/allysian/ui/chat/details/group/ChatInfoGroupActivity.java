/*
 * Shows a group chat room's settings and lets the user change them: title, lock, snooze,
 * do-not-disturb, participants, shared photos and, for rooms whose members follow tags, the tag
 * filter. onCreate reads the room from the launching intent, binds a ChatInfoGroupPresenter and
 * asks it for either the tag list or the room detail, plus the assets. The presenter answers
 * through the View callbacks, which redraw the screen. Button handlers confirm through dialogs and
 * pass room ids to the presenter. A socket listener brings lock and participant changes onto the
 * UI thread, and the back arrow returns edits to the caller as a result.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.LockChat;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.event_bus.models.ChatReadRoomEvent;
import com.belredex.allysian.event_bus.models.ParticipantRoomEvent;
import com.belredex.allysian.event_bus.socket.listener.ChatEventListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.chat.details.AudioAdapter;
import com.belredex.allysian.ui.chat.details.PhotoAdapter;
import com.belredex.allysian.ui.chat.details.VideoAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

public class ChatInfoGroupActivity extends BaseActivity implements ChatInfoGroupPresenter.View {

    /**
     * Public, unlike the other codes; onActivityResult below only handles TAG_REQUEST_CODE, so an
     * OK result carrying this code is ignored here.
     */
    public static final int EDIT_PARTICIPANT_REQUEST_CODE = 1;
    /**
     * Request code for the tag picker; onActivityResult reads the chosen tag ids and the AND/OR
     * filter only for this code.
     */
    private static final int TAG_REQUEST_CODE = 2;
    /**
     * Values for mode: ADMIN when the stored user owns the room, OTHER otherwise. mode starts at
     * -1 until updateUI or setupLayout sets it.
     */
    private static final int ADMIN = 1;
    private static final int OTHER = 2;
    /**
     * Cap on how many participants the preview list shows; the rest are summed up by the
     * llOtherContact row as "+N". For example, 8 other users show 5 rows and +3.
     */
    private static final int NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS = 5;
    /**
     * Page index passed to getListParticipant when a socket event forces the participant preview
     * to reload.
     */
    private static final int NUMBER_PAGE = 1;

    @BindView(R.id.rvParts)
    RecyclerView rvParts;

    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;

    @BindView(R.id.number_participants)
    TextView participantsnumber;
    @BindView(R.id.edtGroupName)
    AppCompatEditText edtGroupName;
    @BindView(R.id.rvAsset)
    RecyclerView rvAsset;
    @BindView(R.id.layout_participants)
    LinearLayout layout_participants;

    @BindView(R.id.layout_tags)
    LinearLayout layout_tags;

    private ParticipantAdapter participantAdapter;

    private PhotoAdapter photoAdapter;
    private AudioAdapter audioAdapter;
    private VideoAdapter videoAdapter;

    @BindView(R.id.segmentAsset)
    SegmentedGroup segmentAsset;
    @BindView(R.id.addView)
    View addView;

    @BindView(R.id.ivAvartar)
    ImageView adminAvatar;
    @BindView(R.id.tvName)
    TextView tvNameAdmin;
    @BindView(R.id.tvLocation)
    TextView tvLocationAdmin;
    @BindView(R.id.llAdminGroup)
    LinearLayout llAdminGroup;

    @BindView(R.id.ivAvartarAdmin)
    ImageView adminAvatarOwner;
    @BindView(R.id.tvNameAdmin)
    TextView tvNameAdminOwner;
    @BindView(R.id.tvLocationAdmin)
    TextView tvLocationAdminOwner;
    @BindView(R.id.llAdminGroupOwner)
    LinearLayout llAdminGroupOwner;
    @BindView(R.id.ivMesageAdmin)
    ImageView ivMessageAdminOwner;


    @BindView(R.id.llLock)
    FrameLayout llLock;
    @BindView(R.id.llOtherContact)
    LinearLayout llOtherContact;

    @BindView(R.id.llAssign)
    LinearLayout llAssign;

    @BindView(R.id.ivLock)
    ImageView ivLock;

    @BindView(R.id.swLock)
    SwitchCompat swLock;

    @BindView(R.id.llLockChat)
    LinearLayout llLockChat;

    @BindView(R.id.swLockChat)
    SwitchCompat swLockChat;

    @BindView(R.id.swSnooze)
    SwitchCompat swSnooze;

    @BindView(R.id.tvSnooze)
    TextView tvSnooze;

    @BindView(R.id.tv_filter)
    TextView tv_filter;

    @BindView(R.id.swDisturb)
    SwitchCompat swDisturb;

    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;
    @BindView(R.id.ivNumOfUsersSelected)
    ImageView ivNumOfUsersSelected;

    @BindView(R.id.tvGroupName)
    TextView tvGroupName;

    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.tv_number_user)
    TextView tv_number_user;
    @BindView(R.id.txtAdd)
    AppCompatTextView txtAdd;
    @BindView(R.id.txtTextAdd)
    AppCompatTextView txtTextAdd;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvAddAssign)
    AppCompatTextView tvAddAssign;
    @BindView(R.id.tvAddAssignGroup)
    TextView tvAddAssignGroup;
    @BindView(R.id.tvTextAssignGroup)
    TextView tvTextAssignGroup;
    @BindView(R.id.tvTextAssign)
    AppCompatTextView tvTextAssign;
    @BindView(R.id.llAddContact)
    LinearLayout llAddContact;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivExplodeOrLeave)
    ImageView ivExplodeOrLeave;
    @BindView(R.id.tvExplodeOrLeave)
    TextView tvExplodeOrLeave;

    @BindView(R.id.llExplode)
    LinearLayout llExplode;
    @BindView(R.id.tvMessageConversation)
    TextView tvMessageConversation;
    @BindView(R.id.tv_header_dynamic_status)
    TextView tv_header_dynamic_status;


    /**
     * Room being shown; replaced whole by updateUIDetail and changed in place by the lock, socket
     * and participant callbacks, so later reads see the latest known server state.
     */
    private ChatRoomItem chatRoomItem;
    /**
     * Title passed in the intent; setupLayout shows it as the group name for members who don't own
     * a tag-driven room.
     */
    private String roomTitle;
    /**
     * Distinct smart-tag group titles, rebuilt by groupTitle each time setupLayout runs.
     */
    private List<String> listTilte;
    /**
     * Tags that define membership of a dynamic room; null until set from the intent, the tag list
     * callback or the tag picker result. checkListTag and setupLayout iterate over it.
     */
    private List<Tags> selectedList = null;
    /**
     * Set by a title save, a tag update or a socket participant change; together with
     * isDeleteHistory it makes onBackClick return RESULT_OK with extras.
     */
    private boolean isUpdatedTitle = false;
    private boolean isDeleteHistory = false;

    private boolean locked;
    private int mode = -1;
    /**
     * Snapshot taken from the intent's room; setupLayout draws the snooze and do-not-disturb
     * switches from these copies, while updateUI reads chatRoomItem directly.
     */
    private boolean isSnoozed = false;
    private boolean notdisturb = false;
    /**
     * True for rooms whose members follow tags: the screen shows the tag section and loads tags
     * instead of room detail.
     */
    private boolean dynamic_status;
    /**
     * AND/OR tag filter; setupLayout maps it to the filter on or off label.
     */
    private String operator;
    /**
     * Owner id used by setupLayout to choose the owner layout; showTagList replaces it when the
     * server reports an owner.
     */
    private String owner_room;
    /**
     * Participant count that includes the current user; shown less one in tv_number_user and
     * returned as filter_user_size. After a tag pick it becomes the size of UserChatResultList's
     * data.
     */
    private int total_user;

    private ChatInfoGroupPresenter chatInfoGroupPresenter;

    /**
     * Chooses which operator mapping setupLayout uses; true once tags were loaded from the server
     * or picked, false otherwise.
     */
    private boolean isLoadListTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_chat_group_info);
        // Styles and attaches listeners to views of this layout, so it must follow setContentView.
        setupSegmentedControl();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Every later step reads chatRoomItem, so the launching intent is expected to carry
            // the room wrapped with Parceler under this key.
            if (bundle.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
                chatRoomItem = Parcels.unwrap(bundle.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));
                roomTitle = bundle.getString("ROOM_TITLE");
                // Local copies of room state taken once; drawing for dynamic rooms in setupLayout
                // uses these copies rather than chatRoomItem.
                dynamic_status = chatRoomItem.dynamic_status;
                operator = chatRoomItem.tag_operator;
                selectedList = chatRoomItem.selectedTags;
                total_user = chatRoomItem.total_participants;
                locked = chatRoomItem.locked;
                notdisturb = chatRoomItem.settings.notdisturb;
                isSnoozed = chatRoomItem.isSnoozed();
                owner_room = chatRoomItem.owner;

                // A tag-driven room is shown locked with the lock switch frozen, and adding
                // contacts by hand is hidden, since its members come from the tags.
                if (chatRoomItem.dynamic_status) {
                    swLockChat.setChecked(true);
                    swLockChat.setEnabled(false);
                    llAddContact.setVisibility(View.GONE);

                }


            }
        }
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ChatRoomsDataRepository chatRoomsRepository = new ChatRoomsDataRepository(serverAPI);
        WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(this);
        // The presenter works against the chat rooms repository; bindView makes this activity the
        // target of its callbacks until onDestroy unbinds it.
        chatInfoGroupPresenter = new ChatInfoGroupPresenter(chatRoomsRepository);
        chatInfoGroupPresenter.bindView(this);

        isLoadListTag = false;

        // Dynamic rooms show the tag section; others get the participant list. participantAdapter
        // is only created in the non-dynamic branch, which is why later uses check it for null.
        if (dynamic_status) {

            layout_participants.setVisibility(View.GONE);
            layout_tags.setVisibility(View.VISIBLE);
            tv_header_dynamic_status.setText(getResources().getString(R.string.txt_tags));
            participantsnumber.setVisibility(View.GONE);

        } else {
            layout_participants.setVisibility(View.VISIBLE);
            layout_tags.setVisibility(View.GONE);
            participantAdapter = new ParticipantAdapter(getLayoutInflater(),
                    this, this, chatRoomItem, whiteLabelRepository.callingFeatureAvailable());
            rvParts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvParts.setAdapter(participantAdapter);
            tv_header_dynamic_status.setText(getResources().getString(R.string.txt_participants));
            participantsnumber.setVisibility(View.VISIBLE);
        }

        photoAdapter = new PhotoAdapter(getLayoutInflater(), this);
        audioAdapter = new AudioAdapter(getLayoutInflater(), this);
        videoAdapter = new VideoAdapter(getLayoutInflater(), this);

        // Assets use a four-column grid with the photo adapter attached first; the segment
        // listener swaps adapters later.
        rvAsset.setLayoutManager(new GridLayoutManager(this, 4));
        rvAsset.setAdapter(photoAdapter);

        // Shows the spinner and hides content until the first detail or tag callback arrives.
        setupUI();

        // Dynamic rooms load tags and set isLoadListTag so setupLayout uses the loaded-list filter
        // mapping; others load room detail. Assets load in both cases.
        if (dynamic_status) {
            chatInfoGroupPresenter.loadListTag(chatRoomItem.room_id);
            isLoadListTag = true;
        } else {
            chatInfoGroupPresenter.getChatRoomDetail(chatRoomItem.room_id);
        }
        chatInfoGroupPresenter.getAsset(chatRoomItem.room_id);
        // Registers chatEventListener so lock and participant events pushed over the socket reach
        // this screen.
        Dependencies.getSocketManager().connect(chatEventListener);


    }

    private void setupUI() {
        llContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Fixed 50 by 50 pixel spinner placed by margins at mid-screen, lifted by its own height;
        // on a 1080 by 1920 screen the margins are 540 left and 910 top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
        layoutParams.setMargins(UIUtils.getScreenWidth(ChatInfoGroupActivity.this) / 2, UIUtils.getScreenHeight(ChatInfoGroupActivity.this) / 2 - 50, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        edtGroupName.clearFocus();
        // Saves the title when the keyboard's Done action or a hardware Enter key-down arrives;
        // any other action returns false so default handling goes on.
        edtGroupName.setOnEditorActionListener((v, actionId, event) -> {
            boolean isEnterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_DONE && !isEnterDown) {
                return false;
            }
            // the user is done typing.
            String title = edtGroupName.getText().toString().trim();
            // A trimmed empty title gets an inline error and nothing is sent; returning true in
            // both cases consumes the action.
            if (!title.isEmpty()) {
                chatInfoGroupPresenter.updateRoomTitle(title, chatRoomItem.room_id);
            } else {
                edtGroupName.setError(getString(R.string.empty_title_chat));
            }
            return true;
        });
    }

    private void setupSegmentedControl() {
        // The brand color from settings tints the back arrow, the segment control and the add and
        // assign labels; when it is null or empty the layout's own colors stay. A non-empty value
        // must be a string Color.parseColor accepts, such as #RRGGBB.
        String color = FileUtils.getBrandLinkColorFromSetting(this);
        if (color != null && !color.isEmpty()) {
            tvAddAssign.setTextColor(Color.parseColor(color));
            tvTextAssign.setTextColor(Color.parseColor(color));
            segmentAsset.setTintColor(Color.parseColor(color));
            ivBackArrow.setColorFilter(Color.parseColor(color));
            ivNumOfUsersSelected.setColorFilter(Color.parseColor(color));
            txtAdd.setTextColor(Color.parseColor(color));
            txtTextAdd.setTextColor(Color.parseColor(color));

            tvAddAssignGroup.setTextColor(Color.parseColor(color));
            tvTextAssignGroup.setTextColor(Color.parseColor(color));

        }
        // Each segment swaps rvAsset's adapter and shows the empty placeholder addView when that
        // adapter holds no items.
        segmentAsset.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btnImages:
                    rvAsset.setAdapter(photoAdapter);
                    if (photoAdapter.getDataSource().size() == 0)
                        addView.setVisibility(View.VISIBLE);
                    else
                        addView.setVisibility(View.GONE);
                    break;
                case R.id.btnAudio:
                    rvAsset.setAdapter(audioAdapter);
                    if (audioAdapter.getDataSource().size() == 0)
                        addView.setVisibility(View.VISIBLE);
                    else
                        addView.setVisibility(View.GONE);
                    break;
                case R.id.btnVideo:
                    rvAsset.setAdapter(videoAdapter);
                    if (videoAdapter.getDataSource().size() == 0)
                        addView.setVisibility(View.VISIBLE);
                    else
                        addView.setVisibility(View.GONE);
                    break;
            }
        });
    }

    /**
     * Redraws the non-tag screen from chatRoomItem: picks ADMIN or OTHER by comparing the stored
     * user with the room owner, then sets which name, lock, contact and owner rows show and the
     * states of the lock, do-not-disturb and snooze switches.
     */
    private void updateUI() {
        UserDBEntity currentUser = UserDBEntity.get();
        if (currentUser != null && currentUser.user_id.equals(chatRoomItem.owner)) {
            llName.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
            llAdminGroup.setVisibility(View.VISIBLE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_explode);
            tvExplodeOrLeave.setText(getString(R.string.explode));
            mode = ADMIN;
            setTitleRoomChat();
        } else {
            llName.setVisibility(View.GONE);
            llLock.setVisibility(View.VISIBLE);

            llAdminGroup.setVisibility(View.GONE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_leave);
            tvExplodeOrLeave.setText(getString(R.string.leave));
            // Non-owners see a read-only name; without a title it falls back to a count-based
            // group title, where 6 participants gives the format argument 5.
            if (!TextUtils.isEmpty(chatRoomItem.title)) {
                tvGroupName.setText(chatRoomItem.title);
            } else {
                int numberOfMember = chatRoomItem.total_participants - 1;
                String title = String.format(getString(R.string.chat_title_group), numberOfMember);
                tvGroupName.setText(title);
            }

            mode = OTHER;
        }

        // Non-owners see a lock icon and may add contacts only while the room is unlocked; the
        // owner instead gets the lock switch row and its explanatory text.
        if (mode == OTHER) {
            tvMessageConversation.setVisibility(View.GONE);
            swLock.setVisibility(View.VISIBLE);
            llLockChat.setVisibility(View.GONE);
            if (chatRoomItem.locked) {
                ivLock.setImageResource(R.drawable.icn_chatinfo_lock);
                llAddContact.setVisibility(View.GONE);
            } else {
                ivLock.setImageResource(R.drawable.icn_chatinfo_lock_open);
                llAddContact.setVisibility(View.VISIBLE);
            }

        } else {
            tvMessageConversation.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
            swLock.setVisibility(View.GONE);
            llLockChat.setVisibility(View.VISIBLE);
        }


        // Count of other users, leaving out the current one. Up to five fit in the preview, so the
        // overflow row hides; otherwise it shows the surplus, so total_participants 9 gives 8
        // others and "+3".
        int totalParticipants = chatRoomItem.total_participants - 1;
        if (totalParticipants <= NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS) {
            llOtherContact.setVisibility(View.GONE);
        } else if (currentUser != null
                && currentUser.user_id.equals(chatRoomItem.owner) && totalParticipants == NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS) {
            llOtherContact.setVisibility(View.GONE);
        } else {
            llOtherContact.setVisibility(View.VISIBLE);
            tvContent.setText(getString(R.string.plus_contacts, totalParticipants - NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS));
        }

        // The owner card shows the stored user when they own the room, else the room's owner
        // entity; with no owner entity the card is hidden and the participant count is not
        // written.
        if (currentUser != null && currentUser.user_id.equals(chatRoomItem.owner)) {
            AWSUtils.displayCircularImage(this, adminAvatar, currentUser.image_path, currentUser.image_name);
            tvNameAdmin.setText(currentUser.first_name + " " + currentUser.last_name);
            tvLocationAdmin.setText(currentUser.location);

            int participants = chatRoomItem.total_participants - 1;
            participantsnumber.setText("(" + participants + ")");
        } else {
            if (chatRoomItem.getUserOwner() != null) {
                AWSUtils.displayCircularImage(this, adminAvatar, chatRoomItem.getUserOwner().image_path,
                        chatRoomItem.getUserOwner().image_name_small);
                tvNameAdmin.setText(chatRoomItem.getUserOwner().first_name + " " + chatRoomItem.getUserOwner().last_name);
                if (chatRoomItem.getUserOwner().location != null && !chatRoomItem.getUserOwner().location.isEmpty())
                    tvLocationAdmin.setText(chatRoomItem.getUserOwner().location);

                int participants = chatRoomItem.total_participants - 1;
                participantsnumber.setText("(" + participants + ")");
            } else {
                llAdminGroup.setVisibility(View.GONE);
            }
        }

        // Lock text and switch follow chatRoomItem.locked, so a refresh shows whatever the server
        // returned.
        if (chatRoomItem.locked) {
            tvMessageConversation.setText(getString(R.string.message_contacts_conversation_disable));
            swLockChat.setChecked(true);
        } else {
            tvMessageConversation.setText(getString(R.string.message_contacts_conversation_enabled));
            swLockChat.setChecked(false);
        }

        if (chatRoomItem.settings.notdisturb) {
            swDisturb.setChecked(true);
        } else {
            swDisturb.setChecked(false);
        }
        // snoozed_until is in seconds; DateUtils turns it into a Date and the label shows its
        // distance from now.
        if (chatRoomItem.isSnoozed()) {
            swSnooze.setChecked(true);
            tvSnooze.setVisibility(View.VISIBLE);
            Date date = DateUtils.dateFromSecond(chatRoomItem.snoozed_until);
            tvSnooze.setText(String.format(getString(R.string.txt_snooze_chat, DateUtils.getDateFormatAdd(Calendar.getInstance().getTime(), date))));
        } else {
            tvSnooze.setVisibility(View.GONE);
            swSnooze.setChecked(false);
        }
    }

    @OnClick(R.id.swLockChat)
    public void onClickLock() {
        // Decides from the last known lock state, which updateChatRoomAfterLock and
        // updateChatRoomAfterUnLock keep current; the explanatory text changes at once, before the
        // server replies.
        if (chatRoomItem.locked) {
            tvMessageConversation.setText(getString(R.string.message_contacts_conversation_enabled));
            chatInfoGroupPresenter.unLockChatRoom(chatRoomItem.room_id);
        } else {
            tvMessageConversation.setText(getString(R.string.message_contacts_conversation_disable));
            chatInfoGroupPresenter.lockChatRoom(chatRoomItem.room_id);
        }
    }

    @OnClick(R.id.llAddContact)
    public void onClickAddContact() {
        // Opens the participant editor with the current list; once updateUIDetail has run, users
        // no longer holds the current user.
        Navigator.openEditParticipant(this, chatRoomItem, chatRoomItem.users);
    }

    @OnClick(R.id.llOtherContact)
    public void onClickOtherContact() {
        Navigator.openListParticipant(this, chatRoomItem);
    }

    @OnClick(R.id.ivBackArrow)
    public void onBackClick() {
        // The caller gets RESULT_OK only when the title, tags or participant count may have
        // changed or the history was cleared. The title extra comes from the edit field, which
        // holds the count-based group title when none was set. Otherwise the screen just finishes
        // with no result.
        if (isUpdatedTitle || isDeleteHistory) {
            Intent intent = new Intent();
            intent.putExtra("title", Objects.requireNonNull(edtGroupName.getText()).toString());
            intent.putExtra("DeleteHistory", isDeleteHistory);
            intent.putExtra("filter_user_size", total_user);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            finish();
        }

    }

    @OnClick(R.id.llAssign)
    public void onClickAssignAdmin() {

        // The dialog is only shown; no presenter call follows from this handler.
        Dialog dialogAssignAdmin = DialogFactory.createAssignAdminDialog(this, getString(R.string.đialog_header_assign_admin_in_info_chat),getString(R.string.assign_admin_message));
        dialogAssignAdmin.show();

    }

    @OnClick(R.id.llExplode)
    public void onExplodeClick() {
        UserDBEntity currentUser = UserDBEntity.get();
        // Owners may destroy the room for everyone, other members can only leave it. Both paths go
        // through a confirm dialog whose btnSubscribe button performs the action.
        if (currentUser != null && currentUser.user_id.equals(chatRoomItem.owner)) {
            Dialog dialogExplode = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                    getString(R.string.confirm_explode_room_msg),
                    getString(R.string.cancel),
                    getString(R.string.explode));
            dialogExplode.show();

            dialogExplode.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                dialogExplode.dismiss();
                chatInfoGroupPresenter.explodeChatRoom(chatRoomItem);
            });


        } else {
            Dialog dialogExplode = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                    getString(R.string.confirm_leave_room),
                    getString(R.string.cancel),
                    getString(R.string.leave));
            dialogExplode.show();

            dialogExplode.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                dialogExplode.dismiss();
                chatInfoGroupPresenter.leaveRoom(chatRoomItem.room_id);

            });
        }

    }

    @OnClick(R.id.llDelete)
    public void onDeleteClick() {
        Dialog dialogDelete = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                getString(R.string.confirm_delete_room_msg),
                getString(R.string.cancel),
                getString(R.string.clear_history));
        dialogDelete.show();

        // History is cleared only after confirmation; success sets isDeleteHistory in
        // updateChatRoomsUIAfterDelete so the caller learns of it on back.
        dialogDelete.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            dialogDelete.dismiss();
            chatInfoGroupPresenter.deleteChatRoom(chatRoomItem);
        });
    }

    @OnClick(R.id.swSnooze)
    public void onSnoozeClick() {
        // A future snoozed_until means the room is snoozed, so a tap lifts the snooze at once;
        // otherwise the user confirms first. Seconds are scaled to milliseconds, so 1,500 seconds
        // becomes 1,500,000 ms, and the double factor keeps the product from wrapping around.
        Calendar cal = Calendar.getInstance();
        double snooze = 1000.0;
        if (chatRoomItem.snoozed_until * snooze > cal.getTimeInMillis()) {
            chatInfoGroupPresenter.unSnoozeChatRoom(chatRoomItem);// unsnooze here
        } else {
            Dialog dialogSnooze = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                    getString(R.string.confirm_snooze_room_msg),
                    getString(R.string.cancel),
                    getString(R.string.snooze));
            dialogSnooze.show();
            ButterKnife.findById(dialogSnooze, com.belredex.allysian.R.id.btnSubscribe).setOnClickListener(v -> {
                dialogSnooze.dismiss();
                chatInfoGroupPresenter.snoozeChatRoom(chatRoomItem);
            });
            // The switch has already toggled itself on the tap, so cancelling flips it back to its
            // state before the tap.
            ButterKnife.findById(dialogSnooze, com.belredex.allysian.R.id.btnCancel).setOnClickListener(v -> {
                dialogSnooze.dismiss();
                swSnooze.setChecked(!swSnooze.isChecked());
            });
        }
    }

    @OnClick(R.id.ivNumOfUsersSelected)
    public void onNumOfUsersSelected() {

        // Opens the full participant list; the false flag goes to Navigator unchanged.
        Navigator.openListParticipantFromChatInfo(this, chatRoomItem, false);
    }

    /**
     * Receives fresh room detail: hides the spinner, replaces chatRoomItem, drops the current user
     * from users, fills the participant preview and then redraws through updateUI. With no stored
     * user, the filtered list ends up empty.
     */
    @Override
    public void updateUIDetail(ChatRoomItem chatRoomItem) {
        llContainer.setVisibility(View.VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        this.chatRoomItem = chatRoomItem;
        List<UserEntity> temp = new ArrayList<>();
        UserDBEntity currentUser = UserDBEntity.get();
        for (int i = 0; i < chatRoomItem.users.size(); i++) {
            if (currentUser != null && !currentUser.user_id.equals(chatRoomItem.users.get(i).user_id))
                temp.add(chatRoomItem.users.get(i));
        }
        chatRoomItem.users = temp;

        // Fewer than five users are all shown; five or more show only the first five, so 7 others
        // shows users 0 to 4.
        if (chatRoomItem.users.size() < NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS) {
            if (participantAdapter != null) participantAdapter.setDataSource(chatRoomItem.users);

        } else {
            List<UserEntity> userEntities = new ArrayList<>();
            for (int i = 0; i < NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS; i++) {
                userEntities.add(chatRoomItem.users.get(i));
            }
            if (participantAdapter != null) participantAdapter.setDataSource(userEntities);

        }
        updateUI();
    }

    /**
     * Runs after the server accepts new tags: the picker result already put them in selectedList,
     * so they are marked checked and redrawn, and isUpdatedTitle makes onBackClick report the
     * change.
     */
    @Override
    public void updateTagsDynamicRomChat(ChatRoomItem chatRoomItem) {
        checkListTag();
        setupLayout();
        isUpdatedTitle = true;

    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only items of type 1 reach the photo adapter. The placeholder depends on the size of the
     * whole list, not of the photo subset.
     */
    @Override
    public void updateAsset(List<AssetData> assetData) {

        List<AssetData> photoAsset = new ArrayList<>();
        for (AssetData item : assetData) {
            switch (item.type) {
                case 1:
                    photoAsset.add(item);
                    break;
                default:
                    break;
            }
        }
        if (assetData.size() == 0) {
            setVisible(true);
        } else {
            setVisible(false);
            photoAdapter.setDataSource(photoAsset);
        }

    }

    /**
     * true shows only the placeholder; false shows the asset grid and the segment control.
     */
    @Override
    public void setVisible(boolean isEmpty) {
        addView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rvAsset.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        segmentAsset.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * After a title save the field stops taking focus, and isUpdatedTitle lets onBackClick return
     * the new title.
     */
    @Override
    public void showUpdatedRoomTitleUi() {

        UIUtils.hideSoftKeyboard(this);
        edtGroupName.setFocusable(false);
        isUpdatedTitle = true;
        Toast.makeText(this, R.string.update_title_success, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showUpdateTitleErrorUi(Throwable e) {
        UIUtils.hideSoftKeyboard(this);
        edtGroupName.clearFocus();
        Toast.makeText(this, R.string.error_update_title, Toast.LENGTH_SHORT).show();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * super.onBackPressed closes the screen without the result that onBackClick would set.
     */
    @Override
    public void deleteRoomSuccess() {

        super.onBackPressed();
    }

    @Override
    public void showLoadingChatRoomsError(@NonNull Throwable e) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Refetches room detail; updateUIDetail then redraws the snooze switch and label from the
     * server's room.
     */
    @Override
    public void updateChatRoomsUIAfterSnoozed(@NonNull ChatRoomItem item, SnoozeChatRoomResponse.Room room) {
        Toast.makeText(this, R.string.message_snooze_success, Toast.LENGTH_SHORT).show();
        chatInfoGroupPresenter.getChatRoomDetail(chatRoomItem.room_id);
    }

    @Override
    public void updateChatRoomsUIAfterUnSnoozed(@NonNull ChatRoomItem item, SnoozeChatRoomResponse.Room room) {
        Toast.makeText(this, R.string.message_unsnooze_success, Toast.LENGTH_SHORT).show();
        chatInfoGroupPresenter.getChatRoomDetail(chatRoomItem.room_id);
    }

    /**
     * Only the lock flag is copied; onClickLock reads it on the next tap.
     */
    @Override
    public void updateChatRoomAfterLock(ChatRoomItem chatRooms) {

        chatRoomItem.locked = chatRooms.locked;
        Toast.makeText(this, R.string.message_lock_chatroom_success, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void updateChatRoomAfterUnLock(ChatRoomItem chatRooms) {
        chatRoomItem.locked = chatRooms.locked;
        Toast.makeText(this, R.string.message_unlock_chatroom_success, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showNoAsset() {
        addView.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.message_no_assetdata, Toast.LENGTH_SHORT).show();

    }

    /**
     * Refetches room detail so the participant preview and counts match the server.
     */
    @Override
    public void showDeleteCompelete() {

        chatInfoGroupPresenter.getChatRoomDetail(chatRoomItem.room_id);
        Toast.makeText(this, R.string.message_remove_success, Toast.LENGTH_SHORT).show();

    }

    /**
     * Reloaded participant page, filtered to others and capped at five as in updateUIDetail. This
     * activity requests it only when participantAdapter exists. The overflow text uses
     * total_participants rather than the list size, so 10 participants gives "+4".
     */
    @Override
    public void updateParticipantList(List<UserEntity> entities) {
        List<UserEntity> temp = new ArrayList<>();
        UserDBEntity currentUser = UserDBEntity.get();
        for (int i = 0; i < entities.size(); i++) {
            if (currentUser != null && !entities.get(i).user_id.equals(currentUser.user_id))
                temp.add(entities.get(i));
        }
        chatRoomItem.users = temp;

        if (chatRoomItem.users.size() < NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS) {
            participantAdapter.setDataSource(chatRoomItem.users);
            llOtherContact.setVisibility(View.GONE);
        } else {
            List<UserEntity> userEntities = new ArrayList<>();
            for (int i = 0; i < NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS; i++) {
                userEntities.add(chatRoomItem.users.get(i));
            }
            participantAdapter.setDataSource(userEntities);
            if (chatRoomItem.users.size() == NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS) {
                llOtherContact.setVisibility(View.GONE);
            }
            if (chatRoomItem.users.size() > NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS) {
                llOtherContact.setVisibility(View.VISIBLE);
                tvContent.setText(getString(R.string.plus_contacts, chatRoomItem.total_participants - 1 - NUMBER_USER_MAXIMUM_SHOW_ON_PARTICIPANTS));
            }
        }

    }

    @Override
    public void showLoadingContactsError() {
        Toast.makeText(this, R.string.message_not_load_participants, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Leaving closes the screen with no result set.
     */
    @Override
    public void leaveRoomSuccessFully() {
        Toast.makeText(this, R.string.message_left_room, Toast.LENGTH_SHORT).show();
        finish();

    }

    /**
     * Only records the cleared history for onBackClick; the screen stays open.
     */
    @Override
    public void updateChatRoomsUIAfterDelete(ChatRoomItem Item) {
        Toast.makeText(this, R.string.message_clear_history, Toast.LENGTH_SHORT).show();
        isDeleteHistory = true;
    }

    @Override
    public void updateChatRoomsUIAfterExplode(@NonNull ChatRoomItem item) {


    }

    /**
     * The presenter's answer to checkExistRoom; a null room opens nothing.
     */
    @Override
    public void openChatRoom(ChatRoomItem item) {
        if (item != null) {
            Navigator.openConversation(this, item);
        }
    }

    @Override
    public void showErrorMessage(Throwable e) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Tag list callback for dynamic rooms. A non-empty list replaces selectedList and, when given,
     * the operator and owner, loads tag colors, marks the tags checked and draws them. An empty
     * list keeps any earlier selection, switches the header to participants, shows the count less
     * one and hides the owner card. A null list only hides the spinner.
     */
    @Override
    public void showTagList(List<Tags> tagsList, String operator, String owner) {
        llContainer.setVisibility(View.VISIBLE);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (tagsList != null && tagsList.size() > 0) {
            selectedList = tagsList;
            if (operator != null) {
                this.operator = operator;
            }
            if (owner != null) {
                this.owner_room = owner;
            }
            getColorFromWhiteLabelSetting();
            checkListTag();
            setupLayout();
        } else if (tagsList != null && tagsList.size() == 0) {
            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            tv_header_dynamic_status.setText(getResources().getString(R.string.txt_participants));

            tv_number_user.setText("" + (chatRoomItem.total_participants - 1));
            llAdminGroupOwner.setVisibility(View.GONE);
            setupLayout();
        }


    }

    /**
     * Asks the presenter whether a one-to-one room with this user exists; its answer arrives in
     * openChatRoom.
     */
    @Override
    public void onChatIconClick(UserEntity user) {
        chatInfoGroupPresenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(user));
    }

    /**
     * Only the owner may remove users; after confirmation a one-element id list is sent, while
     * other members get a not-owner toast.
     */
    @Override
    public void onRemoveParticipant(UserEntity user) {

        UserDBEntity currentUser = UserDBEntity.get();
        if (currentUser != null && chatRoomItem.owner.equals(currentUser.user_id)) {
            List<String> userIds = new ArrayList<>();
            userIds.add(user.user_id);

            Dialog dialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                    getString(R.string.message_remove_participant),
                    getString(R.string.cancel),
                    getString(R.string.remove));
            dialog.show();

            ButterKnife.findById(dialog, R.id.btnSubscribe).setOnClickListener(v -> {
                dialog.dismiss();
                chatInfoGroupPresenter.removeParticipant(chatRoomItem.room_id, userIds);
            });


        } else {
            Toast.makeText(this, R.string.message_not_owner, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClickAvatar(Context mContext, UserEntity user) {
        Navigator.openUserProfile(this, user.user_id);
    }

    @Override
    public void onItemClicked(AssetData entity) {
        Navigator.openImageViewerActivity(this, entity.file_url);
    }

    /**
     * Handles the tag picker's OK result: reads the chosen tag ids and filter operator, takes the
     * participant count from UserChatResultList's data, stores the picked tags and sends ids and
     * operator to the server. If either key is absent, an empty id list and an empty operator are
     * sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAG_REQUEST_CODE:
                    String operator = "";
                    ArrayList<String> tag_id_array = new ArrayList<>();
                    Bundle bundle = data.getExtras();
                    if (bundle != null &&
                            bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") &&
                            bundle.containsKey("SelectingTagsActivity.FILTER")) {

                        operator = bundle.getString("SelectingTagsActivity.FILTER");
                        tag_id_array = (ArrayList<String>) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
                    }
                    total_user = UserChatResultList.getInstance().getData().size();
                    this.operator = operator;
                    this.selectedList = Parcels.unwrap(data.getParcelableExtra("SelectingTagsActivity.TAGS"));
                    EditChatRoomRequest editChatRoomRequest = new EditChatRoomRequest(tag_id_array, operator);
                    // Makes setupLayout read the operator with the loaded-list mapping, in which
                    // anything but OR shows the filter as on.
                    isLoadListTag = true;

                    chatInfoGroupPresenter.updateTagsDynamicRomChat(this.chatRoomItem, editChatRoomRequest);
                    break;
            }
        }
    }

    /*****************************************
     *   TAGS DYNAMIC CHAT
     *******************************************/

    private ChatEventListener chatEventListener = new ChatEventListener() {

        @Override
        public void onCreateRoomEvent(ChatRoomItem chatRoomItem) {

        }


        @Override
        public void onNewChatRoomEvent(String room_id) {

        }

        @Override
        public void onClearHistoryEvent(String room_id, ChatRoomItem chatRoomItem, int numUnread) {

        }

        // Participant adds and removes both refresh counts and the preview through updateUISocket;
        // the other room events are ignored here.
        @Override
        public void onAddParticipantEvent(ParticipantRoomEvent participantRoomEvent) {
            updateUISocket(participantRoomEvent);
        }

        @Override
        public void onRemoveParticipantEvent(ParticipantRoomEvent participantRoomEvent) {
            updateUISocket(participantRoomEvent);
        }

        @Override
        public void onReadRoomEvent(ChatReadRoomEvent chatReadRoomEvent) {

        }

        @Override
        public void onDeleteRoomEvent(ChatRoomItem chatRoomItem) {

        }

        @Override
        public void onLeaveEvent(UserEntity user, ChatRoomItem chatRoomItem) {

        }

        // Socket callbacks are posted to the UI thread because they change views; a lock also
        // sends Navigator's lock broadcast, an unlock does not.
        @Override
        public void onLockChat(LockChat chat) {
            ChatInfoGroupActivity.this.runOnUiThread(() -> {
                upDateUILock(true, chat);
                Navigator.sendBroadLockChat(ChatInfoGroupActivity.this);
            });

        }

        @Override
        public void onUnLockChat(LockChat chat) {
            ChatInfoGroupActivity.this.runOnUiThread(() -> {
                upDateUILock(false, chat);


            });
        }
    };


    /**
     * Marks every selected tag as checked so updateTagItemUI draws it in the selected style;
     * selectedList must be non-null here.
     */
    private void checkListTag() {
        for (Tags tag : selectedList) {
            tag.isChecked = true;
        }
    }

    /**
     * Rebuilds the tag flow layout from selectedList and sets the owner or member controls of a
     * dynamic room. Views are removed first, so repeated calls do not duplicate chips. Children
     * come in order: a PRIVATE header with private tags for the owner only, then one header per
     * smart-tag group followed by that group's tags.
     */
    private void setupLayout() {
        layoutFlow.removeAllViews();
        UserDBEntity currentUser = UserDBEntity.get();
        // Ownership is judged by owner_room, not chatRoomItem.owner, so an owner reported by
        // showTagList takes effect.
        if (currentUser != null && currentUser.user_id.equals(owner_room)) {

            llName.setVisibility(View.VISIBLE);
            llLock.setVisibility(View.GONE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_explode);
            tvExplodeOrLeave.setText(getString(R.string.explode));
            ivMessageAdminOwner.setVisibility(View.GONE);
            llAdminGroupOwner.setVisibility(View.VISIBLE);
            AWSUtils.displayCircularImage(this, adminAvatarOwner, currentUser.image_path, currentUser.image_name);
            tvNameAdminOwner.setText(currentUser.first_name + " " + currentUser.last_name);
            tvLocationAdminOwner.setText(currentUser.location);
            participantsnumber.setText("(" + chatRoomItem.total_participants + ")");

            setTitleRoomChat();
            mode = ADMIN;

            View view = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
            TextView tv_title_group_tag = ButterKnife.findById(view, R.id.tv_title_group_tag);
            tv_title_group_tag.setText("Private".toUpperCase());
            layoutFlow.addView(view);
            // Records whether any private tag was added; if none was, the PRIVATE header inflated
            // above is removed again.
            boolean flag = false;
            for (Tags tag : selectedList) {
                if (tag.type.equals("tag") || tag.type.equals("Private")) {
                    addTagChild(tag, "simple");
                    flag = true;
                }
            }
            if (!flag) {
                layoutFlow.removeView(view);

            }
        } else {
            llName.setVisibility(View.GONE);
            llLock.setVisibility(View.VISIBLE);
            llAdminGroupOwner.setVisibility(View.GONE);
            ivExplodeOrLeave.setImageResource(R.drawable.icn_chatinfo_leave);
            tvExplodeOrLeave.setText(getString(R.string.leave));
            tvGroupName.setText(roomTitle);
            mode = OTHER;
        }
        // Both branches hide llAddContact, since membership follows the tags.
        if (mode == OTHER) {
            ivLock.setImageResource(chatRoomItem.locked ? R.drawable.icn_chatinfo_lock : R.drawable.icn_chatinfo_lock_open);
            llAddContact.setVisibility(View.GONE);
        } else {
            ivLock.setImageResource(chatRoomItem.locked ? R.drawable.icn_chatinfo_lock : R.drawable.icn_chatinfo_lock_open);
            llAddContact.setVisibility(View.GONE);
        }

        if (notdisturb) {
            swDisturb.setChecked(true);
        } else {
            swDisturb.setChecked(false);
        }

        if (isSnoozed) {
            swSnooze.setChecked(true);
            tvSnooze.setVisibility(View.VISIBLE);
            Date date = DateUtils.dateFromSecond(chatRoomItem.snoozed_until);
            String strDate = DateUtils.getDateFormatAdd(Calendar.getInstance().getTime(), date);
            tvSnooze.setText(String.format(getString(R.string.txt_snooze_chat, strDate)));
        } else {
            tvSnooze.setVisibility(View.GONE);
            swSnooze.setChecked(false);
        }

        // Headers follow groupTitle's first-seen order; each pass walks all of selectedList, so a
        // tag lands under the header equal to its group title. Tags in the Rank group use the star
        // layout.
        listTilte = groupTitle();
        if (listTilte != null && listTilte.size() > 0) {
            for (String title : listTilte) {
                View view = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                TextView tv_title_group_tag = ButterKnife.findById(view, R.id.tv_title_group_tag);
                tv_title_group_tag.setText(title.toUpperCase());
                layoutFlow.addView(view);
                for (Tags tag : selectedList) {
                    if (tag.type.equals("smart_tag") || tag.type.equals("Smart")) {
                        if (tag.tag_group != null && tag.tag_group.title.equals(title)) {
                            if (tag.tag_group.title.equals("Rank")) {
                                addTagChild(tag, "rank");
                            } else {
                                addTagChild(tag, "simple");
                            }
                        }
                    }
                }
            }
        }

        // Two mappings of the same operator: without a loaded tag list only AND reads as filter
        // on; with one, only OR reads as off. An empty operator shows off in the first and on in
        // the second. The count is total_user less one, so 12 shows 11.
        if (operator != null && !isLoadListTag) {
            if (operator.equals("AND")) {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_on));
            } else {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_off));
            }
            tv_number_user.setText("" + (total_user - 1));
        } else if (operator != null && isLoadListTag) {
            if (operator.equals("OR")) {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_off));
            } else {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_on));
            }

            tv_number_user.setText("" + (total_user - 1));
        }


        // With a single tag the AND/OR choice has no effect, so the filter label is hidden;
        // nothing here shows it again.
        if (selectedList != null && selectedList.size() == 1) {
            tv_filter.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates one tag chip into layoutFlow, styled for its checked state and opening tag details
     * on tap. "simple" shows the full title; any other type uses the rank layout and splits the
     * title on spaces: with more than three words the third is parsed as a star count and the
     * first becomes the label, so "Gold level 3 stars" gives Gold with three stars. A non-numeric
     * third word makes Integer.parseInt throw.
     */
    private void addTagChild(Tags tag, String type) {
        View view = null;
        String[] rankTitle = null;
        LinearLayout layoutRankStart = null;
        TextView txtTitle = null;
        if (type.equals("simple")) {
            view = getLayoutInflater().inflate(R.layout.item_simple_tag_title, layoutFlow, false);
            txtTitle = ButterKnife.findById(view, R.id.txtTitle);
        } else {
            view = getLayoutInflater().inflate(R.layout.item_rank_tag_title, layoutFlow, false);
            layoutRankStart = ButterKnife.findById(view, R.id.layoutRankStart);
            txtTitle = ButterKnife.findById(view, R.id.txtTitle);

            rankTitle = tag.title.split(" ");

            if (rankTitle.length > 3) {
                int index = Integer.parseInt(rankTitle[2]);
                for (int i = 0; i < index; i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 4, 0);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.drawable.icn_rank_start);
                    layoutRankStart.addView(imageView);
                }
            }
        }
        Tags finalTags = tag;

        view.setOnClickListener(v -> {

            Navigator.openTagDetails(this, finalTags, null, false);

        });
        updateTagItemUI(tag, view);
        if (type.equals("simple")) {
            txtTitle.setText(tag.title);
        } else {
            txtTitle.setText(rankTitle[0]);
        }


        layoutFlow.addView(view);
    }

    /**
     * Unchecked tags get grey text and the plain background; checked ones get white text and the
     * selected background.
     */
    private void updateTagItemUI(Tags tag, View view) {
        TextView textView = ButterKnife.findById(view, R.id.txtTitle);
        LinearLayout lnTags = ButterKnife.findById(view, R.id.lnTags);
        if (!tag.isChecked) {
            textView.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(lnTags, tag, false);
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTags, tag, true);
        }
    }

    /**
     * Chip colors as color strings, null until getColorFromWhiteLabelSetting runs; while null,
     * settingWhiteLabelTags falls back to drawable resources.
     */
    private String smartTagsColor;
    private String privateTagsColor;
    private String smartTagsSelectedColor;
    private String privateTagsSelectedColor;

    /**
     * Takes the four chip colors from whiteLabelSettingPresenter when it exists, else from fixed
     * defaults; in this class only showTagList's non-empty branch calls it.
     */
    private void getColorFromWhiteLabelSetting() {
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
     * Private tags (type tag or Private) get the private color and every other type the smart
     * color; select picks the selected variant. Only privateTagsColor and smartTagsColor are
     * checked before the color-string path is taken, and a null view is left untouched.
     */
    private void settingWhiteLabelTags(LinearLayout view, Tags tag, boolean select) {
        if (!select) {
            if (privateTagsColor != null && smartTagsColor != null && view != null) {
                view.setBackground(UIUtils.getShapeDrawableColor(this, (tag.type.equals("tag") || tag.type.equals("Private") ? privateTagsColor : smartTagsColor)));
            } else {
                if (view != null)
                    view.setBackgroundResource(tag.type.equals("tag") || tag.type.equals("Private") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
            }

        } else {
            if (privateTagsColor != null && smartTagsColor != null && view != null) {
                view.setBackground(UIUtils.getShapeDrawableColor(this, (tag.type.equals("tag") || tag.type.equals("Private") ? privateTagsSelectedColor : smartTagsSelectedColor)));
            } else {
                if (view != null)
                    view.setBackgroundResource(tag.type.equals("tag") || tag.type.equals("Private") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);
            }


        }


    }


    /**
     * Collects distinct group titles of smart tags (type smart_tag or Smart) in first-seen order,
     * skipping tags with no group, and also stores the list in listTilte. Groups Rank, City, Rank
     * give [Rank, City].
     */
    private List<String> groupTitle() {
        listTilte = new ArrayList<>();
        if (selectedList != null && selectedList.size() > 0) {
            for (Tags tag : selectedList) {
                if (tag.type.equals("smart_tag") || tag.type.equals("Smart")) {
                    if (tag.tag_group != null) {
                        if (!listTilte.contains(tag.tag_group.title)) {
                            listTilte.add(tag.tag_group.title);
                        }
                    }
                }
            }
        }
        return listTilte;
    }

    /**
     * Puts the room title into the editable name; an untitled group gets the count-based title in
     * both name views, one below total_participants, so 4 gives 3. Returns early when the room or
     * the field is missing.
     */
    private void setTitleRoomChat() {
        if (chatRoomItem == null || edtGroupName == null)
            return;
        if ((chatRoomItem != null && chatRoomItem.title != null) && !chatRoomItem.title.equals("")) {
            edtGroupName.setText(chatRoomItem.title);
        } else if (chatRoomItem.mode.equals("group")) {
            edtGroupName.setText(String.format(getString(R.string.chat_title_group), chatRoomItem.total_participants - 1));
            tvGroupName.setText(String.format(getString(R.string.chat_title_group), chatRoomItem.total_participants - 1));
        }

    }

    /**
     * Unbinds the presenter from this view before the activity is torn down, then clears the
     * listener field.
     */
    @Override
    protected void onDestroy() {
        chatInfoGroupPresenter.unbindView(this);
        super.onDestroy();
        chatEventListener = null;
    }

    /**
     * Applies a pushed lock change only when it is for this room and the current user isn't that
     * room's owner, who uses the switch instead; it sets the lock icon and hides adding contacts
     * while locked. A missing event, user, room or id ends it early.
     */
    final void upDateUILock(boolean isLock, LockChat chat) {
        UserDBEntity currentUser = UserDBEntity.get();
        if (chat == null || currentUser == null || chatRoomItem == null
                || StringUtil.isEmptyString(chatRoomItem.room_id)
                || StringUtil.isEmptyString(currentUser.user_id)) {
            return;
        }
        boolean equalsIdRoom = chatRoomItem.room_id.equals(chat.room.room_id);
        boolean notUserLock = !currentUser.user_id.equals(chat.room.owner);
        if (equalsIdRoom && notUserLock) {
            ivLock.setImageResource(isLock ? R.drawable.icn_chatinfo_lock : R.drawable.icn_chatinfo_lock_open);
            llAddContact.setVisibility(isLock ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Ignores events with no room or a count of zero or less. On the UI thread it copies the new
     * total, marks the change for onBackClick, refreshes the count-based title and both count
     * labels with the count less one, and for participant-list rooms reloads the first page of
     * participants.
     */
    final void updateUISocket(ParticipantRoomEvent participantRoomEvent) {
        if (participantRoomEvent == null || participantRoomEvent.room == null || participantRoomEvent.room.total_participants <= 0) {
            return;
        }
        runOnUiThread(() -> {
            chatRoomItem.total_participants = participantRoomEvent.room.total_participants;
            if (chatRoomItem == null || participantsnumber == null || chatInfoGroupPresenter == null)
                return;
            isUpdatedTitle = true;
            setTitleRoomChat();
            int size = chatRoomItem.total_participants - 1;
            participantsnumber.setText(String.valueOf(size));
            tv_number_user.setText(String.valueOf(size));
            if (!dynamic_status && participantAdapter != null)
                chatInfoGroupPresenter.getListParticipant(chatRoomItem.room_id, NUMBER_PAGE);
        });
    }
}
