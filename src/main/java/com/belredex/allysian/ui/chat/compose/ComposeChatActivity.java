/*
 * Lets the user pick chat participants from a paged, searchable contact list or from tags, and
 * write a first text or media message before opening a new conversation. onCreate reads any room
 * settings passed in the intent, binds a ComposeChatPresenter and asks it for page 1. The
 * presenter then calls back into showContactsToUI, the loading methods and getSearchKey.
 * Selections live on the ChatContactItem objects in allContacts and are changed by the adapter
 * callbacks and by results from the contact-picker and tag-picker screens. The dynamic_status flag
 * decides whether the room is created from tags or from explicit contact ids, and picking any
 * contact by hand turns it off. Sending, or confirming media in the photos manager, builds a
 * CreateChatRoomRequest, opens the conversation and finishes this screen.
 */
package com.belredex.allysian.ui.chat.compose;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.belredex.allysian.utils.listener.SimpleTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.utils.FileCache;

public class ComposeChatActivity extends BaseActivity implements ComposeChatPresenter.View {
    /**
     * Request codes passed to the picker screens and matched in onActivityResult to tell their
     * results apart.
     */
    private static final int SELECTED_CONTACTS_REQUEST_CODE = 1;
    private static final int SELECTED_TAGS_REQUEST_CODE = 2;
    private static final int LIMIT = 20;

