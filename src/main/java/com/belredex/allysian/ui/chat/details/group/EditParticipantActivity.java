/*
 * Lets a user change who belongs to a group chat room. It pages in the room's current
 * participants, then loads the user's contacts with those participants pre-selected, and turns the
 * final selection into add and remove calls. Loading runs as a chain: onCreate asks the presenter
 * for page 1, each updateParticipantList call asks for the next page while hasNext holds, and the
 * last page triggers getContacts, whose result arrives in showContactsToUI. On apply, additions
 * are sent first and removals follow in addParticipantComplete, so RESULT_OK is set only after the
 * last server step. Selection can also be changed on a selected-contacts screen or by picking
 * tags, and both answers come back through onActivityResult.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.event_bus.broadcast.ListenerLockChat;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.chat.compose.ContactsAdapter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Serves as the presenter's view and as the adapter's selection listener. Selection itself lives
 * in each ChatContactItem's isSelected flag, so the listener callbacks only refresh the counters.
 */
@ActivityScope
public class EditParticipantActivity extends BaseActivity implements ContactsAdapter.SelectedContactListener, EditParticipantPresenter.View {

    /**
     * Request codes handed to Navigator and matched in onActivityResult to tell the
     * selected-contacts answer from the tag answer, so they must stay distinct.
     */
    private final static int SELECTED_CONTACTS_REQUEST_CODE = 1;
    private final static int SELECTED_TAGS_REQUEST_CODE = 2;

