/*
 * Shows the signed-in user's chat rooms in a paged, pull-to-refresh list with filter tabs, a
 * search box and a floating "+" menu for starting broadcast, tag, people or BCC chats. onCreate
 * builds a ChatHomePresenter over two repositories and binds this activity as its view; the
 * presenter reads the active tab and search text back through getType and getSearchKey, and
 * results arrive in the show* and update* callbacks. The activity owns roomList, which each load
 * merges, de-duplicates by room id, sorts by latest message and hands to RoomChatAdapter. Compose
 * screens are started with request codes, and onActivityResult passes the chosen users and tags to
 * the presenter's room-existence check. A broadcast receiver re-applies the white-label color
 * while the activity lives.
 */
package com.belredex.allysian.ui.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.event_bus.socket.listener.ChatEventListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;
import com.belredex.allysian.utils.listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class ChatHomeActivity extends BaseActivity implements ChatHomePresenter.View, ListenerUpdateWL {
    /**
     * Request codes for the four compose flows; each is passed to Navigator and matched again in
     * onActivityResult. BBC_REQUEST_CODE is the one paired with BCC mode.
     */
    private static final int BROADCAST_REQUEST_CODE = 1;
    private static final int TAG_REQUEST_CODE = 2;
    private static final int PEOPLE_REQUEST_CODE = 3;
    private static final int BBC_REQUEST_CODE = 4;
    @BindView(R.id.rvHomeChat)
    RecyclerView rvHomeChat;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @BindView(R.id.imgAdd)
    ImageView btnAdd;

    @BindView(R.id.llFloatLayout)
    LinearLayout llFloatLayout;

    @BindView(R.id.llBroadcast)
    LinearLayout llBroadcast;

    @BindView(R.id.llPeople)
    LinearLayout llPeople;

    @BindView(R.id.llBcc)
    LinearLayout llBcc;

    @BindView(R.id.llTag)
    LinearLayout llTag;

    @BindView(R.id.llOverFloat)
    LinearLayout llOverFloat;

    @BindView(R.id.pgLoading)
    ProgressBar progressBarLoading;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    @BindView(R.id.txtCancel)
    TextView txtCancel;

    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;

    @BindView(R.id.mainContainer)
    LinearLayout layoutMain;

    @BindView(R.id.tvAll)
    TextView tvAll;

    @BindView(R.id.lineAll)
    View lineAll;

    @BindView(R.id.imvAuthor)
    ImageView imvAuthor;

    @BindView(R.id.lineAuthor)
    View lineAuthor;

    @BindView(R.id.imvSnoozed)
    ImageView imvSnoozed;

    @BindView(R.id.lineSnooze)
    View lineSnooze;

    @BindView(R.id.imvBlueDot)
    ImageView imvBlueDot;

    @BindView(R.id.ll_no_contact_no_conversation)
    LinearLayout layoutNoContact;

    @BindView(R.id.layout_no_conversation)
    LinearLayout layoutNoConversation;

    @BindView(R.id.imgBorderBroadcast)
    ImageView imgBorderBroadcast;

    @BindView(R.id.imgBorderPeople)
    ImageView imgBorderPeople;

    @BindView(R.id.imgBorderBcc)
    ImageView imgBorderBcc;

    @BindView(R.id.imgBorderTag)
    ImageView imgBorderTag;

    @BindView(R.id.txt_no_contact_message)
    TextView txtNoContactMessage;

    @BindView(R.id.txt_let_start)
    TextView txtNoConversationMsg;

    @BindView(R.id.txt_no_conversation_people)
    TextView txtNoConversationPeople;

    @BindView(R.id.txt_no_conversation_bcc)
    TextView txtNoConversationBcc;

    @BindView(R.id.txt_no_conversation_tags)
    TextView txtNoConversationTags;

    @BindView(R.id.txt_no_conversation_broadcast)
    TextView txtNoConversationBroadcast;

    @BindView(R.id.imvGroup)
    ImageView imvGroup;

    @BindView(R.id.lineGroup)
    View lineGroup;

    @BindView(R.id.imvBCC)
    ImageView imvBCC;

    @BindView(R.id.lineBCC)
    View lineBCC;

    @BindView(R.id.imvBroadcast)
    ImageView imvBroadcast;

    @BindView(R.id.lineBroadcast)
    View lineBroadcast;

    @BindView(R.id.linearLayoutBttn)
    LinearLayout linearLayoutBttn;

    @BindView(R.id.layout_header_chat)
    LinearLayout layoutHeaderChat;

    /**
     * Created in onCreate and set to null in onDestroy, so no lifecycle or click path may use it
     * after onDestroy.
     */
    ChatHomePresenter chatHomePresenter;

    RoomChatAdapter adapter;

    /**
     * View id of the active filter tab, starting at R.id.layoutAll. getType turns it into the type
     * string, and selectedTabChat compares against it to ignore a tap on the tab that is already
     * active.
     */
    int selectedFilterId;
    /**
     * Created lazily by registerBroadcast, and unregistered and nulled by unregisterBroadcast, so
     * a second unregister call does nothing.
     */
    private UpdateWLSetting broadCast;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * When false, onResume stops after badge registration and skips every reload. onActivityResult
     * sets it false; only openChatRoom and showLoadingError set it back to true.
     */
    private boolean updateAtResume = true;
    /**
     * Shared with the adapter. A refresh in showChatRoomsUI swaps in a new list object, which is
     * why updateDataSource is called after every load.
     */
    List<ChatRoomItem> roomList = new ArrayList<>();
    /**
     * True until the first rooms arrive in showChatRoomsUI and again after each tab change; it is
     * passed to every presenter load call.
     */
    boolean showLoading =true;
    /**
     * Handed to the socket manager in onCreate.
     */
    private ChatEventListener chatEventListener = new ChatHomeEventListener(this);

    private Animation fab_open;
    private String name_tag;
    /**
     * Tag-combination operator returned by the tag picker, default "OR"; openChatRoom copies it
     * onto the room being opened.
     */
    private String operator = "OR";
    private String colorMain = null;
    /**
     * Set by each compose click before navigating. onActivityResult only acts when it matches the
     * mode expected for the returned request code.
     */
    private String mode; //room mode of the chat being created
    /**
     * Result of the last compose selection: the chosen tags and users. openChatRoom copies the
     * tags onto the room and counts the users as participants.
     */
    private List<Tags> selectedList = new ArrayList<>();
    private List<UserEntity> userList = new ArrayList<>();
    /**
     * Contact count reported through showNumberContact; onAddClick refuses to open the menu when
     * it is 0 and rooms exist.
     */
    private int numberContact;
    /**
     * Flag from the tag picker; 1 means all users were chosen, and countAllUsers then replaces
     * userList.size() in the participant count.
     */
    private int isAllUsers = 0;
    private int countAllUsers;


    @Override
    protected void onDestroy() {
        // Unregisters the white-label receiver and detaches this view from the presenter before
        // the base class tears down.
        unregisterBroadcast();
        if(chatHomePresenter != null){
            chatHomePresenter.unbindView(this);
            chatHomePresenter = null;
        }
        fab_open = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_v2);
        registerBroadcast();
        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The header row and title are shown only when the caller passed name_tag
            // "ActionsFragment".
            if (bundle != null && bundle.containsKey("name_tag")) {
                name_tag = bundle.getString("name_tag");
                if (name_tag.equals("ActionsFragment")) {
                    layoutHeaderChat.setVisibility(View.VISIBLE);
                    txtTitle.setText(getResources().getString(R.string.header_chat));
                }
            }
        }

        // The room adapter is wrapped by EndlessRecyclerViewAdapter, which adds a loading row from
        // item_loading_with_text. This activity is passed in and implements onLoadMoreRequested
        // and onOffLoadMore.
        adapter = new RoomChatAdapter(getLayoutInflater(),this);

        adapter.setDataSource(roomList);


        this.endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(this.getContext(), adapter,
                this, R.layout.item_loading_with_text, true);
        rvHomeChat.setAdapter(endlessRecyclerViewAdapter);
        rvHomeChat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        ServerAPI serverAPI = Dependencies.getServerAPI();

        ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
        // Registers the "chat" key with the base class's badge handling; the badge receiver itself
        // is registered in onResume and removed in onPause.
        List<String> listBagesKey = new ArrayList<>();
        listBagesKey.add("chat");
        setBadgeKeys(listBagesKey);
        ChatRoomsDataRepository chatRoomsDataRepository = new ChatRoomsDataRepository(serverAPI);
        chatHomePresenter = new ChatHomePresenter(chatRoomsDataRepository,contactsDataRepository);
        chatHomePresenter.bindView(this);
        //enable swipe refresh
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.colorAccent);
        // The list starts on the All tab, so getType returns "" until another tab is chosen.
        selectedFilterId = R.id.layoutAll;


        // Each search query triggers a full reload without the empty-state check. The query
        // argument is not used here; the text stays reachable through getSearchKey.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String query) {
                chatHomePresenter.getChatRoomsNotEmptyState(showLoading);
            }
        });
        //setting background for button +
        settingWhiteLabel();
        setupAnimation();
        // Passes false to the endless adapter's onDataReady for the initial state.
        onOffLoadMore(false);

        Dependencies.getSocketManager().connect(this.chatEventListener);

    }


    /**
     * Listens for the "com.belredex.allysian.update.wl" action with an UpdateWLSetting given this
     * activity as its ListenerUpdateWL. The receiver is built only once per registration cycle.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");
        if (broadCast == null) {
            broadCast = new UpdateWLSetting(this);
        }
        getContext().registerReceiver(broadCast, filter);
    }

    private void unregisterBroadcast() {
        if (broadCast != null) {
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }


    private void setupAnimation() {
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
    }


    /**
     * Applies the white-label color only when WhiteLabelSettingActivity's static presenter exists
     * and returns a color. It tints the four compose-option borders, the unread dot and the Cancel
     * text. The "+" button is left alone while selected, because it then shows the white close
     * icon.
     */
    private void settingWhiteLabel() {

        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorMain != null) {
                imgBorderBroadcast.setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                imgBorderTag.setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                imgBorderBcc.setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                imgBorderPeople.setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);

                if (!btnAdd.isSelected()) {
                    btnAdd.setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                }
                imvBlueDot.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                txtCancel.setTextColor(Color.parseColor(colorMain));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge receiver is registered on every resume, even when updateAtResume blocks the
        // reload, to match the unregister in onPause.
        registerBroadcastBadge();
        if (!updateAtResume) return;

        chatHomePresenter.setVisible(true);
        chatHomePresenter.getUnReadCount();
        // With rooms already shown, the presenter is called with true and ChatHomePresenter.LIMIT;
        // an empty list uses the plain overload.
        if(roomList!=null && !roomList.isEmpty())
            chatHomePresenter.getChatRoomsWithEmptyState(showLoading,true,ChatHomePresenter.LIMIT);
        else chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
        // The contact count is requested only when a stored user exists; it later feeds
        // numberContact.
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null) {
            chatHomePresenter.getNumberContact(userDBEntity.user_id);

        }
    }

    @Override
    protected void onPause() {
        // The presenter is marked invisible before the base onPause runs, and its chat count is
        // cleared after it.
        unregisterBroadcastBadge();
        chatHomePresenter.setVisible(false);
        super.onPause();
        chatHomePresenter.clearCountChat();

        // Stops the refresh spinner so it is not left running when the screen comes back.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.destroyDrawingCache();
            swipeContainer.clearAnimation();
        }
    }


    /**
     * Swaps the search label for the edit row, then focuses the field and opens the keyboard.
     */
    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Clearing the text empties the key read by getSearchKey and updateSearchResult; the edit
        // row is then hidden again.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
    }


    /**
     * Toggles the compose menu. If rooms exist but numberContact is 0, it shows the no-contact
     * dialog instead and leaves the menu unchanged; with an empty roomList that check is skipped.
     * onActivityResult also calls this, so returning from a compose screen toggles the menu that
     * launched it closed.
     */
    @OnClick(R.id.imgAdd)
    void onAddClick() {
        if (roomList != null && roomList.size() > 0 && numberContact == 0) {
            DialogFactory.createNotContactDialog(this).show();
            return;
        }
        btnAdd.setSelected(!btnAdd.isSelected());
        if (btnAdd.isSelected()) {
            llOverFloat.setVisibility(View.VISIBLE);
            llFloatLayout.setVisibility(View.VISIBLE);
            // Open state: overlay and options are shown, and the button turns into a white close
            // icon.
            btnAdd.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
            btnAdd.setImageResource(R.drawable.icn_chat_composeoptions_button_close);
        } else {
            llOverFloat.setVisibility(View.GONE);
            llFloatLayout.setVisibility(View.GONE);
            btnAdd.setImageResource(R.drawable.icn_tags_button_add);
            // Closed state restores the add icon, with the brand tint only when a white-label
            // color was loaded.
            if (!TextUtils.isEmpty(colorMain)) {
                btnAdd.setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @OnClick(R.id.llBroadcast)
    public void onBroadcastClick() {
        // Broadcast starts from tag selection with no preselected tags and the "OR" operator. The
        // result comes back with BROADCAST_REQUEST_CODE.
        mode = RoomMode.BROADCAST.getValue();
        Navigator.openSelectingTags(this, new ArrayList<>(), "OR",
                BROADCAST_REQUEST_CODE, true, false);
    }

    @OnClick(R.id.llPeople)
    public void onPeopleClick() {
        // People and Tag both use GROUP mode; they are told apart in onActivityResult only by
        // request code.
        mode = RoomMode.GROUP.getValue();
        Navigator.openComposeChatHome(this, RoomMode.GROUP.getValue(), PEOPLE_REQUEST_CODE);

    }

    @OnClick(R.id.llBcc)
    public void onBccClick() {
        mode = RoomMode.BCC.getValue();
        Navigator.openComposeChatHome(this, RoomMode.BCC.getValue(), BBC_REQUEST_CODE);
    }

    @OnClick(R.id.llTag)
    public void onTagClick() {
        mode = RoomMode.GROUP.getValue();
        Navigator.openSelectingTags(this, new ArrayList(), "OR",
                TAG_REQUEST_CODE , false);
    }


    @Override
    public void onBackPressed() {
        // When hosted inside MainActivity, back closes its menu if open and otherwise exits the
        // app; standalone it behaves normally.
        if (getParent() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getParent();
            if (mainActivity.isMenuOpen()) mainActivity.closeMenu();
            else mainActivity.exitApp();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.layoutAll)
    public void tappedOnAll() {
        selectedTabChat(R.id.layoutAll,roomList);
    }

    /**
     * Every tab tap scrolls to the top, but a tap on the active tab stops there. A new tab
     * refreshes the unread count, turns the loading flag back on, stores the id before restyling
     * the tabs, and reloads so the presenter reads the new type through getType.
     */
    private void selectedTabChat(int selectedFilterId,List<ChatRoomItem> data) {
        rvHomeChat.scrollToPosition(0);
        if (ChatHomeActivity.this.selectedFilterId == selectedFilterId)
            return;
            chatHomePresenter.getUnReadCount();
            showLoading = true;
            ChatHomeActivity.this.selectedFilterId = selectedFilterId;
            setSelectedView(selectedFilterId);
            chatHomePresenter.getChatRoomsNotEmptyState(showLoading);
    }

    @OnClick(R.id.layoutAuthor)
    public void tappedOnAuthor() {
        selectedTabChat(R.id.layoutAuthor,roomList);
    }


    @OnClick(R.id.layoutGroup)
    public void tappedOnGroup(){
        selectedTabChat(R.id.layoutGroup,roomList);
    }

    @OnClick(R.id.layoutBCC)
    public void tappedOnBCC(){
        selectedTabChat(R.id.layoutBCC,roomList);
    }

    @OnClick(R.id.layoutBroadCast)
    public void tappedOnBroadCast(){
        selectedTabChat(R.id.layoutBroadCast,roomList);
    }

    @OnClick(R.id.layoutSnoozed)
    public void tappedOnSnoozed() {
        selectedTabChat(R.id.layoutSnoozed,roomList);
    }


    @OnClick(R.id.imgBack)
    public void onCancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.llFindUsersNoContact)
    public void onFindUserNoContactClick() {
        Navigator.openContacts(this);
    }

    @Override
    public void showLoadingView() {
        // Posted to the view's queue so the spinner is set from the UI thread; the null check is
        // repeated because the post runs later.
        if (swipeContainer != null)
            swipeContainer.post(() -> {
                if (swipeContainer != null)
                    swipeContainer.setRefreshing(true);
            });
    }

    @Override
    public void showLoadingChatRoomsError(@Nullable Throwable cause) {
        if (swipeContainer != null)
            swipeContainer.setRefreshing(false);
    }

    /**
     * Returns early when views are not bound. A refresh makes the passed list roomList itself, so
     * that list is later cleared, re-filled and appended to and must be mutable; without a
     * refresh, the rows are appended.
     */
    @Override
    public void showChatRoomsUI(@NonNull List<ChatRoomItem> data, boolean refreshData) {
        if (rvHomeChat == null) return;
        if (refreshData) {
            roomList.clear();
            roomList=data;
        } else {
            roomList.addAll(data);
        }

        swipeContainer.setRefreshing(false);
        showLoading = false;
        // Order matters: de-duplication rebuilds the list from a HashMap with no order, so sorting
        // has to follow it.
        squashRoomItems();
        this.sortChatRoomItems();
        // With more than 3 rooms, an item with no room id is appended unless the last item already
        // has an empty id. Example: 5 rooms sort to 5 with ids, so one is added for 6. On the next
        // append that item shares the null key in squashRoomItems and sorts last for lacking
        // messages, so no second one is added.
        if (roomList != null && roomList.size() > 3) {
            if (!TextUtils.isEmpty(roomList.get(roomList.size() - 1).room_id))
                roomList.add(new ChatRoomItem());
        }
                // The adapter gets the current list object; the search filter is then re-applied
                // with the current text, and the list is redrawn.
                adapter.updateDataSource(roomList);
                this.updateSearchResult();
                adapter.notifyDataSetChanged();
    }


    /**
     * Accepts "no-contact", "no-conversation" or "normal"; any other value changes nothing.
     * no-contact hides both the list and the "+" button, while no-conversation keeps "+" so a
     * first chat can be started.
     */
    @Override
    public void showEmptyUI(String type) {
        switch (type) {
            case "no-contact":
                layoutNoContact.setVisibility(View.VISIBLE);
                txtNoContactMessage.setText(Html.fromHtml(getString(R.string.message_no_contact_no_conversation_2)));
                txtNoContactMessage.setText(getString(R.string.message_no_contact_no_conversation_3));
                btnAdd.setVisibility(View.GONE);
                layoutMain.setVisibility(View.GONE);
                layoutNoConversation.setVisibility(View.GONE);
                break;
            case "no-conversation":
                layoutNoConversation.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                layoutMain.setVisibility(View.GONE);
                layoutNoContact.setVisibility(View.GONE);
                txtNoConversationMsg.setText(Html.fromHtml(getString(R.string.message_no_conversation)));
                txtNoConversationPeople.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_people)));
                txtNoConversationBcc.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_bcc)));
                txtNoConversationTags.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_tags)));
                txtNoConversationBroadcast.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_broadcast)));
                break;
            case "normal":
                layoutMain.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                layoutNoConversation.setVisibility(View.GONE);
                layoutNoContact.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateChatRoomsUIAfterExplode(@NonNull ChatRoomItem chatRoomItem) {
        // Removes the room locally and from the presenter's list, then reloads with the
        // empty-state check so that losing the last room shows the empty UI.
        removeRoomByRoomId(chatRoomItem.room_id);
        adapter.setDataSource(roomList);
        if(chatHomePresenter.chatRoomItemList.contains(chatRoomItem)){
            chatHomePresenter.chatRoomItemList.remove(chatRoomItem);
        }
        chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
    }

    @Override
    public void updateChatRoomsUIAfterLeave(@NonNull ChatRoomItem chatRoomItem) {
        removeRoomByRoomId(chatRoomItem.room_id);
        adapter.setDataSource(roomList);
        chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
    }

    @Override
    public void updateChatRoomsUIAfterSnoozed(@NonNull ChatRoomItem chatRoomItem, SnoozeChatRoomResponse.Room snoozedRoom) {
        // A snooze changes which rooms appear under the Snoozed tab, so the whole list is reloaded
        // without the empty-state check.
        chatHomePresenter.getChatRoomsNotEmptyState(showLoading);
    }

    @Override
    public void updateChatRoomsUIAfterUnSnoozed(@NonNull ChatRoomItem chatRoomItem, SnoozeChatRoomResponse.Room unSnoozeRoom) {
        chatHomePresenter.getChatRoomsNotEmptyState(showLoading);
    }

    @Override
    public void updateChatRoomsUIAfterDelete(@NonNull ChatRoomItem chatRoomItem) {
        // Unlike explode and leave, the room is not removed from roomList here; only the
        // presenter's copy is dropped before the reload.
        adapter.setDataSource(roomList);
        if(chatHomePresenter.chatRoomItemList.contains(chatRoomItem)){
            chatHomePresenter.chatRoomItemList.remove(chatRoomItem);
        }
        chatHomePresenter.getChatRoomsWithEmptyState(showLoading);
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        // Runs on the UI thread. It sets updateAtResume so the list reloads on return, then stamps
        // the room with the last compose selection. Participants are one more than the chosen
        // users; for example 4 users give 5, or countAllUsers + 1 when all users were chosen.
        runOnUiThread(() -> {
            updateAtResume = true;
            if (chatRoomItem != null) {
                chatRoomItem.dynamic_status = true;
                chatRoomItem.selectedTags = selectedList;
                chatRoomItem.tag_operator = operator;
                if(isAllUsers==1)
                chatRoomItem.total_participants = countAllUsers+1;
                else
                    chatRoomItem.total_participants = userList.size() + 1;
                Navigator.openConversation(this, chatRoomItem);
            }
        });
    }

    @Override
    public String getSearchKey() {
        // An unbound field yields "" rather than null.
        return edtSearch == null ? "" : edtSearch.getText().toString();
    }

    @Override
    public String getType() {
        // The All tab has no case, so it and any unknown id map to "".
        String type = "";
        switch (selectedFilterId){
            case R.id.layoutGroup:
                type = "group";
                break;
            case R.id.layoutBCC:
                type = "bcc";
                break;
            case R.id.layoutBroadCast:
                type = "broadcast";
                break;
            case R.id.layoutAuthor:
                type = "me";
                break;
            case R.id.layoutSnoozed:
                type= "snoozed";
                break;
        }
        return type;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always requests the loading state, whatever showLoading holds.
        chatHomePresenter.getChatRoomsNotEmptyState(true);
    }

    @Override
    public void onLoadMoreRequested() {
        chatHomePresenter.getChatRoomsNotEmptyState(showLoading, false);
    }

    @Override
    public void onOffLoadMore(boolean isHidden) {
        // The guard skips calls once views are gone; endlessRecyclerViewAdapter is set in onCreate
        // before the first call.
        if(rvHomeChat!=null) {
            endlessRecyclerViewAdapter.onDataReady(isHidden);
        }
    }

    @Override
    public void updateWL() {
        settingWhiteLabel();

    }


    @Override
    public void onLeave(ChatRoomItem chatRoomItem) {
        // The confirm action is wired to the dialog view with id btnSubscribe from DialogFactory's
        // layout; cancelling only closes the dialog.
        Dialog dialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                getString(R.string.confirm_leave_room_msg), getString(R.string.cancel), getString(R.string.leave));
        dialog.show();
        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
            chatHomePresenter.leaveChatRoom(chatRoomItem);
        });
    }

    @Override
    public void onExplode(ChatRoomItem chatRoomItem) {
        Dialog dialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                getString(R.string.confirm_explode_room_msg), getString(R.string.cancel), getString(R.string.explode));
        dialog.show();
        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
            // A BCC room whose owner is not the current user is left instead of exploded.
            if (RoomMode.BCC.getValue().equals(chatRoomItem.mode) && !isAuthor(chatRoomItem)) {
                chatHomePresenter.leaveChatRoom(chatRoomItem);
            } else chatHomePresenter.explodeChatRoom(chatRoomItem);
        });
    }

    @Override
    public void onDelete(ChatRoomItem chatRoomItem) {
        Dialog dialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                getString(R.string.confirm_delete_room_msg), getString(R.string.cancel), getString(R.string.clear_history));
        dialog.show();
        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
            chatHomePresenter.deleteChatRoom(chatRoomItem);
        });
    }

    @Override
    public void onSnooze(ChatRoomItem chatRoomItem) {
        Calendar calendar = Calendar.getInstance();
        // snoozed_until is in seconds while the calendar is in milliseconds, hence the factor of
        // 1000. A room still snoozed is unsnoozed at once without asking. Example: snoozed_until 0
        // gives 0 > now as false, so the snooze confirmation is shown.
        if (chatRoomItem.snoozed_until * 1000.0 > calendar.getTimeInMillis()) {
            chatHomePresenter.unSnoozeChatRoom(chatRoomItem);
        } else {
            Dialog dialog = DialogFactory.createConfirmDialog(this, getString(R.string.are_you_sure),
                    getString(R.string.confirm_snooze_room_msg), getString(R.string.cancel), getString(R.string.snooze));
            dialog.show();
            dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                dialog.dismiss();
                chatHomePresenter.snoozeChatRoom(chatRoomItem);
            });
        }
    }

    /**
     * Keeps one item per room_id; a later duplicate overwrites an earlier one. All items with a
     * null id collapse into one entry, and the list order is lost.
     */
    private void squashRoomItems() {
        Map<String, ChatRoomItem> roomItemMap = new HashMap<>();
        for (ChatRoomItem item : roomList) {
            roomItemMap.put(item.room_id, item);
        }
        roomList.clear();
        roomList.addAll(roomItemMap.values());
    }

    /**
     * False when no user is stored, when it has no id, or when the id differs from the room's
     * owner.
     */
    private boolean isAuthor(ChatRoomItem chatRoomItem) {
        UserDBEntity userDBEntity = UserDBEntity.get();
        String userId = null;
        if (userDBEntity != null)
            userId = userDBEntity.user_id;
        return userId != null && userId.equals(chatRoomItem.owner);
    }

    /**
     * Rooms with a last message come first, newest published_at first, since t1 is compared
     * against the first item. Rooms without messages go last and keep their relative order.
     * Example: times 100, none, 300 sort to 300, 100, none.
     */
    final void sortChatRoomItems() {
        Collections.sort(roomList, (chatRoomItem, t1) -> {
            if (chatRoomItem.last_messages == null || chatRoomItem.last_messages.size() == 0) {
                return (t1.last_messages == null || t1.last_messages.size() == 0) ? 0 : 1;
            }
            if (t1.last_messages == null || t1.last_messages.size() == 0) {
                return -1;
            }
            ChatMessage m1 = chatRoomItem.last_messages.get(0);
            return Double.compare(t1.last_messages.get(0).published_at, m1.published_at);
        });
    }

    /**
     * Returns the first room with a matching id, or null when none matches or the list is empty.
     */
    final ChatRoomItem findRoomItem(String chatRoomId) {
        if (roomList != null && roomList.size() > 0) {
            for (ChatRoomItem roomItem : roomList)
                if (roomItem.room_id != null && roomItem.room_id.equals(chatRoomId))
                    return roomItem;
        }

        return null;
    }

    /**
     * Resets all six tabs to their inactive look first, so only the selected one is highlighted.
     * All is marked by text color, the others by an active icon.
     */
    private void setSelectedView(int selectedId) {
        tvAll.setTextColor(getResources().getColor(R.color.textUnSelected));
        lineAll.setVisibility(View.INVISIBLE);
        imvAuthor.setImageResource(R.drawable.icn_chatfilter_authored);
        lineAuthor.setVisibility(View.INVISIBLE);
        imvGroup.setImageResource(R.drawable.icn_chatfilter_group);
        lineGroup.setVisibility(View.INVISIBLE);
        imvBCC.setImageResource(R.drawable.icn_chatfilter_bcc);
        lineBCC.setVisibility(View.INVISIBLE);
        imvBroadcast.setImageResource(R.drawable.icn_chatfilter_broadcast);
        lineBroadcast.setVisibility(View.INVISIBLE);
        imvSnoozed.setImageResource(R.drawable.icn_chatfilter_snoozed);
        lineSnooze.setVisibility(View.INVISIBLE);

        switch (selectedId) {
            case R.id.layoutAll:
                tvAll.setTextColor(getResources().getColor(R.color.color_333333));
                lineAll.setVisibility(View.VISIBLE);
                break;
            case R.id.layoutAuthor:
                imvAuthor.setImageResource(R.drawable.icn_chatfilter_authored_active);
                lineAuthor.setVisibility(View.VISIBLE);
                break;
            case R.id.layoutBCC:
                imvBCC.setImageResource(R.drawable.icn_chatfilter_bcc_active);
                lineBCC.setVisibility(View.VISIBLE);
                break;
            case R.id.layoutBroadCast:
                imvBroadcast.setImageResource(R.drawable.icn_chatfilter_broadcast_active);
                lineBroadcast.setVisibility(View.VISIBLE);
                break;
            case R.id.layoutGroup:
                imvGroup.setImageResource(R.drawable.icn_chatfilter_group_active);
                lineGroup.setVisibility(View.VISIBLE);
                break;
            case R.id.layoutSnoozed:
                imvSnoozed.setImageResource(R.drawable.icn_chatfilter_snoozed_active);
                lineSnooze.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showUnReadCount(int unReadChat) {
        // The dot is shown for any positive count and hidden for 0 or below; an unbound view is
        // ignored.
        if(imvBlueDot!=null) {
            if (unReadChat > 0) {
                imvBlueDot.setVisibility(View.VISIBLE);
            } else {
                imvBlueDot.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void showLoadingUI() {
        if (progressBarLoading != null) progressBarLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUI() {
        if(progressBarLoading !=null) progressBarLoading.setVisibility(View.GONE);
    }

    @Override
    public void showNumberContact(int number) {
        numberContact = number;
    }

    @Override
    public void showLoadingError() {
        // A failed load re-enables the reload in onResume so the next resume tries again.
        updateAtResume = true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Removes only the first room with the id and returns at once, which keeps the removal inside
     * the for-each loop from throwing ConcurrentModificationException. roomID must not be null.
     */
    private void removeRoomByRoomId(String roomID){
        if(roomList!=null && roomList.size()>0){
            for(ChatRoomItem item : roomList){
                if(roomID.equals(item.room_id)){
                    roomList.remove(item);
                    return;
                }
            }
        }
    }

    private void updateSearchResult() {
        String key = edtSearch.getText().toString().trim();
        // Trimmed text goes to the adapter's Filter, which filters asynchronously.
        adapter.getFilter().filter(key);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the compose menu through the same toggle before the result is handled, even for a
        // cancelled result.
        onAddClick();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            ArrayList<Integer> selectionTagIds = new ArrayList<>();
            // Tag-picker keys are read only when both are present; otherwise selectionTagIds stays
            // empty and operator, isAllUsers and countAllUsers keep their previous values.
            if (bundle != null && bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")
                    && bundle.containsKey("SelectingTagsActivity.FILTER")) {
                operator = bundle.getString("SelectingTagsActivity.FILTER");
                selectionTagIds = (ArrayList) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
                isAllUsers = bundle.getInt("SelectingTagsActivity.ALLUSERS");
                countAllUsers = bundle.getInt("SelectingTagsActivity.COUNT_ALLUSERS");

            }
            Parcelable parcelable = data.getParcelableExtra("SelectingTagsActivity.TAGS");
            selectedList = Parcels.unwrap(parcelable);
            // Users chosen on the compose screens are read from the UserChatResultList singleton
            // instead of from the result Intent.
            userList = UserChatResultList.getInstance().getData();
            String tagName = null;
            // A tag name is sent only when exactly one tag was chosen; zero or several give null.
            if (selectedList.size() == 1) {
                tagName = selectedList.get(0).title;
            } else {
                tagName = null;
            }
            // Blocks the reload in the onResume that follows, while the existence check runs;
            // openChatRoom turns it back on.
            updateAtResume = false;
            // Each branch checks that mode matches its request code before asking the presenter
            // whether a room with these users, tags and operator already exists.
            switch (requestCode) {
                case BROADCAST_REQUEST_CODE:
                    if(mode.equals(RoomMode.BROADCAST.getValue())){
                        chatHomePresenter.checkExistRoomWith(userList,mode,tagName, selectionTagIds,operator);
                    }

                    break;
                case TAG_REQUEST_CODE:
                    if (mode.equals(RoomMode.GROUP.getValue())) {
                       if(isAllUsers==0) chatHomePresenter.checkExistRoomWith(userList, mode, tagName, selectionTagIds, operator);
                       else chatHomePresenter.checkExistRoomWith(userList, mode, tagName, selectionTagIds, operator);


                    }
                    break;
                case PEOPLE_REQUEST_CODE:
                    if (mode.equals(RoomMode.GROUP.getValue())) {
                        chatHomePresenter.checkExistRoomWith(userList, mode, tagName, selectionTagIds, operator);
                    }
                    break;
                case BBC_REQUEST_CODE:
                    if (mode.equals((RoomMode.BCC.getValue()))) {
                        chatHomePresenter.checkExistRoomWith(userList, mode, tagName, selectionTagIds, operator);
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.llOverFloat)
    public void clickFloatLayout() {
        // Tapping the dimmed overlay closes the menu the same way as a second tap on "+", skipping
        // the no-contact check.
        btnAdd.setSelected(!btnAdd.isSelected());
        llOverFloat.setVisibility(View.GONE);
        llFloatLayout.setVisibility(View.GONE);
        btnAdd.setImageResource(R.drawable.icn_tags_button_add);
        if (!TextUtils.isEmpty(colorMain)) {
            btnAdd.setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
        }

    }

}