    @BindView(R.id.tvNewMsg)
    TextView tvNewMsg;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.edtGroupName)
    EditText edtGroupName;
    @BindView(R.id.edtNewMsg)
    AppCompatEditText edtNewMessage;
    @BindView(R.id.tvNumOfContacts)
    TextView tvNumOfContacts;
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.tvNumOfTags)
    TextView tvNumOfTags;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.conversation_animator_input_message)
    BetterViewAnimator animatorInputMessage;
    @BindView(R.id.conversation_add_media)
    AppCompatCheckBox cbxAddMedia;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.layoutContact)
    LinearLayout layoutContact;
    @BindView(R.id.layoutExtendOptions)
    LinearLayout layoutExtendOptions;

    private ContactsAdapter adapter;
    private EndlessRecyclerViewAdapter mEndlessRecyclerViewAdapter;
    /**
     * The contact items currently shown. Each item's isSelected flag is the only record of which
     * contacts are picked, and getContacts, getSelectedContacts and updateLayoutContact all read
     * from it.
     */
    private List<ChatContactItem> allContacts = new ArrayList<>();
    private List<ChatContactItem> addedContactList = new ArrayList<>();
    private ComposeChatPresenter composeChatPresenter;
    /**
     * User ids preselected by a passed-in room item. It stays null when the intent carries none,
     * which is why showContactsToUI checks it before calling isInContactList.
     */
    private ArrayList<String> selectedContactIds;
    /**
     * Tag ids that define a dynamic room. It becomes null after a non-dynamic send, and
     * updateLayoutContact tolerates that.
     */
    private ArrayList<Integer> selectedTagIds = new ArrayList<>();
    /**
     * Contacts that were selected because of tags, kept so that a new tag result can first
     * unselect them before selecting the new tag matches.
     */
    private ArrayList<ChatContactItem> selectedContactsFromTags = new ArrayList<>();
    private List<Tags> selectedList = null;
    /**
     * True while the room is defined by tags. Any manual select or unselect sets it false, after
     * which the send drops the tags and uses explicit contact ids instead.
     */
    private boolean dynamic_status = true;
    private ChatRoomItem chatRoomItem;
    private String mode = null;
    private int numberUser;
    /**
     * Target file for a camera photo. It is saved in onSaveInstanceState and restored in onCreate,
     * so the camera result can still find it if the activity is recreated in between.
     */
    private Uri imageURI;
    private String operator;
    private boolean isAllContacts = false;
    /**
     * Whether the last page from the presenter said more pages exist; it gates
     * onLoadMoreRequested.
     */
    private boolean isNext;
    /**
     * One-based page number, reset to 1 on refresh and on every search change.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring imageURI here pairs with onSaveInstanceState below.
        if (savedInstanceState != null) {
            imageURI = savedInstanceState.getParcelable("imageURI");
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When allcontact is true, every loaded contact starts selected in showContactsToUI,
            // and the id matching there is skipped.
            isAllContacts = bundle.getBoolean("allcontact", false);
            chatRoomItem = null;
            // A passed room item overrides the mode, tag operator, tag ids, selected tags and
            // participant count with its own values.
            if (bundle.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
                chatRoomItem = Parcels.unwrap(bundle.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));
                selectedContactIds = chatRoomItem.selectedContactIds;
                mode = chatRoomItem.mode;
                operator = chatRoomItem.tag_operator;
                selectedTagIds = (ArrayList<Integer>) chatRoomItem.dynamic_tags;
                selectedList = chatRoomItem.selectedTags;
                numberUser = chatRoomItem.total_participants;
            }
        }

        // -1 means no tag was passed. A valid id is appended to whatever tag ids the room item
        // already supplied.
        int tagId = bundle != null ? bundle.getInt("tagId", -1) : -1;
        if (tagId != -1) {
            selectedTagIds.add(tagId);
        }

        // The intent's plain mode extra is only a fallback when no room item set one.
        if (mode == null) {
            if (bundle != null && bundle.containsKey("mode")) {
                mode = bundle.getString("mode");
            }
        }

        setContentView(R.layout.activity_compose_chat_home);
        // setupContactViews uses the views, so it runs after setContentView. The presenter is
        // bound before the first getContacts call so that results have a view to go to.
        setupContactViews();
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
        composeChatPresenter = new ComposeChatPresenter(contactsDataRepository);
        composeChatPresenter.bindView(this);
        composeChatPresenter.getContacts(currentPage);
    }

    private void setupContactViews() {
        setupTextChangedEvent();
        adapter = new ContactsAdapter(getLayoutInflater(), this);
        // The endless adapter wraps the contacts adapter, with this activity passed as its
        // listener.
        mEndlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), adapter, this);
        rvContacts.setAdapter(mEndlessRecyclerViewAdapter);
        rvContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Any scroll that leaves the idle state hides the open media options panel and unchecks
        // the add-media box, the same as focusing the message field does.
        rvContacts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE != newState
                        && animatorInputMessage.getVisibility() == android.view.View.VISIBLE){
                    animatorInputMessage.setVisibility(android.view.View.GONE);
                    cbxAddMedia.setChecked(false);
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupTextChangedEvent() {
        // Each search change reloads the list from page 1 through filterContactList.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String search) {
                filterContactList(search);
            }
        });
        // Hides the keyboard on Done or Next. Returning false lets the default editor action
        // handling still run.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                UIUtils.hideSoftKeyboard(ComposeChatActivity.this);
            }
            return false;
        });
        edtNewMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Whitespace-only text counts as empty, so the send button appears only once
                // something other than spaces is typed. For example, "  hi " shows it and "   "
                // hides it.
                boolean hasText = charSequence.toString().trim().length() > 0;
                btnSendMessage.setVisibility(hasText ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        });
    }

    @Override
    public void showLoadingProgress() {
        // The refresh indicator is switched on the UI thread and then posted to the layout. Both
        // null checks cover the view being gone by the time each runnable executes.
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        });
    }

    @Override
    public void hideLoadingProgress() {
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    /**
     * Linear scan of selectedContactIds. The only caller makes sure the list is non-null and
     * non-empty first.
     */
    private boolean isInContactList(String userId) {
        for (String userID : selectedContactIds) {
            if (userID.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showContactsToUI(List<UserEntity> userList, int totalItem, boolean isNext) {
        // isNext is stored for onLoadMoreRequested before anything else.
        this.isNext = isNext;
        // allContacts is rebuilt from this response only. The previous list is kept in
        // loadedContacts so that selections can be copied over below.
        List<ChatContactItem> loadedContacts = allContacts;
        allContacts = new ArrayList<>();
        if (userList != null) {
            for (UserEntity userEntity : userList) {
                ChatContactItem contact = new ChatContactItem();
                contact.user = userEntity;
                // With allcontact set, every contact in the response starts selected.
                contact.isSelected = isAllContacts;
                allContacts.add(contact);
            }
        }

        // Preselected ids from the room item mark matching contacts. When tag ids also exist,
        // those contacts are remembered as tag-selected so a later tag result can undo them.
        if (!isAllContacts && selectedContactIds != null && selectedContactIds.size() > 0) {
            for (ChatContactItem item : allContacts) {
                if (isInContactList(item.user.user_id)) {
                    item.isSelected = true;
                    if (selectedTagIds != null && selectedTagIds.size() > 0) {
                        selectedContactsFromTags.add(item);
                    }
                }
            }
        }
        // A later page comes after the ones already loaded, whose contacts keep what was picked.
        for (int i = 0; i < loadedContacts.size() && i < allContacts.size(); i++) {
            // The flag is copied only where the same UserEntity object sits at the same index in
            // both lists; the users are compared by reference.
            if (loadedContacts.get(i).user == allContacts.get(i).user) {
                allContacts.get(i).isSelected = loadedContacts.get(i).isSelected;
            }
        }

        // A blank UserEntity is appended to userList, and the total is passed on, only for a last
        // page holding the whole result with more than three users. For example, 5 users with
        // totalItem 5 and isNext false sets the total to 5, while 3 users, or isNext true, sets it
        // to 0.
        if (!isNext && userList != null && userList.size() > 3 && totalItem == userList.size()) {
            userList.add(new UserEntity());
            adapter.setTotalItem(totalItem);
        } else {
            adapter.setTotalItem(0);
        }
        adapter.setIsNext(isNext);
        // onDataReady gets the same isNext flag. The adapter receives the new list last, followed
        // by the counter update.
        mEndlessRecyclerViewAdapter.onDataReady(isNext);
        adapter.setDataSource(allContacts);
        updateLayoutContact();
    }

    @Override
    public void showLoadingContactsError(Throwable e) {
        // Same UI-thread and posted pattern as hideLoadingProgress, after handleErrors has
        // reported the failure.
        runOnUiThread(() -> {
            handleErrors(e);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull to refresh starts again from page 1, which replaces allContacts in
        // showContactsToUI.
        currentPage = 1;
        composeChatPresenter.getContacts(currentPage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageURI", imageURI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops a spinner still showing for a request in progress when the screen is paused.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for another page only when the last response said one exists, so a last page never
        // triggers a further request.
        if (isNext) {
            currentPage++;
            composeChatPresenter.getContacts(currentPage);
        }
    }

    @Override
    public void selectedContact(ChatContactItem chatContactItem) {
        updateLayoutContact();
        // Any hand-made change to the selection turns the room from tag-based into an explicit
        // contact list.
        dynamic_status = false;
    }

    @Override
    public void unSelectedContact(ChatContactItem chatContactItem) {
        updateLayoutContact();
        dynamic_status = false;
    }

    @OnFocusChange(R.id.edtNewMsg)
    public void onNewMessageFocusChange(boolean focus) {
        // Focusing the message field closes the open media options panel and unchecks its toggle.
        if (focus && animatorInputMessage.getVisibility() == android.view.View.VISIBLE){
            animatorInputMessage.setVisibility(android.view.View.GONE);
            cbxAddMedia.setChecked(false);
        }
    }

    @OnClick(R.id.btn_send_message)
    public void onSendMessageButtonClick(){
        String message = edtNewMessage.getText().toString().trim();
        String title = edtGroupName.getText().toString().trim();
        List<String> contact_ids = new ArrayList<>();
        // getContacts is called twice here. Besides returning the ids, it switches mode to
        // one-to-one when exactly one contact is selected, so this check also sets the mode used
        // in the request.
        if (getContacts() != null && getContacts().size() > 0) {
            contact_ids = getContacts();
        }

        // The white-label setting caps the participant count. With a cap of 50, selecting 51
        // contacts shows the limit dialog and nothing is sent.
        if (contact_ids.size() > whiteLabelSettingPresenter.getWLData().chat_max_participants.value) {
            DialogFactory.showConfirmDialog(this, getString(R.string.toast_header_total_users), getString(R.string.toast_content_total_users_limit, whiteLabelSettingPresenter.getWLData().chat_max_participants.value), null).show();
            return;
        }

        // Validation runs on the contact list before the dynamic branch, so even a tag-based room
        // needs at least one selected contact and a non-blank message.
        if (isValid(contact_ids, message)) {
            // A tag-based room sends tags and no contact ids, while an explicit room sends contact
            // ids and drops the tags. Dropping them nulls the fields for the rest of this
            // activity's life.
            if (dynamic_status) {
                contact_ids = null;
            } else {
                selectedTagIds = null;
                selectedList = null;
            }
            CreateChatRoomRequest room = new CreateChatRoomRequest(title, mode, selectedTagIds, contact_ids, message, operator,
                    dynamic_status);
            ChatRoomItem chatRoomItem = setDataChatRoomItem(dynamic_status, selectedList, operator, numberUser);
            if (null != chatRoomItem) {
                Navigator.openConversation(this, room, null, chatRoomItem);
            }
            // The screen closes after a valid send whether or not a conversation was opened.
            finish();
        }
    }

    /**
     * Reuses the room item from the intent when there is one, and otherwise makes a new one. Only
     * these four fields are overwritten, so other values passed in, such as selectedContactIds,
     * stay on it.
     */
    private ChatRoomItem setDataChatRoomItem(Boolean dynamic_status, List<Tags> selectedTags, String tag_operator, int total_participants) {
        if (chatRoomItem == null) {
            chatRoomItem = new ChatRoomItem();
        }
        chatRoomItem.dynamic_status = dynamic_status;
        chatRoomItem.selectedTags = selectedTags;
        chatRoomItem.tag_operator = tag_operator;
        chatRoomItem.total_participants = total_participants;
        return chatRoomItem;
    }

    private boolean isValid(List<String> contactIds, String message) {

        // Missing contacts show a toast, and an empty message sets an error on the field. Either
        // case returns false, so nothing is sent.
        if (null == contactIds || contactIds.isEmpty()) {
            Toast.makeText(this, R.string.message_empty_select_user, Toast.LENGTH_SHORT).show();
            return false;
        }

        if (message.isEmpty()) {
            edtNewMessage.setError(getString(R.string.empty_message));
            return false;
        }

        return true;
    }

    /**
     * Collects the user ids of selected contacts that have a user. It returns null rather than an
     * empty list when none are selected or the list is empty. Exactly one id also changes mode to
     * one-to-one as a side effect, while more than one leaves mode as it was.
     */
    private List<String> getContacts() {
        List<String> contactIds = null;
        if (allContacts != null && allContacts.size() > 0) {
            contactIds = new ArrayList<>();
            for (ChatContactItem contactsBean : allContacts) {
                if (contactsBean.isSelected && contactsBean.user != null) {
                    contactIds.add(contactsBean.user.user_id);
                }
            }
            if (contactIds != null && contactIds.size() > 0) {
                if (contactIds.size() == 1) {
                    mode = RoomMode.ONE_TO_ONE.getValue();
                }

                return contactIds;
            }
        }
        return null;
    }


    @OnClick(R.id.toolbar_right_tv)
    public void tappedOnCancel() {
        UIUtils.hideSoftKeyboard(ComposeChatActivity.this);
        onBackPressed();
    }


    @OnClick(R.id.layoutContact)
    public void tappedOnContact() {
        // Passes the currently selected items to the contact picker; its answer comes back to
        // onActivityResult under SELECTED_CONTACTS_REQUEST_CODE.
        Navigator.openSelectedContacts(this, getSelectedContacts(), SELECTED_CONTACTS_REQUEST_CODE);
    }

    @OnClick(R.id.layoutExtendOptions)
    public void tappedOnTags() {
        // Opens the tag picker with the current tag ids and an AND operator; its result is handled
        // under SELECTED_TAGS_REQUEST_CODE.
        Navigator.openSelectingTags(this, selectedTagIds, "AND", SELECTED_TAGS_REQUEST_CODE, false);
    }

    @OnClick(R.id.conversation_add_media)
    public void onAddMedia(){
        FileCache fileCache = new FileCache(ComposeChatActivity.this);
        // Each tap points imageURI at a new timestamp-named .jpeg in the app's file cache, and the
        // camera result reads the photo back from this path.
        imageURI = Uri.fromFile(new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg"));
        String colorSelected = null;
        // The white-label photo dialog colour is used only when that static presenter exists;
        // otherwise null is passed.
        if(WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            colorSelected = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
        }
        DialogFactory.createSelectPhotoDialogChatConversation(this, imageURI, 2, colorSelected).show();
    }

    @OnClick(R.id.conversation_add_location)
    public void onAddLocation(){

    }

    @OnClick(R.id.conversation_add_photo)
    public void onAddPhoto(){
        // Same as onAddMedia: a fresh cache file for the camera and the same photo dialog.
        FileCache fileCache = new FileCache(ComposeChatActivity.this);
        imageURI = Uri.fromFile(new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg"));
        String colorSelected = null;
        if(WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            colorSelected = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
        }
        DialogFactory.createSelectPhotoDialogChatConversation(this, imageURI, 2, colorSelected).show();
    }

    @OnClick(R.id.conversation_add_survey)
    public void onAddSurvey(){

    }

    private void sortContactsByAlphabet(List<ChatContactItem> lst) {
        if (lst != null && lst.size() > 1) {
            // Orders contacts by the upper-cased first letter of first_name. Entries whose user or
            // first name is missing, or whose first character is not an ASCII letter, are pushed
            // last. For example, "bob" against "alice" compares "B" with "A" and returns 1, and
            // "7up" against "alice" returns 1 at the first letter check.
            Collections.sort(lst, (o1, o2) -> {
                int comparor = -1;
                if (o1.user != null) {
                    if (o1.user.first_name == null || o1.user.first_name.isEmpty()) {
                        return 1;
                    }
                } else {
                    return 1;
                }

                if (o2.user != null && o2.user.first_name != null && !o2.user.first_name.isEmpty()) {
                    char[] o1Chars = o1.user.first_name.toCharArray();
                    char[] o2Chars = o2.user.first_name.toCharArray();
                    String o1Letter = String.valueOf(o1Chars[0]).toUpperCase();
                    // With a single character, this pattern matches whenever that character is
                    // outside a-z and A-Z, such as a digit or an accented letter.
                    if (o1Letter.matches("^.*[^a-zA-Z].*$")) {
                        Log.d("test", "not alphabet : " + o1Letter);
                        return 1;
                    }
                    String o2Letter = String.valueOf(o2Chars[0]).toUpperCase();
                    if (o2Letter.matches("^.*[^a-zA-Z].*$")) {
                        Log.d("test", "not alphabet : " + o2Letter);
                        return -1;
                    }
                    comparor = o1Letter.compareTo(o2Letter);
                    return comparor;
                } else {
                    return -1;
                }
            });
        }
    }

    @Override
    public String getSearchKey() {
        // Trimmed, so leading or trailing spaces in the search box do not change the query.
        return edtSearch.getText().toString().trim();
    }

    private void filterContactList(String search) {
        // the search key is read back by the presenter through getSearchKey()
        mEndlessRecyclerViewAdapter.onDataReady(false);
        currentPage = 1;
        composeChatPresenter.getContacts(currentPage);
        rvContacts.scrollToPosition(0);
    }

    /**
     * Returns a new list holding the selected items themselves, in list order. It is empty, never
     * null, when nothing is selected.
     */
    private ArrayList<ChatContactItem> getSelectedContacts() {
        ArrayList<ChatContactItem> selectedContactItemArrayLists = new ArrayList<>();
        if (allContacts != null && allContacts.size() > 0) {
            for (ChatContactItem contactItem : allContacts) {
                if (contactItem.isSelected) {
                    selectedContactItemArrayLists.add(contactItem);
                }
            }
        }

        return selectedContactItemArrayLists;
    }

    private void updateLayoutContact() {
        // Fewer than two contacts shows the plain new-message label instead of the group-name
        // field, and zero hides the contact row. So 0 hides both the row and the name field, 1
        // shows the row without the name field, and 3 shows both.
        int numberOfContacts = getSelectedContacts().size();
        tvNumOfContacts.setText(String.valueOf(numberOfContacts));
        if (numberOfContacts < 2) {
            edtGroupName.setVisibility(android.view.View.GONE);
            tvNewMsg.setVisibility(android.view.View.VISIBLE);
        } else {
            edtGroupName.setVisibility(android.view.View.VISIBLE);
            tvNewMsg.setVisibility(android.view.View.GONE);
        }
        if (numberOfContacts == 0) {
            layoutContact.setVisibility(android.view.View.GONE);
        } else {
            layoutContact.setVisibility(android.view.View.VISIBLE);
        }
        // The tag counter is left untouched when selectedTagIds is null and hidden when it holds
        // no ids.
        if (selectedTagIds != null) {
            tvNumOfTags.setText((String.valueOf(selectedTagIds.size())));

            if (selectedTagIds.size() == 0) {
                tvNumOfTags.setVisibility(android.view.View.GONE);
            } else {
                tvNumOfTags.setVisibility(android.view.View.VISIBLE);
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            ArrayList<MediaItem> photoModel;
            switch (requestCode) {
                case SELECTED_CONTACTS_REQUEST_CODE:
                    if (data != null) {
                        Bundle bundle = data.getExtras();

                        if (bundle != null && bundle.containsKey("SELECTED_CONTACTS")) {

                            // Each loaded contact is selected exactly when its user_id equals that
                            // of some returned item. Returned items that are not in allContacts
                            // are ignored, and an empty or missing list unselects everything.
                            ArrayList<ChatContactItem> selectedContacts = (ArrayList<ChatContactItem>) bundle.get("SELECTED_CONTACTS");

                            if (selectedContacts != null && selectedContacts.size() > 0) {
                                if (allContacts != null && allContacts.size() > 0) {
                                    for (ChatContactItem item : allContacts) {
                                        boolean selected = false;
                                        for (ChatContactItem selectedItem : selectedContacts) {
                                            UserEntity userEntity = selectedItem.user;
                                            UserEntity entity = item.user;
                                            if (entity != null && entity.user_id != null && userEntity != null
                                                    && userEntity.user_id != null && userEntity.user_id.equals(entity.user_id)) {
                                                selected = true;
                                                break;
                                            }
                                        }
                                        item.isSelected = selected;
                                    }
                                }
                            } else {
                                if (allContacts != null && allContacts.size() > 0) {
                                    for (ChatContactItem item : allContacts) {
                                        item.isSelected = false;
                                    }
                                }
                            }

                            // The list is handed back to the adapter so it redraws with the new
                            // flags.
                            if (adapter != null) {
                                adapter.setDataSource(allContacts);
                            }

                            updateLayoutContact();
                        }
                    }
                    break;

                case SELECTED_TAGS_REQUEST_CODE:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // The tag picker's matching users are read from the UserChatResultList
                            // singleton rather than from the result extras.
                            List<UserEntity> selectedUser = UserChatResultList.getInstance().getData();
                            if (allContacts != null && allContacts.size() > 0) {
                                // Contacts picked by the previous tag result are unselected first,
                                // so switching tags does not keep old matches. Contacts not
                                // recorded in selectedContactsFromTags keep their state.
                                if (selectedContactsFromTags != null && selectedContactsFromTags.size() > 0) {
                                    for (ChatContactItem contactItem : selectedContactsFromTags) {
                                        for (ChatContactItem contactItem1 : allContacts) {
                                            if (contactItem1.user.user_id.equals(contactItem.user.user_id)) {
                                                contactItem1.isSelected = false;
                                            }
                                        }
                                    }
                                }
                                selectedContactsFromTags = new ArrayList<>();
                                if (selectedUser != null && selectedUser.size() > 0) {
                                    // Each tag user selects at most one matching contact, which is
                                    // recorded for the next tag change. Users not in the loaded
                                    // list are skipped.
                                    for (UserEntity contactsBean : selectedUser) {
                                        for (ChatContactItem contactItem : allContacts) {
                                            if (contactItem.user.user_id.equals(contactsBean.user_id)) {
                                                contactItem.isSelected = true;
                                                selectedContactsFromTags.add(contactItem);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                            // Tag ids are replaced only when the picker sent them; otherwise the
                            // previous ids stay.
                            if (bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
                                selectedTagIds = (ArrayList<Integer>) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
                            }
                            updateLayoutContact();
                        }
                    }
                    break;

                case Navigator.REQUEST_CAMERA:
                    // photo taken into imageURI
                    photoModel = new ArrayList<>();
                    // imageURI must still point at the file set in onAddMedia or onAddPhoto, which
                    // is why it survives recreation through the saved state.
                    photoModel.add(new MediaItem(imageURI.getPath()));
                    Navigator.openPhotosManager(this, photoModel);
                    break;

                case 20:
                    // media picked from the gallery
                    animatorInputMessage.setVisibility(android.view.View.GONE);
                    cbxAddMedia.setChecked(false);
                    // The gallery returns its picks under selectedMedia; an empty or missing list
                    // opens nothing.
                    photoModel = data.getParcelableArrayListExtra("selectedMedia");

                    if (photoModel != null && photoModel.size() > 0) {
                        Navigator.openPhotosManager(this, photoModel);
                    }
                    break;
                case Navigator.REQUEST_PHOTOS_MANAGER:
                    // media confirmed in the photos manager, create the room with it
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.containsKey("PhotosManagerActivity.MEDIA_LIST")
                                && bundle.containsKey("PhotosManagerActivity.MEDIA_CAPTION")) {
                            // Builds the room the same way as a text send, but with the caption as
                            // an image-type first message and the picked media passed to the
                            // conversation.
                            String groupName = edtGroupName.getText().toString().trim();
                            // getContacts also sets mode to one-to-one when one contact is
                            // selected, so it must run before the mode check below.
                            List<String> contactIds = getContacts();
                            // For an explicit one-to-one room with no typed name, the title
                            // becomes the contact's first name and last name joined by one space.
                            // A tag-based room keeps the typed name even when it is blank.
                            if (RoomMode.ONE_TO_ONE.getValue().equals(mode)
                                    && !dynamic_status && TextUtils.isEmpty(groupName)) {
                                ChatContactItem contactItem = getSelectedContactOneToOne();
                                if (contactItem != null && contactItem.user != null) {
                                    groupName = String.format("%s %s", contactItem.user.first_name, contactItem.user.last_name);
                                }
                            }
                            CreateChatRoomRequest room = new CreateChatRoomRequest(
                                    groupName,
                                    mode, contactIds);
                            CreateChatRoomRequest.FirstMessage firstMessage = new CreateChatRoomRequest.FirstMessage();
                            firstMessage.message = bundle.getString("PhotosManagerActivity.MEDIA_CAPTION");
                            firstMessage.type = ChatMessage.IMAGE_TYPE;
                            room.first_message = firstMessage;
                            ArrayList<MediaItem> medias = bundle.getParcelableArrayList("PhotosManagerActivity.MEDIA_LIST");

                            // An explicit contact room drops the selected tags from the room item,
                            // mirroring the text send.
                            if (!dynamic_status) {
                                selectedList = null;
                            }
                            ChatRoomItem chatRoomItem = setDataChatRoomItem(dynamic_status, selectedList, operator, numberUser);
                            if (null != chatRoomItem) {
                                // Title and mode are set on the room item only on this path; the
                                // text send leaves them as they came in.
                                chatRoomItem.title = groupName;
                                chatRoomItem.mode = mode;
                                Navigator.openConversation(this, room, medias, chatRoomItem);
                            }

                            finish();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns the first selected item in list order, used as the other participant when naming a
     * one-to-one room.
     */
    private ChatContactItem getSelectedContactOneToOne() {
        if (allContacts != null && allContacts.size() > 0) {
            for (ChatContactItem contactItem : allContacts) {
                if (contactItem != null && contactItem.isSelected) {
                    return contactItem;
                }
            }
        }

        return null;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context, including the one handed to the
        // EndlessRecyclerViewAdapter in setupContactViews.
        return this;
    }
}