    @Inject
    public EditParticipantPresenter editParticipantPresenter;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.tvNumOfContacts)
    TextView tvNumOfContacts;

    @BindView(R.id.tvNumOfTags)
    TextView tvNumOfTags;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvApply)
    TextView tvApply;

    @BindView(R.id.layoutContact)
    LinearLayout layoutContact;


    @BindView(R.id.ivNumOfContacts)
    ImageView ivNumOfContacts;

    @BindView(R.id.ivNumOfTags)
    ImageView ivNumOfTags;

    private ContactsAdapter adapter;


    private ChatRoomItem chatRoomItem;
    /**
     * Known participants of the room. The list is seeded from the "contacts" extra and then
     * extended with every page the presenter returns, so one user may appear more than once.
     */
    private List<UserEntity> listParts = new ArrayList<>();

    /**
     * Every contact loaded for the signed-in user. Search shows subsets of these same items, and
     * getSelectedContacts always counts from this list.
     */
    private List<ChatContactItem> contactList = new ArrayList<>();
    /**
     * Snapshot of the selected contacts that getAddList and getRemoveList read, so it must be
     * refreshed from getSelectedContacts before either is called.
     */
    private List<ChatContactItem> addedContactList = new ArrayList<>();

    //for tags
    private ArrayList<Integer> selectedTagIds = new ArrayList<>();
    /**
     * Contacts that the last tag answer switched on, kept so that the next tag answer can switch
     * them off before applying its own users.
     */
    private ArrayList<ChatContactItem> selectedContactsFromTags = new ArrayList<>();

    //for pagination
    private int currentPage = 1;


    /**
     * Receiver for the lock-chat broadcast. It is null whenever it is not registered, which keeps
     * unregisterBroadcast from unregistering it twice.
     */
    private ListenerLockChat broadCast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bindView below, since editParticipantPresenter is null until
        // then.
        SkylabApplication.getAppComponent().getEditParticipantsComponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_edit_participant);
        registerBroadcast();
        settingWhiteLabel();

        // The room must be present because its room_id is read below. A missing participant extra
        // falls back to an empty list.
        chatRoomItem = Parcels.unwrap(getIntent().getParcelableExtra("roomid"));
        listParts = Parcels.unwrap(getIntent().getParcelableExtra("contacts"));
        if (listParts == null) {
            listParts = new ArrayList<>();
        }
        // The view is bound before the first request so the presenter can show progress on this
        // activity and deliver results to it.
        this.editParticipantPresenter.bindView(this);
        adapter = new ContactsAdapter(getLayoutInflater(), this);
        rvContacts.setAdapter(adapter);
        rvContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts the load chain at currentPage 1. Contacts are requested only after the last
        // participant page, so pre-selection sees every participant.
        editParticipantPresenter.getListParticipant(chatRoomItem.room_id, currentPage);

    }

    /**
     * Tints both action labels, both counters and their icons with the white-label main colour,
     * but only when that presenter exists and returns a colour; otherwise the layout's colours
     * stay.
     */
    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorMain != null) {
                tvCancel.setTextColor(Color.parseColor(colorMain));
                tvApply.setTextColor(Color.parseColor(colorMain));
                tvNumOfContacts.setTextColor(Color.parseColor(colorMain));
                tvNumOfTags.setTextColor(Color.parseColor(colorMain));

                ivNumOfContacts.setColorFilter(Color.parseColor(colorMain));
                ivNumOfTags.setColorFilter(Color.parseColor(colorMain));
            }
        }

    }


    private void registerBroadcast() {
        // Only broadcasts with this action reach the receiver, which is built with this activity;
        // its onListener finishes the screen.
        IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.update.lockchat");
        if (broadCast == null) {
            broadCast = new ListenerLockChat(this);
        }
        getContext().registerReceiver(broadCast, intentFilter);
    }

    private void unregisterBroadcast() {
        if (broadCast != null) {
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }


    /**
     * Linear scan of listParts by user_id that stops at the first match, used to pre-select
     * contacts who are already participants.
     */
    private boolean isInParticipantList(String userId) {
        boolean result = false;
        for (UserEntity user : listParts) {
            if (user.user_id.equals(userId)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Gathers the contacts whose isSelected flag is set, in contactList order, and returns an
     * empty list rather than null when nothing is loaded.
     */
    private ArrayList<ChatContactItem> getSelectedContacts() {
        ArrayList<ChatContactItem> selectedContacts = new ArrayList<>();
        if (contactList != null && contactList.size() > 0) {
            for (ChatContactItem contact : contactList) {
                if (contact.isSelected) {
                    selectedContacts.add(contact);
                }
            }
        }
        return selectedContacts;
    }


    /**
     * Shows the selected-contact count and hides the whole contact row at zero. It shows the tag
     * count and hides only its text at zero. Example: 3 selected contacts and no tags display "3"
     * and hide tvNumOfTags.
     */
    private void updateLayoutContact() {
        int numOfContacts = getSelectedContacts().size();
        tvNumOfContacts.setText(String.valueOf(numOfContacts));


        if (numOfContacts == 0) {
            layoutContact.setVisibility(android.view.View.GONE);
        } else {
            layoutContact.setVisibility(android.view.View.VISIBLE);
        }
        // selectedTagIds can be null when the tag answer stores a null value under its key.
        if(selectedTagIds != null){
            tvNumOfTags.setText(String.valueOf(selectedTagIds.size()));
            if( selectedTagIds.size() == 0){
                tvNumOfTags.setVisibility(android.view.View.GONE);
            } else {
                tvNumOfTags.setVisibility(android.view.View.VISIBLE);
            }
        }
    }


    /**
     * Ids of selected contacts that are not already in listParts. Example: participants {A, B} and
     * selection {B, C} give [C].
     */
    private List<String> getAddList() {
        List<String> listAdd = new ArrayList<>();
        boolean isExisting = false;
        for (ChatContactItem item : addedContactList) {
            isExisting = false;
            for (UserEntity user : listParts) {
                if (item.user.user_id.equals(user.user_id)) {
                    isExisting = true;
                }
            }
            if (!isExisting) {
                listAdd.add(item.user.user_id);
            }
        }
        return listAdd;
    }


    /**
     * Participants who are not selected, except the room owner, who is never listed. The signed-in
     * user is never listed either, whether or not any contact is selected. Example: participants
     * {A, B, owner} with {B} selected give [A].
     */
    private List<String> getRemoveList() {
        List<String> listRemove = new ArrayList<>();
        boolean isExisting = false;
        // Read once per call. When no user is stored, nobody is exempted for being the signed-in
        // user.
        UserDBEntity user = UserDBEntity.get();
        for (UserEntity participanEntity : listParts) {
            isExisting = user != null && user.user_id.equals(participanEntity.user_id);

            for (ChatContactItem item : addedContactList) {
                if (participanEntity.user_id.equals(item.user.user_id) || (user != null && user.user_id.equals(participanEntity.user_id))) {
                    isExisting = true;
                }
            }
            if (!isExisting) {
                if (!participanEntity.user_id.equals(chatRoomItem.owner)) {
                    listRemove.add(participanEntity.user_id);
                }

            }
        }
        return listRemove;
    }


    /**
     * Bound to the search box, so the list is refiltered on every text change.
     */
    @OnTextChanged(R.id.edtSearch)
    public void OnTextChanged(CharSequence text) {
        searchContacts(text);
    }

    /**
     * Case-insensitive substring match of the query against "first last". Example: "na sm" matches
     * Anna Smith because "anna smith" contains it, and an empty query matches every contact. Only
     * the adapter gets the subset; contactList keeps all items.
     */
    private void searchContacts(CharSequence s) {
        List<ChatContactItem> contactsSearched = new ArrayList<>();
        if (contactList != null && contactList.size() > 0) {

            for (ChatContactItem contact : contactList) {
                String fullName = String.format("%s %s", contact.user.first_name, contact.user.last_name);
                if (fullName.toLowerCase().contains(s.toString().toLowerCase())) {
                    contactsSearched.add(contact);
                }
            }
        }
        adapter.setDataSource(contactsSearched);
    }

    /**
     * Additions go first. When there is anything to add, removal waits for addParticipantComplete.
     * When both lists are empty, the screen closes with RESULT_CANCELED and makes no server call.
     */
    @OnClick(R.id.tvApply)
    public void onClickApply() {
        // The snapshot must be refreshed here because getAddList and getRemoveList read
        // addedContactList.
        addedContactList = getSelectedContacts();
        List<String> addList = getAddList();
        if (addList == null || addList.size() == 0) {
            List<String> removeList = getRemoveList();
            if (removeList == null || removeList.size() == 0) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                editParticipantPresenter.removeParticipant(chatRoomItem.room_id, removeList);
            }
        } else {

            editParticipantPresenter.addParticipant(chatRoomItem.room_id, addList);

        }
    }

    @OnClick(R.id.tvCancel)
    public void onClickCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }


    @OnClick(R.id.layoutContact)
    public void tappedOnContact() {
        // Sends the current selection to the selected-contacts screen; its answer returns under
        // SELECTED_CONTACTS_REQUEST_CODE.
        addedContactList = getSelectedContacts();
        Navigator.openSelectedContacts(this, getSelectedContacts(), SELECTED_CONTACTS_REQUEST_CODE);
    }

    @OnClick(R.id.layoutTags)
    public void tappedOnTags() {
        // Passes the current tag ids to the tag screen; its answer returns under
        // SELECTED_TAGS_REQUEST_CODE.
        Navigator.openSelectingTags(this, selectedTagIds, "AND", SELECTED_TAGS_REQUEST_CODE,false);
    }

    /**
     * Recounts from contactList instead of using item, so the counters reflect every selection
     * flag.
     */
    @Override
    public void selectedContact(ChatContactItem item) {
        updateLayoutContact();
    }

    @Override
    public void unSelectedContact(ChatContactItem item) {
        updateLayoutContact();
    }


    @Override
    public void showLoadingProgress() {
        // The task is posted and the field re-checked inside it because unbinding sets
        // swipeRefreshLayout to null, and the task may run after that.
        runOnUiThread(() -> {
            if(swipeRefreshLayout != null)
                swipeRefreshLayout.post(() -> {
                    if(swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(true);
                });
        });
    }

    @Override
    public void hideLoadingProgress() {
        if(swipeRefreshLayout != null)
            swipeRefreshLayout.post(() -> {
                if(swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            });
    }

    @Override
    public void showContactsToUI(List<UserEntity> listContacts) {
        // Rebuilt from scratch on each call, so earlier manual changes are discarded. A contact
        // starts selected exactly when its user_id is among the loaded participants. A null or
        // empty result leaves the list empty and the counters at zero.
        contactList = new ArrayList<>();
        if (listContacts != null) {
            if (listContacts != null && listContacts.size() > 0) {
                for (UserEntity userEntity : listContacts) {
                    ChatContactItem chatContactItem = new ChatContactItem();
                    chatContactItem.user = userEntity;
                    chatContactItem.isSelected = isInParticipantList(userEntity.user_id);
                    contactList.add(chatContactItem);
                }
            }
        }
        adapter.setDataSource(contactList);

        updateLayoutContact();
    }

    /**
     * Only stops the refresh indicator; the error itself is not shown.
     */
    @Override
    public void showLoadingContactsError(Throwable error) {
        runOnUiThread(() -> {
            if(swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void updateParticipantList(List<UserEntity> results, boolean hasNext) {
        // results is non-null here because the presenter checks it before calling.
        listParts.addAll(results);

        if (hasNext) {
            editParticipantPresenter.getListParticipant(chatRoomItem.room_id, ++currentPage);
        } else {
            editParticipantPresenter.getContacts();
        }

    }

    @Override
    public void removeParticipantComplete() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Runs after additions succeed. Removals are computed against listParts, which does not yet
     * hold the just-added users; those users are selected, so they never reach the remove list.
     */
    @Override
    public void addParticipantComplete() {
        addedContactList = getSelectedContacts();
        List<String> removeList = getRemoveList();
        if (removeList == null || removeList.size() == 0) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            editParticipantPresenter.removeParticipant(chatRoomItem.room_id, getRemoveList());
        }

    }

    /**
     * Stops the refresh animation when the screen is left so it is not left running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled answer from either screen leaves selection and tags untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECTED_CONTACTS_REQUEST_CODE:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            if (bundle.containsKey("SELECTED_CONTACTS")) {
                                ArrayList<ChatContactItem> selectedContacts = (ArrayList<ChatContactItem>) bundle.get("SELECTED_CONTACTS");
                                // A non-empty answer leaves a contact selected exactly when its
                                // user_id is in the returned list, with both ids null-checked
                                // before comparing. A null or empty answer deselects every
                                // contact.
                                if (selectedContacts != null && selectedContacts.size() > 0) {
                                    //Update lại contacts => cập nhật lại select là true hay false
                                    if (contactList != null && contactList.size() > 0) {
                                        boolean isSelected = false;

                                        for (ChatContactItem contact : contactList) {
                                            isSelected = false;
                                            for (ChatContactItem item : selectedContacts) {
                                                UserEntity selectedUserEntity = item.user;
                                                UserEntity currentUserEntity = contact.user;
                                                if (selectedUserEntity != null &&
                                                        selectedUserEntity.user_id != null &&
                                                        currentUserEntity != null &&
                                                        currentUserEntity.user_id != null &&
                                                        selectedUserEntity.user_id.equals(currentUserEntity.user_id)) {
                                                    isSelected = true;
                                                    break;
                                                }
                                            }
                                            contact.isSelected = isSelected;
                                        }
                                    }

                                } else {
                                    //Update lại contacts => cập nhật lại select là true hay false
                                    if (contactList != null && contactList.size() > 0) {
                                        for (ChatContactItem contact : contactList) {
                                            contact.isSelected = false;
                                        }
                                    }
                                }
                                // Puts the whole contactList back in the adapter before
                                // recounting.
                                if (adapter != null) {
                                    adapter.setDataSource(contactList);
                                }

                                updateLayoutContact();
                            }
                        }
                    }
                    break;
                case SELECTED_TAGS_REQUEST_CODE:

                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // The matching users come from the UserChatResultList singleton, not
                            // from the bundle; only the tag ids are read from the bundle.
                            List<UserEntity> users = UserChatResultList.getInstance().getData();
                            if (contactList != null && contactList.size() > 0) {
                                //unselect những contacts được chọn từ tag
                                if (selectedContactsFromTags != null && selectedContactsFromTags.size() > 0) {
                                    for (ChatContactItem item : selectedContactsFromTags) {
                                        for (ChatContactItem contactItem : contactList) {
                                            if (contactItem.user.user_id.equals(item.user.user_id)) {
                                                contactItem.isSelected = false;
                                            }
                                        }
                                    }
                                }
                                //Clear danh sách những contacts được lựa chọn từ tag
                                selectedContactsFromTags = new ArrayList<>();
                                // Each returned user selects at most one contact, the first with
                                // the same user_id, and that contact is recorded for the next tag
                                // pick.
                                if (users != null && users.size() > 0) {
                                    for (UserEntity entity : users) {
                                        for (ChatContactItem item : contactList) {
                                            if (item.user.user_id.equals(entity.user_id)) {
                                                item.isSelected = true;
                                                selectedContactsFromTags.add(item);
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Tag ids are stored even when no contacts are loaded, so the tag
                            // counter still updates.
                            if (bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
                                selectedTagIds = (ArrayList<Integer>) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
                            }
                            updateLayoutContact();
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Unbinds the presenter before the base teardown and unregisters the receiver from onCreate
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        editParticipantPresenter.unbindView();
        super.onDestroy();
        unregisterBroadcast();
    }

    /**
     * Lock-chat broadcast handler that closes the screen without setting a result.
     */
    @Override
    public void onListener() {
        finish();
    }

    /**
     * Supplies the context used to register and unregister the receiver.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
