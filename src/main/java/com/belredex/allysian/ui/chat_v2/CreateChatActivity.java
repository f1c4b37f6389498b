/*
 * Lets the user pick contacts for a new chat from a paged, searchable list, then passes the chosen
 * users and an optional group name to the injected presenter. onCreate reads optional room
 * settings and a tag id from the intent extras, builds the list, binds itself to the presenter and
 * requests page 1. The presenter answers through showContactsToUI and the loading and error
 * callbacks. Selections live in userSelectedMap, keyed by user_id, so they survive page reloads;
 * that map drives the counter, the group-name field and the contacts row. The selected-contacts
 * screen reports back through onActivityResult, which replaces the map.
 */
package com.belredex.allysian.ui.chat_v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.chat.compose.ContactsAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

public class CreateChatActivity extends BaseActivity implements ICreateChatView {
  /**
   * Request codes that let onActivityResult tell the two kinds of returned result apart.
   */
  private static final int SELECTED_CONTACTS_REQUEST_CODE = 1;
  private static final int SELECTED_TAGS_REQUEST_CODE = 2;
  private static final int LIMIT = 20;
  @Inject
  ICreateChatPresenter composeChatPresenter;
  @BindView(R.id.edtGroupName)
  EditText edtGroupName;
  @BindView(R.id.tvNewMsg)
  TextView tvNewMsg;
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
  @BindView(R.id.layoutContact)
  LinearLayout layoutContact;
  @BindView(R.id.btn_create_chat)
  Button btnCreateChat;
  @BindView(R.id.layoutTags)
  LinearLayout layoutTags;
  /**
   * Set to FALSE whenever the user selects or unselects a contact by hand.
   */
  private boolean dynamic_status = Boolean.TRUE;
  private ContactsAdapter adapter;
  private List<ChatContactItem> allContacts = new ArrayList<>();
  private ChatRoomItem chatRoomItem;
  private List<ChatContactItem> addedContactList = new ArrayList<>();
  /**
   * Contact ids pre-selected by a passed-in room. They are marked on every loaded page unless
   * isAllContacts is set.
   */
  private ArrayList<String> selectedContactIds;
  private ArrayList<Integer> selectedTagIds = new ArrayList<>();
  private ArrayList<ChatContactItem> selectedContactsFromTags = new ArrayList<>();

