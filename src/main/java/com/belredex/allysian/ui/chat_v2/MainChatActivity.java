/*
 * Shows the user's chat rooms in a list that a four-tab filter, a search box and pull-to-refresh
 * narrow or reload, and offers the controls for starting new chats. The activity is the view of an
 * injected presenter: onCreate binds the views, wires the adapter and tab listener and then hands
 * itself to presenter.bindView, the presenter answers through the IMainChatView methods, and
 * onDestroy unbinds it. White-label settings from WhiteLabelDataRepository, together with the
 * user's admin flag, decide control tints, add-button visibility and which empty-state prompts
 * appear. Admin compose-menu entries store a room mode, and a later result with
 * REQUEST_CODE_SELECT_TAG turns that mode, the chosen tags and a shared user list into a
 * room-creation call.
 */
package com.belredex.allysian.ui.chat_v2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.parceler.Parcels;

public class MainChatActivity extends AppCompatActivity implements IMainChatView, ChatAdapter.OnChatClickListener,
    SwipeRefreshLayout.OnRefreshListener {
  /**
   * onActivityResult acts only on a result carrying this request code together with RESULT_OK.
   */
  private static final int REQUEST_CODE_SELECT_TAG = 22;

  @BindView(R.id.lnSearch)
  LinearLayout lnSearch;
  @BindView(R.id.lnEdiText)
  LinearLayout lnEdiText;
  @BindView(R.id.edtSearch)
  EditText edtSearch;
  @BindView(R.id.txtCancel)
  TextView txtCancel;
  @BindView(R.id.swipeContainer)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.main_chat_recycler_view)
  RecyclerView chatsView;
  @BindView(R.id.main_chat_tabs)
  TabLayout tabLayout;
  @BindView(R.id.llFloatLayout)
  LinearLayout llFloatLayout;
  @BindView(R.id.imgAdd)
  ImageView btnAdd;
  @BindView(R.id.llOverFloat)
  LinearLayout llOverFloat;
  @BindView(R.id.ll_no_contact_no_conversation)
  LinearLayout layoutNoContact;
  @BindView(R.id.no_contact_header)
  TextView headerNoContact;
  @BindView(R.id.txt_no_contact_ability_message)
  TextView txtNoContactAbilityMessage;
  @BindView(R.id.img_find_user_no_contact)
  ImageView findContacts;
  @BindView(R.id.txt_no_contact_message)
  TextView txtNoContactMessage;
  @BindView(R.id.mainContainerLL)
  LinearLayout layoutMain;
  @BindView(R.id.layout_no_conversation)
  LinearLayout layoutNoConversation;
  @BindView(R.id.txt_let_start)
  TextView txtNoConversationMsg;
  @BindView(R.id.smart_layout)
  RelativeLayout smartLayout;
  @BindView(R.id.broadcast_layout)
  RelativeLayout broadcastLayout;
  @BindView(R.id.bcc_layout)
  RelativeLayout bccLayout;
  @BindView(R.id.imgBorderBroadcast)
  ImageView imgBorderBroadcast;
  @BindView(R.id.imgBorderTag)
  ImageView imgBorderTag;
  @BindView(R.id.imgBorderBcc)
  ImageView imgBorderBcc;
  @BindView(R.id.imgBorderPeople)
  ImageView imgBorderPeople;
  @BindView(R.id.llBroadcast)
  LinearLayout llBroadcast;
  @BindView(R.id.llTag)
  LinearLayout llTag;
  @BindView(R.id.llBcc)
  LinearLayout llBcc;
  @BindView(R.id.llPeople)
  LinearLayout llPeople;
  @BindView(R.id.linearLayoutBttn)
  LinearLayout linearLayoutBttn;
  @BindView(R.id.txt_no_conversation_tags)
  TextView txtNoConversationTags;
  @BindView(R.id.txt_no_conversation_broadcast)
  TextView txtNoConversationBroadcast;
  @BindView(R.id.txt_no_conversation_people)
  TextView txtNoConversationPeople;
  @BindView(R.id.txt_no_conversation_bcc)
  TextView txtNoConversationBcc;
  /**
   * Created by showProgressDialog and dismissed by hideProgress; it stays null until the first
   * dialog is shown.
   */
  ProgressDialog syncProgressDialog;
  /**
   * Filled by the home chat component in onCreate, which must happen before presenter.bindView or
   * any click or tab handler uses it.
   */
  @Inject
  IMainChatPresenter presenter;

  /**
   * Its filter receives the raw typed text from the search watcher and the trimmed text from
   * updateSearchResult.
   */
  private ChatAdapter adapter;
  private TabLayout.OnTabSelectedListener tabListener;
  /**
   * Tag-combination operator passed to createBroadcastChat; it starts as "OR" and is replaced only
   * when a result carries both the filter and the tag-ids extras.
   */
  private String operator = "OR";
  /**
   * Null or empty makes onAddClick and clickFloatLayout skip re-tinting the add button, because
   * TextUtils.isEmpty is true for both.
   */
  public String brandingColor;
  private List<Tags> selectedList = new ArrayList<>();
  private List<UserEntity> userList = new ArrayList<>();
  private Animation fab_open;
  private int isAllUsers = 0;
  private int countAllUsers;
  private boolean showLoading = true;
  /**
   * Set only when a tag-selection result carries both expected extras; otherwise it keeps the
   * value from an earlier result, or null.
   */
  private List<Integer> selectedTagIds;
  /**
   * Room mode value stored by the compose-menu handlers; onActivityResult compares it with the
   * BROADCAST, BCC and GROUP values to pick the room title.
   */
  private String mode;
  /**
   * Cached by onResume; while it is null, setNoConversationUi returns without changes and
   * setConversationUi and showNoContacts skip their ability-dependent steps.
   */
  private WhiteLabelSettingResponse.HaveAbilityToStartChat abilityToStartChat;
  private WhiteLabelDataRepository mRepo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_chat);
    SkylabApplication.getAppComponent().getHomeChatComponent().inject(MainChatActivity.this);
    // Bound fields are null until this call, so setupTabLayout and every later view access in
    // onCreate must come after it.
    ButterKnife.bind(this);
    // Tabs are added before the listener is attached, so adding them, which selects the first tab,
    // does not reach presenter.tabSelected.
    setupTabLayout();
    swipeRefreshLayout.setOnRefreshListener(this);
    adapter = new ChatAdapter();
    chatsView.setAdapter(adapter);
    chatsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Starting a drag hides the keyboard so it does not stay open over the list while the user
        // scrolls.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          UIUtils.hideSoftKeyboard(MainChatActivity.this);
        }
      }
    });
    adapter.addOnChatClickListener(this);
    // The adapter and its click listener are in place before the presenter receives the view, so
    // data pushed through setChatData has an adapter to land in.
    presenter.bindView(this);

    settingWhiteLabel();

    setupAnimation();

    // Each search event filters the adapter with the text exactly as typed, spaces included.
    edtSearch.addTextChangedListener(new SearchTextWatcher() {
      @Override public void onSearch(String text) {
        adapter.getFilter().filter(text);
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    hideSoftKeyboard();
    // A new repository on every resume, so the start-chat setting is read again each time the
    // activity returns to the foreground.
    mRepo = new WhiteLabelDataRepository(this);
    mRepo.getHaveAbilityToStartChat().subscribe(result -> {
      abilityToStartChat = result;
      UserDBEntity userDBEntity = UserDBEntity.get();
      if (abilityToStartChat != null && userDBEntity != null) {
        // Shows the add button when the setting value is "all" or the user is an admin, and hides
        // it for any other value; if the setting or the user record is null the visibility is left
        // unchanged.
        if ("all".equals(abilityToStartChat.value) ||userDBEntity.isAdmin()) {
          btnAdd.setVisibility(View.VISIBLE);
        } else {
          btnAdd.setVisibility(View.GONE);
        }
      }
    }, e -> e.printStackTrace());
  }

  @Override public void onDestroy() {
    // Releases, before super.onDestroy, the adapter listener, the presenter's view and the tab
    // listener registered during onCreate.
    adapter.removeOnChatClickListener();
    presenter.unbind();
    tabLayout.removeOnTabSelectedListener(tabListener);
    super.onDestroy();
  }

  @Override public Activity getActivity() {
    return this;
  }

  @Override public Context getContext() {
    return this;
  }

  private void setupTabLayout() {
    // Each tag string is what presenter.tabSelected receives and what onTabSelected matches to
    // pick the active icon; the "All" tab has text and no icon.
    tabLayout.addTab(tabLayout.newTab().setText("All").setTag("ALL_CHATS"));
    tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.icn_chatfilter_single).setTag("SINGLE_CHAT"));
    tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.icn_chatfilter_group).setTag("GROUP_CHATS"));
    tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.icn_chatfilter_broadcast).setTag("BROADCAST_CHAT"));

    tabListener = getTabListener();
    tabLayout.addOnTabSelectedListener(tabListener);
  }

  private void setupAnimation() {
    fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
  }

  private void hideSoftKeyboard() {
    View view = getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  @Override public void setChatsData(List<ChatWithSender> data) {

  }

  @OnClick(R.id.img_find_user_no_contact) public void onFindUserNoContactClick() {
    Navigator.openContacts(this);
  }

  @OnClick(R.id.lnSearch) public void onClickLnSearch() {
    lnEdiText.setVisibility(View.VISIBLE);
    lnSearch.setVisibility(View.GONE);
    edtSearch.requestFocus();
    UIUtils.showSoftKeyboard(this, edtSearch);
  }

  @OnClick(R.id.txtCancel) public void onClickCancel() {
    edtSearch.setText("");
    lnEdiText.setVisibility(View.GONE);
    lnSearch.setVisibility(View.VISIBLE);
    UIUtils.hideSoftKeyboard(this);
  }

  /**
   * For an admin the selected state of the button toggles the compose menu: selected shows the
   * overlay and menu with a white close icon, unselected hides them and restores the add icon with
   * the branding tint. Without an admin user record the tap goes straight to
   * presenter.processChatCreateClick.
   */
  @OnClick(R.id.imgAdd) void onAddClick() {
    UserDBEntity userDBEntity = UserDBEntity.get();
    if (userDBEntity != null && userDBEntity.isAdmin()) {
      btnAdd.setSelected(!btnAdd.isSelected());
      if (btnAdd.isSelected()) {
        llOverFloat.setVisibility(View.VISIBLE);
        llFloatLayout.setVisibility(View.VISIBLE);
        btnAdd.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
        btnAdd.setImageResource(R.drawable.icn_chat_composeoptions_button_close);
      } else {
        llOverFloat.setVisibility(View.GONE);
        llFloatLayout.setVisibility(View.GONE);
        btnAdd.setImageResource(R.drawable.icn_tags_button_add);
        if (!TextUtils.isEmpty(brandingColor)) {
          btnAdd.setColorFilter(Color.parseColor(brandingColor), PorterDuff.Mode.SRC_ATOP);
        }
      }
    } else {
      presenter.processChatCreateClick();
    }
  }

  @OnClick(R.id.llFloatLayout) public void clickFloatLayout() {
    // Closes the compose options, so the add button is never left selected
    btnAdd.setSelected(false);
    llOverFloat.setVisibility(View.GONE);
    llFloatLayout.setVisibility(View.GONE);
    btnAdd.setImageResource(R.drawable.icn_tags_button_add);
    if (!TextUtils.isEmpty(brandingColor)) {
      btnAdd.setColorFilter(Color.parseColor(brandingColor), PorterDuff.Mode.SRC_ATOP);
    }
  }

  /**
   * onAddClick runs first; for an admin whose menu is open it flips the selected state and closes
   * the menu. The mode is stored before processSmartChatCreate so that onActivityResult later
   * finds BROADCAST.
   */
  @OnClick(R.id.llBroadcast) public void onBroadcastClick() {
    onAddClick();
    mode = RoomMode.BROADCAST.getValue();
    presenter.processSmartChatCreate();
  }

  /**
   * Closes the menu the same way, then starts an ordinary chat creation; mode is left as it was.
   */
  @OnClick(R.id.llPeople) public void onPeopleClick() {
    onAddClick();
    presenter.processChatCreateClick();
  }

  /**
   * Stores the BCC mode and shows a short toast; no presenter call is made from here.
   */
  @OnClick(R.id.llBcc) public void onBccClick() {
    mode = RoomMode.BCC.getValue();
    Toast.makeText(this, "Still in development", Toast.LENGTH_SHORT).show();
  }

  /**
   * Same sequence as the broadcast entry, but the stored mode is GROUP.
   */
  @OnClick(R.id.llTag) public void onTagClick() {
    onAddClick();
    mode = RoomMode.GROUP.getValue();
    presenter.processSmartChatCreate();
  }

  @Override public String getSearchKey() {
    // Returns an empty string when the field is not bound yet.
    if (edtSearch == null) return "";
    return edtSearch.getText().toString();
  }

  @Override protected void onPause() {
    // Resets the compose menu so it is closed when the activity comes back, then stops any refresh
    // spinner still running.
    clickFloatLayout();
    super.onPause();
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
      swipeRefreshLayout.destroyDrawingCache();
      swipeRefreshLayout.clearAnimation();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any other request code, or a cancelled result, is ignored after the super call.
    if (requestCode == REQUEST_CODE_SELECT_TAG && resultCode == RESULT_OK) {
      String title = null;
      // The tag list arrives wrapped by Parceler; exactly one selected tag makes its title the
      // room title.
      selectedList =
          Parcels.unwrap(data.getParcelableExtra("SelectingTagsActivity.TAGS"));
      if (selectedList.size() == 1) {
        title = selectedList.get(0).title;
      }
      // The members come from the UserChatResultList singleton, not from the result intent.
      userList = UserChatResultList.getInstance().getData();
      Bundle extras = data.getExtras();

      // Both keys must be present; with either missing, operator and selectedTagIds keep their
      // earlier values.
      if (extras != null
          && extras.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")
          && extras.containsKey("SelectingTagsActivity.FILTER")) {
        selectedTagIds = new ArrayList<>();
        operator = extras.getString("SelectingTagsActivity.FILTER");
        selectedTagIds = (ArrayList<Integer>) extras.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
      }

      // Title rule: the single tag's title if there is one, else a default per mode. Example:
      // GROUP mode, three tags and a list of 4 users gives "Group(5)", the list size plus one;
      // BROADCAST gives "Broadcast", and BCC uses its own prefix with the same count.
      if (mode.equals(RoomMode.BROADCAST.getValue())) {
        presenter.createBroadcastChat(userList, mode, title == null ? "Broadcast" : title, selectedTagIds, operator);
      } else if (mode.equals(RoomMode.BCC.getValue())) {
        presenter.createBroadcastChat(userList, mode, title == null ? "BBC:Group(" + (userList.size() + 1) + ")" : title, selectedTagIds, operator);
      } else if (mode.equals(RoomMode.GROUP.getValue())) {
        presenter.createBroadcastChat(userList, mode, title == null ? "Group(" + (userList.size() + 1) + ")" : title, selectedTagIds, operator);
      }
    }
  }

  @Override public void updateSearchResult() {
    // Trimmed, so "  abc " filters as "abc".
    String searchKey = edtSearch.getText().toString().trim();
    adapter.getFilter().filter(searchKey);
  }

  /**
   * Tints the four menu borders, the add button and the tab indicator with the branding colour,
   * and shows the broadcast, tag and people entries only to admins; updateAdmin repeats the
   * visibility part.
   */
  private void settingWhiteLabel() {
    WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(this);

    // The colour is kept in brandingColor so the add button can be re-tinted after the compose
    // menu closes. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    whiteLabelDataRepository.getBrandingColor().subscribe(brandingColor -> {
      if (brandingColor != null) {
        imgBorderBroadcast.setColorFilter(Color.parseColor(brandingColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        imgBorderTag.setColorFilter(Color.parseColor(brandingColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        imgBorderBcc.setColorFilter(Color.parseColor(brandingColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        imgBorderPeople.setColorFilter(Color.parseColor(brandingColor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        btnAdd.setColorFilter(Color.parseColor(brandingColor), PorterDuff.Mode.SRC_ATOP);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(brandingColor));
      }
      // Stored even when null, which later re-tint checks treat as no colour.
      this.brandingColor = brandingColor;
    }, e -> e.printStackTrace());

    UserDBEntity userDBEntity = UserDBEntity.get();

    llBroadcast.setVisibility(userDBEntity != null && userDBEntity.isAdmin() ? View.VISIBLE : View.GONE);
    llTag.setVisibility(userDBEntity != null && userDBEntity.isAdmin() ? View.VISIBLE : View.GONE);
    llPeople.setVisibility(userDBEntity != null && userDBEntity.isAdmin() ? View.VISIBLE : View.GONE);
  }

  private TabLayout.OnTabSelectedListener getTabListener() {
    return new TabLayout.OnTabSelectedListener() {

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // All three icon tabs are reset to their plain icons, then the selected one gets its
        // active icon; the "All" tab has no icon and needs no reset. The fixed indexes 1 to 3
        // follow the order in setupTabLayout, so reordering or removing tabs requires changing
        // them too.
        Objects.requireNonNull(tabLayout.getTabAt(1)).setIcon(R.drawable.icn_chatfilter_single);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setIcon(R.drawable.icn_chatfilter_group);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setIcon(R.drawable.icn_chatfilter_broadcast);

        TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (selectedTab != null) {
          if ("SINGLE_CHAT".equals(selectedTab.getTag())) {
            selectedTab.setIcon(R.drawable.icn_chatfilter_single_active);
          } else if ("GROUP_CHATS".equals(selectedTab.getTag())) {
            selectedTab.setIcon(R.drawable.icn_chatfilter_group_active);
          } else if ("BROADCAST_CHAT".equals(selectedTab.getTag())) {
            selectedTab.setIcon(R.drawable.icn_chatfilter_broadcast_active);
          }
        }
        // The presenter receives the tag of the tab passed in, such as "GROUP_CHATS".
        presenter.tabSelected(tab.getTag());
      }

    };
  }

  @Override public void setChatData(List<SingleChatsInfo> data) {
    adapter.setData(data);
  }

  /**
   * runOnUiThread lets callers on other threads use it, and post defers setRefreshing to the
   * layout's own message queue; both null checks cover the field being unset.
   */
  @Override public void showProgress() {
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
  public void showProgressDialog() {
    // A new dialog is created only when none is showing, so repeated calls do not stack dialogs;
    // it cannot be cancelled and stays until hideProgress.
    if (syncProgressDialog == null || !syncProgressDialog.isShowing()) {
      syncProgressDialog = new ProgressDialog(this);
      syncProgressDialog.setTitle("Synchronization");
      syncProgressDialog.setMessage("Please wait loading data...");
      syncProgressDialog.setCancelable(false);
      syncProgressDialog.show();
    }
  }

  /**
   * Stops the refresh spinner and also dismisses the synchronization dialog, so one call ends
   * either kind of progress.
   */
  @Override public void hideProgress() {
    runOnUiThread(() -> {
      if (swipeRefreshLayout != null) {
        swipeRefreshLayout.post(() -> {
          if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
          }
        });
      }
      if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
        syncProgressDialog.dismiss();
      }
    });
  }

  /**
   * Users allowed to start chats get the no-conversation layout with its prompts; all others fall
   * through to showNoContacts.
   */
  @Override public void setNoConversationUi() {
    if (abilityToStartChat == null) {
      return;
    }
    UserDBEntity userDBEntity = UserDBEntity.get();
    if ("all".equals(abilityToStartChat.value) ||
        (userDBEntity != null && userDBEntity.isAdmin())) {
      layoutNoContact.setVisibility(View.GONE);
      txtNoContactAbilityMessage.setVisibility(View.GONE);
      layoutNoConversation.setVisibility(View.VISIBLE);
      btnAdd.setVisibility(View.VISIBLE);
      layoutMain.setVisibility(View.GONE);

      txtNoConversationMsg.setText(Html.fromHtml(getString(R.string.message_no_conversation)));
      txtNoConversationPeople.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_people)));

      // The tags and broadcast prompts appear only for admins, and the BCC layout is hidden in
      // both cases.
      if (userDBEntity != null && userDBEntity.isAdmin()) {
        txtNoConversationTags.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_tags)));
        txtNoConversationBroadcast.setText(Html.fromHtml(getString(R.string.chat_empty_no_conversation_broadcast)));
        smartLayout.setVisibility(View.VISIBLE);
        broadcastLayout.setVisibility(View.VISIBLE);
      } else {
        smartLayout.setVisibility(View.GONE);
        broadcastLayout.setVisibility(View.GONE);
      }
      bccLayout.setVisibility(View.GONE);
    } else {
      showNoContacts("");
    }
  }

  @Override public void setConversationUi() {
    layoutNoConversation.setVisibility(View.GONE);
    layoutNoContact.setVisibility(View.GONE);
    if (abilityToStartChat != null) {
      UserDBEntity userDBEntity = UserDBEntity.get();
      if ("all".equals(abilityToStartChat.value) ||
          (userDBEntity != null && userDBEntity.isAdmin())) {
        btnAdd.setVisibility(View.VISIBLE);
      } else {
        btnAdd.setVisibility(View.GONE);
      }
    }
    layoutMain.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the main list, the add button and the no-conversation layout before deciding anything,
   * so these stay hidden even when abilityToStartChat is null. Users allowed to start chats get
   * the find-contacts header, icon and message, and all others get only the ability message.
   */
  @Override public void showNoContacts(String message) {
    layoutMain.setVisibility(View.GONE);
    btnAdd.setVisibility(View.GONE);
    layoutMain.setVisibility(View.GONE);
    layoutNoConversation.setVisibility(View.GONE);
    layoutNoContact.setVisibility(View.VISIBLE);
    if (abilityToStartChat == null) {
      return;
    }
    UserDBEntity userDBEntity = UserDBEntity.get();
    if ("all".equals(abilityToStartChat.value) ||
        (userDBEntity != null && userDBEntity.isAdmin())) {
      headerNoContact.setVisibility(View.VISIBLE);
      findContacts.setVisibility(View.VISIBLE);
      txtNoContactAbilityMessage.setVisibility(View.GONE);

      txtNoContactMessage.setText(Html.fromHtml(getString(R.string.message_no_contact_no_conversation_2)));
      txtNoContactMessage.setVisibility(View.VISIBLE);
    } else {
      txtNoContactAbilityMessage.setText(getString(R.string.message_no_contact_no_conversation_3));
      txtNoContactAbilityMessage.setVisibility(View.VISIBLE);
      headerNoContact.setVisibility(View.GONE);
      findContacts.setVisibility(View.GONE);
      txtNoContactMessage.setVisibility(View.GONE);
    }
  }

  /**
   * Re-applies the admin-only visibility of the broadcast, tag and people entries, the same rule
   * settingWhiteLabel uses during onCreate.
   */
  @Override public void updateAdmin() {
    UserDBEntity userDBEntity = UserDBEntity.get();

    llBroadcast.setVisibility(userDBEntity != null && userDBEntity.isAdmin() ? View.VISIBLE : View.GONE);
    llTag.setVisibility(userDBEntity != null && userDBEntity.isAdmin() ? View.VISIBLE : View.GONE);
    llPeople.setVisibility(userDBEntity != null && userDBEntity.isAdmin() ? View.VISIBLE : View.GONE);
  }

  @Override public void onChatClick(SingleChatsInfo chatsInfo) {
    // The presenter receives only the message entity of the clicked row.
    presenter.openChatDetails(chatsInfo.messageEntity);
  }

  @Override public void onLeaveClick(SingleChatsInfo chatsInfo) {
    // The view with id btnSubscribe in the dialog acts as the confirm button; its listener is
    // attached after show, and the dialog is dismissed before the presenter leaves the room.
    Dialog dialog = DialogFactory.createConfirmDialog(this,
        getString(R.string.are_you_sure), getString(R.string.confirm_leave_room_msg),
        getString(R.string.cancel), getString(R.string.leave));
    dialog.show();
    dialog.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
      dialog.dismiss();
      presenter.leaveChatRoom(chatsInfo);
    });
  }

  @Override public void onExplodeClick(SingleChatsInfo chatsInfo) {
    // Same confirm pattern as leaving, ending in presenter.explodeChatRoom.
    Dialog dialog = DialogFactory.createConfirmDialog(this,
        getString(R.string.are_you_sure), getString(R.string.confirm_explode_room_msg),
        getString(R.string.cancel), getString(R.string.explode));
    dialog.show();
    dialog.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
      dialog.dismiss();
      presenter.explodeChatRoom(chatsInfo);
    });
  }

  @Override public void onDeleteClick(SingleChatsInfo chatsInfo) {
    // Same confirm pattern, with the clear-history label on the confirm button, ending in
    // presenter.deleteChatRoom.
    Dialog dialog = DialogFactory.createConfirmDialog(this,
        getString(R.string.are_you_sure), getString(R.string.confirm_delete_room_msg),
        getString(R.string.cancel), getString(R.string.clear_history));
    dialog.show();
    dialog.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
      dialog.dismiss();
      presenter.deleteChatRoom(chatsInfo);
    });
  }

  @Override public void onRefresh() {
    // The spinner is set here before the reload; hideProgress is the call that stops it.
    showProgress();
    presenter.refresh();
  }
}
