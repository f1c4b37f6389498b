/*
 * Shows the details screen for a one-to-one chat room and lets the user act on it. onCreate
 * unwraps a ChatRoomItem from the intent extras and builds a ChatInfoOneToOnePresenter over a
 * ChatRoomsDataRepository. When dynamic_status is set it requests or renders the room's tag list,
 * otherwise it requests the room detail, and in both cases it requests page 1 of the room's
 * photos. The presenter answers through the View callbacks, which fill the header, the snooze and
 * do-not-disturb switches, the photo grid and the tag chips in layoutFlow. Snooze, do-not-disturb,
 * explode and clear-history actions go to the presenter, often after a confirm dialog, and most
 * success callbacks fetch the room detail again so the switches match the server; back navigation
 * reports whether history was cleared.
 */
package com.belredex.allysian.ui.chat.details.one2one;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.chat.details.PhotoAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ChatInfoOneToOneActivity extends BaseActivity
        implements ChatInfoOneToOnePresenter.View,
        PhotoAdapter.ItemClickListener {
    /**
     * onActivityResult handles a result only when it carries this request code, reading the
     * selected tag ids, the filter operator and the tag list from it.
     */
    private static final int TAG_REQUEST_CODE = 2;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.ivAvartar)
    ImageView ivAvatar;
    @BindView(R.id.ivCall)
    ImageView ivCall;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.swDisturb)
    SwitchCompat swDisturb;
    @BindView(R.id.swSnooze)
    SwitchCompat swSnooze;
    @BindView(R.id.tvSnooze)
    TextView tvSnooze;
    @BindView(R.id.addView)
    View addView;
    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.tv_number_user)
    TextView tv_number_user;
    @BindView(R.id.layout_participants)
    LinearLayout layout_participants;
    @BindView(R.id.layout_tags)
    LinearLayout layout_tags;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.llExplode)
    LinearLayout llExplode;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    /**
     * Created and bound in onCreate and unbound in onDestroy; every user action and data load goes
     * through it.
     */
    private ChatInfoOneToOnePresenter chatDetailPresenter;
    private PhotoAdapter photoAdapter;
    /**
     * Comes from the intent extras and is replaced by each showDetailUI call; later actions read
     * room_id, settings and snoozed_until from whichever instance is current.
     */
    private ChatRoomItem chatRoomItem;
    /**
     * Filled lazily from chatRoomItem on first use and not reset when chatRoomItem is replaced.
     */
    private UserEntity receiverUser;
    /**
     * Set only by updateChatRoomsUIAfterDelete; onBackPressed returns RESULT_OK with extras only
     * when it is true.
     */
    private boolean isDeleteHistory = false;
    /**
     * Chooses between the tag layout (true) and the participants layout (false), and decides
     * whether onCreate loads tags or room detail.
     */
    private boolean dynamic_status;
    /**
     * Filter operator text; setupLayout compares it with "AND" or "OR" depending on isLoadListTag
     * to choose the filter on/off label.
     */
    private String operator;
    private ArrayList<Integer> tagIds;
    private int mode = -1;
    private List<String> listTilte;
    private String smartTagsColor;
    private String privateTagsColor;
    private String smartTagsSelectedColor;
    private String privateTagsSelectedColor;
    /**
     * setupLayout shows this value minus one; onActivityResult sets it to the result-list size
     * plus one, so the label then shows that list size.
     */
    private int total_user;
    /**
     * True once tags were requested from the server or changed through tag selection; it switches
     * which operator value setupLayout treats as special.
     */
    private boolean isLoadListTag;
    /**
     * Null means the tags have not been loaded yet, which makes onCreate request them from the
     * server.
     */
    private List<Tags> selectedList = null;
    /**
     * Compared with the stored user's id in setupLayout; only when they match is the private-tag
     * section drawn.
     */
    private String owner_room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the slide-in transition applies to this activity's entry.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_chat_info_one_to_one);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
                chatRoomItem = Parcels.unwrap(bundle.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));
                if (chatRoomItem != null) {
                    dynamic_status = chatRoomItem.dynamic_status;
                    operator = chatRoomItem.tag_operator;
                    selectedList = chatRoomItem.selectedTags;
                    total_user = chatRoomItem.total_participants;
                    owner_room = chatRoomItem.owner;
                }
            }
        }
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ChatRoomsDataRepository dataRepository =
                new ChatRoomsDataRepository(serverAPI);
        chatDetailPresenter = new ChatInfoOneToOnePresenter(dataRepository);
        chatDetailPresenter.bindView(this);
        isLoadListTag = false;
        // Only one of the two sections is visible, decided once here from the flag read from the
        // extras.
        if (dynamic_status) {
            layout_participants.setVisibility(View.GONE);
            layout_tags.setVisibility(View.VISIBLE);
        } else {
            layout_participants.setVisibility(View.VISIBLE);
            layout_tags.setVisibility(View.GONE);
        }
        photoAdapter = new PhotoAdapter(getLayoutInflater(), this);
        rvImages.setAdapter(photoAdapter);
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        // Three cases: a null list is fetched from the server (showTagList then renders it), a
        // non-empty list is rendered at once, and an empty list leaves layoutFlow and the filter
        // labels untouched.
        if (dynamic_status) {
            if (selectedList == null) {
                //call api
                chatDetailPresenter.loadListTag(chatRoomItem.room_id);
                isLoadListTag = true;
            } else if (selectedList != null && selectedList.size() > 0) {
                // Colors must be resolved before setupLayout, because settingWhiteLabelTags picks
                // between colored shapes and drawable resources based on them.
                getColorFromWhiteLabelSetting();
                checkListTag();
                setupLayout();
            }
        } else {
            // The detail response arrives through showDetailUI, which makes the container visible
            // and calls fillData.
            chatDetailPresenter.getChatRoomDetail(chatRoomItem.room_id);
        }
        // Photos are requested in both modes; the response arrives in showImageUI or showNoImages.
        chatDetailPresenter.getAssetPhoto(chatRoomItem.room_id, 1);
    }

    private void fillData() {
        // Lazy lookup shared with onClickCall and onProfileClick, so all three use the same
        // recipient once it is set.
        if (receiverUser == null) {
            receiverUser = chatRoomItem.getRecipientUser();
        }
        AWSUtils.displayCircularImage(this, ivAvatar, receiverUser.image_path, receiverUser.image_name);
        tvName.setText(String.format("%s %s", receiverUser.first_name, receiverUser.last_name));
        // When the location is empty the TextView keeps whatever text it had from the layout or an
        // earlier fill.
        if (receiverUser.location != null && !receiverUser.location.isEmpty()) {
            //need location
            tvLocation.setText(receiverUser.location);
        }

        if (chatRoomItem.isSnoozed()) {
            swSnooze.setChecked(true);
            tvSnooze.setVisibility(View.VISIBLE);
            Calendar c = Calendar.getInstance();
            // snoozed_until is in seconds and is turned into a date by DateUtils, then formatted
            // together with the current time into the snooze message.
            tvSnooze.setText(getString(R.string.txt_snooze_chat, DateUtils.getDateFormatAdd(c.getTime(), DateUtils.dateFromSecond(chatRoomItem.snoozed_until))));
        } else {
            swSnooze.setChecked(false);
            tvSnooze.setVisibility(View.GONE);
        }

        // The switch mirrors the server setting after each detail fetch, which is why
        // onDisturbSwitch reads the model and not the switch.
        if (chatRoomItem.settings.notdisturb) {
            swDisturb.setChecked(true);
        } else {
            swDisturb.setChecked(false);
        }
        // The call button is hidden every time data is filled.
        ivCall.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter it was bound to in onCreate, before the activity
        // is torn down.
        chatDetailPresenter.unbindView(this);
        super.onDestroy();
    }

    @OnClick(R.id.ivCall)
    public void onClickCall() {
        if (receiverUser == null) {
            receiverUser = chatRoomItem.getRecipientUser();
        }
        // The generated PermissionsDispatcher class checks CALL_PHONE and runs initiatePhoneCall
        // only once the permission is available.
        ChatInfoOneToOneActivityPermissionsDispatcher.initiatePhoneCallWithPermissionCheck(this, receiverUser.phone);
    }

    /**
     * Target of the generated dispatcher; it must not be private so the dispatcher can call it.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    protected void initiatePhoneCall(String phone) {
        Navigator.openCallNumber(this, phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so a call that was waiting on the permission dialog can go
        // ahead.
        ChatInfoOneToOneActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.llExplode)
    public void onExplodeClick() {
        Dialog dialog = DialogFactory.createConfirmDialog(this,
                getString(R.string.are_you_sure),
                getString(R.string.confirm_explode_room_msg),
                getString(R.string.cancel),
                getString(R.string.explode));
        dialog.show();
        // btnSubscribe is the confirm button of the dialog built by DialogFactory; its listener is
        // attached after show, and the room is exploded only when it is tapped.
        ButterKnife.<View>findById(dialog, R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
            chatDetailPresenter.explodeChatRoom(chatRoomItem);
        });
    }

    @OnClick(R.id.llDelete)
    public void onDeleteClick() {
        Dialog dialog = DialogFactory.createConfirmDialog(this,
                getString(R.string.are_you_sure),
                getString(R.string.confirm_delete_room_msg),
                getString(R.string.cancel),
                getString(R.string.clear_history));
        dialog.show();
        // Clearing history happens only after confirmation; success arrives in
        // updateChatRoomsUIAfterDelete, which marks the result for onBackPressed.
        ButterKnife.<View>findById(dialog, R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
            chatDetailPresenter.deleteChatRoom(chatRoomItem);
        });
    }

    @OnClick(R.id.swSnooze)
    public void onSnoozeClick() {
        Calendar c = Calendar.getInstance();
        // snoozed_until is in seconds and the calendar time in milliseconds, hence the factor of
        // 1000: a value of 2,000,000 seconds equals 2,000,000,000 ms, and the room counts as
        // snoozed while that is later than now. A snoozed room is unsnoozed at once without a
        // dialog.
        if (chatRoomItem.snoozed_until * 1000.0 > c.getTimeInMillis()) {
            chatDetailPresenter.unSnoozeChatRoom(chatRoomItem);
        } else {
            Dialog dialog = DialogFactory.createConfirmDialog(this,
                    getString(R.string.are_you_sure),
                    getString(R.string.confirm_snooze_room_msg),
                    getString(R.string.cancel),
                    getString(R.string.snooze));
            dialog.show();
            ButterKnife.<View>findById(dialog, R.id.btnSubscribe).setOnClickListener(v -> {
                dialog.dismiss();
                chatDetailPresenter.snoozeChatRoom(chatRoomItem);
            });

            // The click has already flipped the switch, so cancelling flips it back; the success
            // callbacks resync it later by fetching the detail again.
            ButterKnife.<View>findById(dialog, R.id.btnCancel).setOnClickListener(v -> {
                dialog.dismiss();
                swSnooze.setChecked(!swSnooze.isChecked());
            });
        }
    }

    @OnClick(R.id.ivAvartar)
    public void onProfileClick() {
        if (receiverUser == null) {
            receiverUser = chatRoomItem.getRecipientUser();
        }
        // Uses the same lazily filled recipient as the header, so it works before fillData has
        // run.
        Navigator.openUserProfile(this, receiverUser.user_id);
    }

    @OnClick(R.id.ivBackArrow)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Both extras are put on the intent, but they reach the caller only in the RESULT_OK branch;
     * the cancel branch sets no data intent.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("DeleteHistory", isDeleteHistory);
        intent.putExtra("filter_user_size", total_user);
        if (isDeleteHistory) {
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @OnClick(R.id.swDisturb)
    public void onDisturbSwitch() {
        // Chooses the request from the model's current setting, not the switch position; the
        // callbacks then fetch the detail again to bring the switch in line.
        if (!chatRoomItem.settings.notdisturb) {
            // request disturb
            chatDetailPresenter.disturbChatroom(chatRoomItem.room_id);
        } else {
            // request undisturb
            chatDetailPresenter.unDisturbChatroom(chatRoomItem.room_id);
        }
    }

    @Override
    public void showImageUI(List<AssetData> data) {
        // The placeholder view shows for an empty list; the adapter's data is only replaced when
        // there are photos, so an empty list leaves it as it was.
        if (data.size() > 0) {
            addView.setVisibility(View.GONE);
            photoAdapter.setDataSource(data);
        } else {
            addView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoImages() {
        addView.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.no_image, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteRoomSuccess() {
        // Calls the base implementation directly, skipping this class's onBackPressed, so no
        // result extras are set on this path.
        super.onBackPressed();
    }

    @Override
    public void showDetailUI(ChatRoomItem chatRoomItem) {
        llContainer.setVisibility(View.VISIBLE);
        // Replaces the item passed in the extras, so snooze and do-not-disturb states come from
        // the freshly fetched room.
        this.chatRoomItem = chatRoomItem;
        fillData();
    }

    @Override
    public void showLoadingChatRoomsError(@NonNull Throwable throwable) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateChatRoomsUIAfterExplode(@NonNull ChatRoomItem chatRoomItem) {
        Toast.makeText(this, R.string.message_exlode_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateChatRoomsUIAfterSnoozed(@NonNull ChatRoomItem item, SnoozeChatRoomResponse.Room room) {
        Toast.makeText(this, R.string.message_snooze_success, Toast.LENGTH_SHORT).show();
        // Fetches the detail again so fillData redraws the switch and the snooze text; it uses the
        // field's room_id, not the callback's item.
        chatDetailPresenter.getChatRoomDetail(chatRoomItem.room_id);
    }

    @Override
    public void updateChatRoomsUIAfterUnSnoozed(@NonNull ChatRoomItem item, SnoozeChatRoomResponse.Room room) {
        Toast.makeText(this, R.string.message_unsnooze_success, Toast.LENGTH_SHORT).show();
        chatDetailPresenter.getChatRoomDetail(chatRoomItem.room_id);
    }

    @Override
    public void updateChatRoomsUIAfterNotDisturbCheck() {
        // Same refresh as the snooze callbacks so swDisturb ends up matching the server value.
        chatDetailPresenter.getChatRoomDetail(chatRoomItem.room_id);
        Toast.makeText(this, R.string.disturb_checked, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateChatRoomsUIAfterNotDisturbUnCheck() {
        chatDetailPresenter.getChatRoomDetail(chatRoomItem.room_id);
        Toast.makeText(this, R.string.disturb_unchecked, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateChatRoomsUIAfterDelete(ChatRoomItem chatRoomItem) {
        // History clearing does not close the screen; it only flips the flag that onBackPressed
        // reports to the caller.
        isDeleteHistory = true;
        Toast.makeText(this, R.string.message_clear_history, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTagList(List<Tags> data, String totalSelectedTag,
                            String total_result_user) {
        // A non-empty response replaces the list; an empty or null one keeps the existing list or
        // starts an empty one, so checkListTag and setupLayout never loop over null.
        if (data != null && data.size() > 0) {
            selectedList = data;
        } else if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        // The second and third parameters are stored into operator and owner_room as given, and
        // only when non-null.
        if (totalSelectedTag != null) {
            operator = totalSelectedTag;
        }
        if (total_result_user != null) {
            owner_room = total_result_user;
        }
        getColorFromWhiteLabelSetting();
        checkListTag();
        setupLayout();
    }

    @Override
    public void updateTagsDynamicRomChat(ChatRoomItem data) {
        checkListTag();
        setupLayout();
    }

    @Override
    public void onItemClicked(AssetData item) {
        Navigator.openImageViewerActivity(this, item.file_url);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Every shown tag is a selected one, so all are marked checked and updateTagItemUI paints them
     * in the selected colors.
     */
    private void checkListTag() {
        for (Tags tags : selectedList) {
            tags.isChecked = true;
        }
    }

    private void setupLayout() {
        // The whole chip area is rebuilt on each call, so calling it again after a tag change
        // leaves no stale chips.
        layoutFlow.removeAllViews();

        UserDBEntity userDBEntity = UserDBEntity.get();
        // The private section exists only for the room owner; its header is added first and
        // removed again if no tag of type "tag" or "Private" follows.
        if (userDBEntity != null && userDBEntity.user_id.equals(owner_room)) {
            View item_title = getLayoutInflater().inflate(R.layout.item_title_tag,
                    layoutFlow, false);
            TextView txtTitle = ButterKnife.findById(item_title,
                    R.id.tv_title_group_tag);
            txtTitle.setText("Private".toUpperCase());
            layoutFlow.addView(item_title);
            boolean hasPrivate = false;
            for (Tags tags : selectedList) {
                if (tags.type.equals("tag") || tags.type.equals("Private")) {
                    addTagChild(tags, "simple");
                    hasPrivate = true;
                }
            }
            if (!hasPrivate) {
                layoutFlow.removeView(item_title);
            }
        }
        // One header per distinct smart-tag group title, in order of first appearance; for example
        // tags in groups A, B, A produce headers A then B, each followed by its own tags.
        listTilte = groupTitle();
        if (listTilte != null && listTilte.size() > 0) {
            for (String title : listTilte) {
                View item_title = getLayoutInflater().inflate(R.layout.item_title_tag,
                        layoutFlow, false);
                TextView txtTitle = ButterKnife.findById(item_title,
                        R.id.tv_title_group_tag);

                txtTitle.setText(title.toUpperCase());
                layoutFlow.addView(item_title);
                for (Tags tags : selectedList) {
                    if ((tags.type.equals("smart_tag") || tags.type.equals("Smart")) && tags.tag_group != null) {
                        if (tags.tag_group.title.equals(title)) {
                            // Tags of the group titled "Rank" use the star chip layout; every
                            // other group uses the simple chip.
                            if (tags.tag_group.title.equals("Rank")) {
                                addTagChild(tags, "rank");
                            } else {
                                addTagChild(tags, "simple");
                            }
                        }
                    }
                }
            }
        }

        // The two branches read the operator in opposite ways: before a list load only "AND" shows
        // filter on, after one only "OR" shows filter off, so any other value such as "" shows off
        // in the first case and on in the second. A null operator leaves both labels untouched.
        if (operator != null && !isLoadListTag) {
            if (operator.equals("AND")) {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_on));
            } else {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_off));
            }
            // With total_user 5 this shows 4.
            tv_number_user.setText("" + (total_user - 1));
        } else if (operator != null && isLoadListTag) {
            //isLoadListTag : load list tags ->  if type = "OR" -> "OFF" and type = "AND" -> "ON"
            if (operator.equals("OR")) {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_off));
            } else {
                tv_filter.setText(getResources().getString(R.string.chat_info_filter_on));
            }
            tv_number_user.setText("" + (total_user - 1));
        }
    }

    private void addTagChild(Tags tags, String type) {
        View item_tag;
        TextView txtTitle;
        TextView txtCount;
        String[] rankTitle = null;

        // "simple" inflates a plain chip; any other type value inflates the rank chip with a star
        // row.
        if (type.equals("simple")) {
            item_tag = getLayoutInflater().inflate(R.layout.item_simple_tag,
                    layoutFlow, false);
            txtTitle = ButterKnife.findById(item_tag, R.id.txtTitle);
            txtCount = ButterKnife.findById(item_tag, R.id.txtCount);
        } else {
            item_tag = getLayoutInflater().inflate(R.layout.item_rank_tag,
                    layoutFlow, false);
            LinearLayout layoutStar = ButterKnife.findById(item_tag, R.id.layoutRankStart);
            txtTitle = ButterKnife.findById(item_tag, R.id.txtTitle);
            txtCount = ButterKnife.findById(item_tag, R.id.txtCount);
            // The rank title is split on single spaces; with more than three parts the third is
            // parsed as the star count and the first becomes the label. For "Gold rank 3 stars"
            // that gives 3 stars and the label "Gold"; a non-numeric third part throws
            // NumberFormatException.
            rankTitle = tags.title.split(" ");
            if (rankTitle.length > 3) {
                int count = Integer.parseInt(rankTitle[2]);
                ImageView imgStar;
                LinearLayout.LayoutParams params;
                for (int i = 0; i < count; i++) {
                    imgStar = new ImageView(this);
                    params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 4 is in pixels, since setMargins takes raw pixel values.
                    params.setMargins(0, 0, 4, 0);
                    imgStar.setLayoutParams(params);
                    imgStar.setImageResource(R.drawable.icn_rank_start);
                    layoutStar.addView(imgStar);
                }
            }
        }
        // Styling runs before the text is set; it only changes colors and background, so the order
        // does not affect the result.
        updateTagItemUI(tags, item_tag);

        if (type.equals("simple")) {
            txtTitle.setText(tags.title);
        } else if (rankTitle != null) {
            txtTitle.setText(rankTitle[0]);
        }
        txtCount.setText(String.valueOf(tags.userCount));

        layoutFlow.addView(item_tag);
    }

    /**
     * Unchecked chips get grey text and the unselected background, checked chips white text and
     * the selected background; tags from checkListTag are always checked.
     */
    private void updateTagItemUI(Tags tags, View item_tag) {
        TextView txtTitle = ButterKnife.findById(item_tag, R.id.txtTitle);
        TextView txtCount = ButterKnife.findById(item_tag, R.id.txtCount);
        LinearLayout lnTags = ButterKnife.findById(item_tag, R.id.lnTags);
        if (!tags.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            txtCount.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(lnTags, tags, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            txtCount.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTags, tags, true);
        }
    }

    /**
     * The white-label presenter comes from the base class; when it is absent, fixed hex colors are
     * used instead.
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

    private void settingWhiteLabelTags(LinearLayout lnTags, Tags tags, boolean isCheck) {
        if (!isCheck) {
            // Colored shapes are used only when both unselected colors are present; otherwise the
            // drawable resources are the fallback, and requireNonNull throws if the chip layout
            // has no lnTags view.
            if (privateTagsColor != null && smartTagsColor != null && lnTags != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this,
                        tags.type.equals("tag") || tags.type.equals("Private") ? privateTagsColor : smartTagsColor));
            } else {
                Objects.requireNonNull(lnTags).setBackgroundResource(tags.type.equals("tag") || tags.type.equals("Private")
                        ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
            }
        } else {
            // Same rule as the unchecked branch but with the selected colors; the check still
            // tests the unselected colors, while the selected ones are set in the same call to
            // getColorFromWhiteLabelSetting.
            if (privateTagsColor != null && smartTagsColor != null && lnTags != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this,
                        tags.type.equals("tag") || tags.type.equals("Private") ? privateTagsSelectedColor : smartTagsSelectedColor));
            } else {
                Objects.requireNonNull(lnTags).setBackgroundResource(tags.type.equals("tag") || tags.type.equals("Private")
                        ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);
            }
        }
    }

    private List<String> groupTitle() {
        // Rebuilt from scratch on each call and also stored in the field; contains() keeps each
        // group title once, and tags without a group are skipped.
        listTilte = new ArrayList<>();
        if (selectedList != null && selectedList.size() > 0) {
            for (Tags tag : selectedList) {
                if ((tag.type.equals("smart_tag") || tag.type.equals("Smart"))
                        && tag.tag_group != null) {
                    if (!listTilte.contains(tag.tag_group.title)) {
                        listTilte.add(tag.tag_group.title);
                    }
                }
            }
        }
        return listTilte;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled selection leaves tags, operator and
        // counts unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAG_REQUEST_CODE:
                    ArrayList listTagIds = new ArrayList<>();
                    String operator = "";
                    Bundle bundle = data.getExtras();
                    // Both keys must be present; otherwise the request goes out with an empty id
                    // list and an empty operator.
                    if (bundle != null && bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") &&
                            bundle.containsKey("SelectingTagsActivity.FILTER")) {
                        operator = bundle.getString("SelectingTagsActivity.FILTER");
                        listTagIds = (ArrayList)
                                bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
                    }

                    // The count comes from the shared result-list singleton plus one, so
                    // setupLayout, which subtracts one, shows exactly that list's size.
                    total_user = UserChatResultList.getInstance().getData().size() + 1;
                    // The local operator shadows the field; this line copies it into the field
                    // that setupLayout reads.
                    this.operator = operator;
                    selectedList = Parcels.unwrap(data.getParcelableExtra("SelectingTagsActivity.TAGS"));

                    EditChatRoomRequest request = new EditChatRoomRequest(listTagIds, operator);

                    // Setting this before the update makes setupLayout use the "OR"-means-off
                    // reading when updateTagsDynamicRomChat redraws.
                    isLoadListTag = true;
                    chatDetailPresenter.updateTagsDynamicRomChat(chatRoomItem, request);
                    break;
            }
        }
    }
}