  private List<Tags> selectedList = null;
  private String operator;
  private String mode = null;
  private int numberUser;
  private boolean isAllContacts = false;
  private int currentPage = 1;
  private boolean isNext;
  private EndlessRecyclerViewAdapter mEndlessRecyclerViewAdapter;
  private Uri imageURI;
  /**
   * The current selection keyed by user_id, so selecting the same user twice keeps one entry. Its
   * size is the number shown in tvNumOfContacts.
   */
  private Map<String, ChatContactItem> userSelectedMap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before bindView and getContacts below, because composeChatPresenter is
    // null until then.
    SkylabApplication.getAppComponent().getHomeChatComponent().inject(this);
    userSelectedMap = new HashMap<>();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      isAllContacts = extras.getBoolean("allcontact", false);
      chatRoomItem = null;
      // When a room object is passed, its selected ids, mode, tag operator, tags and participant
      // count pre-fill the screen. selectedTagIds is then replaced by the room's list rather than
      // merged with it.
      if (extras.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {

        chatRoomItem = Parcels.unwrap(extras.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));

        selectedContactIds = chatRoomItem.selectedContactIds;
        mode = chatRoomItem.mode;
        operator = chatRoomItem.tag_operator;
        selectedTagIds = (ArrayList<Integer>) chatRoomItem.dynamic_tags;
        selectedList = chatRoomItem.selectedTags;
        numberUser = chatRoomItem.total_participants;
      }
    }
    // An absent "tagId" extra, or one equal to -1, means no tag. Any other value is appended to
    // the selected tag ids.
    int id = extras != null ? extras.getInt("tagId", -1) : -1;
    if (id != -1) {
      selectedTagIds.add(id);
    }
    // The "mode" extra is used only when the room object did not already supply a mode.
    if (mode == null && extras != null) {
      if (extras.containsKey("mode")) {
        mode = extras.getString("mode");
      }
    }
    // The layout is set before setupContactViews, which works with the view fields.
    setContentView(R.layout.activity_new_chat);
    setupContactViews();
    composeChatPresenter.bindView(this);
    // Asks for the first page. The result comes back through showContactsToUI or
    // showLoadingContactsError.
    composeChatPresenter.getContacts(currentPage);

  }

  @Override
  public Context getContext() {
    return this;
  }

  private void setupContactViews() {
    setupTextChangedEvent();
    adapter = new ContactsAdapter(getLayoutInflater(), this);
    mEndlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), adapter, this);
    rvContacts.setAdapter(mEndlessRecyclerViewAdapter);
    rvContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.pd_blue));
    swipeRefreshLayout.setOnRefreshListener(this);

    layoutTags.setVisibility(View.GONE);
    tvNumOfTags.setVisibility(View.GONE);
  }

  private void setupTextChangedEvent() {
    // Every search reloads from page 1. The keyword itself is not forwarded; the current text is
    // exposed through getSearchKey instead.
    edtSearch.addTextChangedListener(new SearchTextWatcher() {
      @Override
      public void onSearch(String keyword) {
        filterContactList(keyword);
      }
    });

    // Returning false leaves the editor's default handling of the action in place after the
    // keyboard is hidden.
    edtSearch.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
        UIUtils.hideSoftKeyboard(CreateChatActivity.this);
      }

      return false;
    });
  }

  @Override
  public void showLoadingProgress() {
    // Hops to the UI thread and then posts to the view, so this can be called from any thread. The
    // field is checked again inside the post because unbind may null it in between.
    runOnUiThread(() -> {
      if (swipeRefreshLayout != null) {
        swipeRefreshLayout.post(() -> {
          if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
        });
      }
    });
  }

  @Override
  public void hideLoadingProgress() {
    runOnUiThread(() -> {
      if (swipeRefreshLayout != null) {
        swipeRefreshLayout.post(() -> {
          if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        });
      }
    });
  }

  /**
   * Linear scan of selectedContactIds. Callers must ensure the list is non-null.
   */
  private boolean isInContactList(String contactId) {
    for (String cId : selectedContactIds) {
      if (cId.equals(contactId)) return true;
    }
    return false;
  }

  @Override
  public void showContactsToUI(List<UserEntity> contacts, int patientNumber, boolean hasNext) {
    isNext = hasNext;
    allContacts = new ArrayList<>();
    if (contacts != null) {
      for (UserEntity contact : contacts) {
        ChatContactItem contactItem = new ChatContactItem();
        contactItem.user = contact;
        if (userSelectedMap.get(contact.user_id) != null) {
          contactItem.isSelected = userSelectedMap.get(contact.user_id).isSelected;
        } else {
          contactItem.isSelected = false;
        }
        allContacts.add(contactItem);
      }
    }
    if (!isAllContacts && selectedContactIds != null && selectedContactIds.size() > 0) {
      for (ChatContactItem cItem : allContacts) {
        if (isInContactList(cItem.user.user_id)) {
          cItem.isSelected = true;
          userSelectedMap.put(cItem.user.user_id, cItem);

          if (selectedTagIds != null && selectedTagIds.size() > 0) {
            selectedContactsFromTags.add(cItem);
          }
        }
      }
    }
    // The last page (hasNext false) with more than 3 contacts, where patientNumber equals the page
    // size, gets an empty UserEntity appended and a total shown. For example, 10 contacts with
    // patientNumber 10 give totalItem 10, while 3 contacts or patientNumber 25 give 0. The extra
    // entry goes into the caller's list, not allContacts, which was built above.
    if (!hasNext && contacts != null && contacts.size() > 3 && patientNumber == contacts.size()) {
      UserEntity user = new UserEntity();
      contacts.add(user);
      adapter.setTotalItem(patientNumber);
    } else {
      adapter.setTotalItem(0);
    }
    adapter.setIsNext(hasNext);

    // Tells the endless wrapper whether more pages exist before the adapter receives the new data.
    mEndlessRecyclerViewAdapter.onDataReady(hasNext);
    adapter.setDataSource(allContacts);
    updateLayoutContact();
  }

  @Override
  public void showLoadingContactsError(Throwable throwable) {
    runOnUiThread(() -> {
      handleErrors(throwable);

      if (swipeRefreshLayout != null) {
        swipeRefreshLayout.post(() -> {
          if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
        });
      }
    });
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void showErrorMessage(String message) {
    // The dialog is attempted only while the window's decor view is shown.
    if (getWindow().getDecorView().isShown()) {
      DialogFactory.createInfo(this, message).show();
    }
  }

  @Override
  public void enableUserCount(boolean isEnable) {
    layoutContact.setEnabled(isEnable);
  }

  @Override
  public void clearSelectedUser() {
    userSelectedMap.clear();
  }

  @Override
  public void onRefresh() {
    // A pull-to-refresh starts over from page 1. userSelectedMap is left intact.
    currentPage = 1;
    composeChatPresenter.getContacts(currentPage);
  }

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
  public void onLoadMoreRequested() {
    // More pages are requested only if the last response reported hasNext. The page number is
    // bumped before the call.
    if (isNext) {
      currentPage++;
      composeChatPresenter.getContacts(currentPage);
    }
  }

  @Override
  public void selectedContact(ChatContactItem item) {
    edtSearch.getText().clear();
    userSelectedMap.put(item.user.user_id, item);
    updateLayoutContact();
    edtSearch.requestFocus();
    UIUtils.showSoftKeyboard(this, edtSearch);
    dynamic_status = Boolean.FALSE;

  }

  @Override
  public void unSelectedContact(ChatContactItem item) {
    edtSearch.getText().clear();
    // The contact is removed by user_id, so the entry goes even if a different item instance was
    // stored.
    userSelectedMap.remove(item.user.user_id);
    updateLayoutContact();
    dynamic_status = Boolean.FALSE;
  }

  @OnClick(R.id.btn_create_chat)
  public void onCreateChatClicked() {

    // The name is trimmed. updateLayoutContact clears it whenever fewer than 2 contacts are
    // selected, so one-to-one chats send an empty name.
    String name = edtGroupName.getText().toString().trim();
    // getContacts returns null when nothing is selected, and that null is passed to the presenter
    // as is.
    composeChatPresenter.createChatWithUUIDS(getContacts(), name);
  }

  /**
   * Reuses the current room object, creating one only if none was passed in. It overwrites four
   * fields and returns that same instance.
   */
  private ChatRoomItem setDataChatRoomItem(Boolean dynamic_status, List<Tags> selectedList, String tag_operator, int total_participants) {
    if (chatRoomItem == null) chatRoomItem = new ChatRoomItem();
    chatRoomItem.dynamic_status = dynamic_status;
    chatRoomItem.selectedTags = selectedList;
    chatRoomItem.tag_operator = tag_operator;
    chatRoomItem.total_participants = total_participants;
    return chatRoomItem;
  }

  /**
   * Collects the selected users in HashMap iteration order, not in the order they were picked. It
   * returns null for an empty map. As a side effect, a single selected user switches mode to
   * ONE_TO_ONE.
   */
  private List<UserEntity> getContacts() {
    if (userSelectedMap != null && userSelectedMap.size() > 0) {
      List<UserEntity> users = new ArrayList<>();
      for (ChatContactItem contactItem : userSelectedMap.values()) {
        users.add(contactItem.user);
      }

      if (users.size() > 0) {
        if (users.size() == 1) {
          mode = RoomMode.ONE_TO_ONE.getValue();
        }
        return users;
      }
    }
    return null;
  }

  @OnClick(R.id.layoutTags)
  public void tappedOnTags() {
  }

  @OnClick(R.id.tvCancel)
  public void tappedOnCancel() {
    UIUtils.hideSoftKeyboard(CreateChatActivity.this);
    onBackPressed();
  }

  @OnClick(R.id.layoutContact)
  public void tappedOnContact() {
    edtSearch.getText().clear();
    Navigator.openSelectedContacts(getActivity(), getSelectedContacts(), SELECTED_CONTACTS_REQUEST_CODE);
  }

  /**
   * Orders contacts by the uppercased first letter of first_name only, so "Adam" and "Anna"
   * compare equal. Items with a null user or an empty first name go last, and initials that are
   * not ASCII letters sort after letters. For example, "bob" vs "7up": "B" is a letter and "7" is
   * not, so the result is -1 and "bob" comes first.
   */
  private void sortContactsByAlphabet(List<ChatContactItem> contacts) {
    if (contacts != null && contacts.size() > 1) {
      Collections.sort(contacts, (o1, o2) -> {
        UserEntity c1 = o1.user;
        UserEntity c2 = o2.user;

        if (c1 != null && (c1.first_name != null && !c1.first_name.isEmpty())) {
          if (c2 != null && c2.first_name != null
            && !c2.first_name.isEmpty()) {
            // Names starting with a non-letter are sorted after the alphabetic ones
            final String compareChar1 = String.valueOf(c1.first_name.toCharArray()[0]).toUpperCase();
            // On a one-character string, this pattern matches exactly when the character is not an
            // ASCII letter.
            if (compareChar1.matches("^.*[^a-zA-Z].*$")) {
              Log.d("test", "not alphabet : " + compareChar1);
              return 1;
            } else {
              final String compareChar2 = String.valueOf(c2.first_name.toCharArray()[0]).toUpperCase();
              if (compareChar2.matches("^.*[^a-zA-Z].*$")) {
                Log.d("test", "not alphabet : " + compareChar2);
                return -1;
              } else {
                return compareChar1.compareTo(compareChar2);
              }
            }
          }
          return -1;
        }

        return 1;
      });
    }

  }

  @Override
  public String getSearchKey() {
    return edtSearch.getText().toString().trim();
  }

  private void filterContactList(String keyword) {
    // Stops load-more for the old results, resets to page 1 and scrolls back to the top. The
    // scroll does not wait for the new data.
    mEndlessRecyclerViewAdapter.onDataReady(false);
    currentPage = 1;
    composeChatPresenter.getContacts(currentPage);
    rvContacts.scrollToPosition(0);
  }

  /**
   * Copies the map values into a new list to hand to the selected-contacts screen.
   */
  private ArrayList<ChatContactItem> getSelectedContacts() {
    ArrayList<ChatContactItem> selectedChatContactItems = new ArrayList<>();
    selectedChatContactItems.addAll(userSelectedMap.values());
    return selectedChatContactItems;
  }

  /**
   * Updates the screen from the selection size. With 0 selected, the contacts row and the
   * group-name field are hidden and tvNewMsg shows. With 1, the row shows but the name field stays
   * hidden. With 2 or more, the name field replaces tvNewMsg. Falling below 2 also clears any
   * typed group name.
   */
  private void updateLayoutContact() {

    int number = userSelectedMap.size();
    tvNumOfContacts.setText(String.valueOf(number));

    if (number < 2) {
      edtGroupName.setVisibility(View.GONE);
      edtGroupName.getText().clear();
      tvNewMsg.setVisibility(View.VISIBLE);
    } else {
      edtGroupName.setVisibility(View.VISIBLE);
      tvNewMsg.setVisibility(View.GONE);
    }
    if (number == 0) {
      layoutContact.setVisibility(View.GONE);
    } else {
      layoutContact.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled. A cancelled result leaves all state unchanged.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        // The tag result carries its users in the UserChatResultList singleton. Previously
        // tag-picked contacts are unflagged first, then the returned users are flagged if they
        // appear on the currently loaded page; users missing from that page are skipped.
        // userSelectedMap is not touched here, so the counter does not change.
        case SELECTED_TAGS_REQUEST_CODE:
          if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
              List<UserEntity> listContact = UserChatResultList.getInstance().getData();
              if (allContacts != null && allContacts.size() > 0) {

                if (selectedContactsFromTags != null && selectedContactsFromTags.size() > 0) {

                  for (ChatContactItem oldItem : selectedContactsFromTags) {
                    for (ChatContactItem newItem : allContacts) {
                      if (newItem.user.user_id.equals(oldItem.user.user_id)) {
                        newItem.isSelected = false;
                      }
                    }
                  }
                }

                selectedContactsFromTags = new ArrayList<>();
                if (listContact != null && listContact.size() > 0) {

                  for (UserEntity contact : listContact) {
                    for (ChatContactItem element : allContacts) {
                      if (element.user.user_id.equals(contact.user_id)) {
                        element.isSelected = true;
                        selectedContactsFromTags.add(element);
                        break;
                      }
                    }
                  }
                }
              }

              if (adapter != null) {
                adapter.notifyDataSetChanged();
              }

              if (bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
                // Tag ids are replaced only when the result includes them.
                selectedTagIds = (ArrayList<Integer>) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
              }
              updateLayoutContact();
            }
          }
          break;

        // The returned list replaces the whole selection. Each loaded contact is then flagged
        // selected exactly when its user_id appears in that list. A missing or empty list clears
        // every flag.
        case SELECTED_CONTACTS_REQUEST_CODE:
          if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("SELECTED_CONTACTS")) {
              List<ChatContactItem> userSelectedList = (ArrayList<ChatContactItem>) bundle.get("SELECTED_CONTACTS");
              userSelectedMap.clear();
              if (userSelectedList != null && userSelectedList.size() > 0) {
                for (ChatContactItem userSelected : userSelectedList) {
                  userSelectedMap.put(userSelected.user.user_id, userSelected);
                }
                if (allContacts != null && allContacts.size() > 0) {
                  for (ChatContactItem element : allContacts) {

                    boolean isSelected = false;
                    for (ChatContactItem userSelected : userSelectedList) {
                      UserEntity user = userSelected.user;
                      UserEntity contactItem = element.user;

                      if (contactItem != null && contactItem.user_id != null
                        && user != null && user.user_id != null
                        && user.user_id.equals(contactItem.user_id)) {
                        isSelected = true;
                        break;
                      }
                    }
                    element.isSelected = isSelected;

                  }
                }
              } else {
                if (allContacts != null && allContacts.size() > 0) {
                  for (ChatContactItem element : allContacts) {
                    element.isSelected = false;
                  }
                }
              }
              if (adapter != null) {
                adapter.setDataSource(allContacts);
              }
              updateLayoutContact();
            }
            // Focus and the keyboard return whenever result data exists, even if it lacked the
            // contacts key.
            edtSearch.requestFocus();
            UIUtils.showSoftKeyboard(this);
          }

          break;
        default:
          break;
      }
    }
  }

  /**
   * Returns the first selected item on the currently loaded page, or null if there is none.
   */
  private ChatContactItem getSelectedContactOneToOne() {
    if (allContacts != null && allContacts.size() > 0) {
      for (ChatContactItem element : allContacts) {
        if (element != null && element.isSelected == true) {
          return element;
        }
      }
    }

    return null;
  }

}
