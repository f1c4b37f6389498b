/*
 * Shows the address-book contacts list, fetched page by page through the injected presenter, and
 * handles search, block and unblock, delete, private tags, chat rooms and sharing an invite link.
 * The presenter calls back into showContentUsersUi. That method feeds ContactsAdapter, which sits
 * inside EndlessRecyclerAdapterContacts. The wrapper asks for further pages through
 * onLoadMoreRequested, but only while isNext is set. currentPage goes back to 1 on resume and on
 * each new search key. The clickSearch and isDelete flags decide whether a content callback
 * updates the contact-count title. currentUserIds is rebuilt on each content callback and handed
 * to the existing-user picker.
 */
package com.belredex.allysian.ui.contacts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.Listener;
import com.belredex.allysian.utils.listener.SearchTextWatcher;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ContactsActivity extends BaseActivity implements AllContactsPresenter.View {

    /**
     * Injected in onCreate before its first use. It is set to null in onDestroy, which is why the
     * search callback checks it for null.
     */
    @Inject
    protected AllContactsPresenter allContactsPresenter;

    /**
     * Milliseconds, as Handler.postDelayed expects, so the success text stays up for 5 seconds.
     */
    private static final int TEXT_SUCCESS_VISIBLE_TIME = 5000;
    /**
     * A share option is routed only when its displayed text equals this literal exactly. Any other
     * item text falls to the default branch and cancels the dialog.
     */
    private static final String SHARE_VIA_SMS = "Share via SMS";
    private static final String MORE_OPTIONS = "More Options";
    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.txtTitleAddressBook)
    TextView txtTitleAddressBook;
    @BindView(R.id.txtSuccess)
    TextView txtSuccess;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.lnContent)
    LinearLayout lnContent;
    @BindView(R.id.headerAllContacts)
    FrameLayout headerContacts;

    private ContactsAdapter contactsAdapter;
    /**
     * Holds the signed-in user's id followed by the ids of the contacts from the latest page. It
     * is rebuilt on each content callback, and this same list object is passed on to the
     * existing-user picker.
     */
    private List<String> currentUserIds = new ArrayList<>();

    /**
     * Set when a delete is confirmed, so the next content callback refreshes the count title even
     * while search mode is open. Each content callback clears it again.
     */
    private boolean isDelete = false;

    /**
     * True while the search box is open. While it is true the count title is not updated, unless a
     * delete is pending.
     */
    private boolean clickSearch = false;

    /**
     * Non-null only when this activity is embedded in a parent activity. In that case the count
     * text is also pushed to the parent.
     */
    private MainActivity mainActivity;

    private ImageLoader imageLoader;

    /**
     * The presenter's latest "more pages" flag. It gates onLoadMoreRequested and is reused by the
     * overload of showContentUsersUi that takes no isNext.
     */
    private boolean isNext;

    /**
     * One-based page number sent to the presenter. It is incremented by load-more and reset to 1
     * by search and resume.
     */
    private int currentPage = 1;

    /**
     * The endless-scroll wrapper around contactsAdapter. The local variables named adapter in the
     * dialog builders are unrelated ArrayAdapters.
     */
    private EndlessRecyclerAdapterContacts adapter;

    /**
     * Avatar edge in pixels for 40 dp. At a display density of 2.0 this is 80 px, and it is used
     * as the Glide override size.
     */
    private int avatarSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before bindView below, since allContactsPresenter is null until then.
        SkylabApplication.getAppComponent().getAllContactsComponent().inject(this);
        setContentView(R.layout.activity_all_contacts);

        allContactsPresenter.bindView(this);

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();

        // applyDimension converts 40 dp to pixels with the current display metrics; the cast
        // truncates, so 40 × 2.625 = 105.0 gives 105.
        avatarSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40,
                getResources().getDisplayMetrics()
        );

        setupRecyclerView();

        eventKeyBoard();

        Log.e("Contact", "Create");

        // Each search key restarts paging. The wrapper is told no further page is pending, page 1
        // is requested again, and the list scrolls to the top so the new results are shown from
        // the start.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String searchKey) {
                if (allContactsPresenter == null)
                    return;
                adapter.onDataReady(false);
                currentPage = 1;
                allContactsPresenter.callAddressBook(currentPage);
                recyclerUsers.scrollToPosition(0);
            }
        });

        // Returning false lets the IME action run its default handling after the keyboard is
        // hidden.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                UIUtils.hideSoftKeyboard(ContactsActivity.this);
            }
            return false;
        });

    }

    /**
     * Hides the add button while the soft keyboard is up. The keyboard height is estimated as the
     * root height minus the visible frame height. With a 1920 px root and a visible frame from 0
     * to 1100, the estimate is 820 > 400, so the button is hidden.
     */
    private void eventKeyBoard() {
        lnContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            lnContent.getWindowVisibleDisplayFrame(r);
            int screenHeight = lnContent.getRootView().getHeight();
            int keypadHeight = screenHeight - (r.bottom - r.top);
            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            if (keypadHeight > 400) {
                imgAdd.setVisibility(View.GONE);
            } else {
                imgAdd.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * When isHideAudioPlayer is set, 120 px of bottom padding is reserved on the frame. Otherwise
     * the padding is cleared.
     */
    private void reArrangeForVideoPlayer() {
        if (isHideAudioPlayer) {
            frameLayout.setPadding(0, 0, 0, 120);
        } else {
            frameLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1 with the search box emptied, using the
        // presenter's non-search request.
        currentPage = 1;
        edtSearch.setText("");
        reArrangeForVideoPlayer();
        allContactsPresenter.callAddressBookNoSearch(currentPage);

        // getParent returns the hosting activity only when this one is embedded. Any such parent
        // is cast to MainActivity, and its own header replaces this one, so the local header is
        // hidden.
        mainActivity = (MainActivity) getParent();
        if (mainActivity != null) {
            headerContacts.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the presenter's count to -1 each time the activity leaves the foreground.
        allContactsPresenter.setCount(-1);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy stops the presenter from calling back into a dying
        // view. Nulling the field also disables the search callback's work.
        if (allContactsPresenter != null) {
            allContactsPresenter.unbindView(this);
            allContactsPresenter = null;
        }
        Log.e("Contact", "Destroyed");
        super.onDestroy();
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);
        // The activity is passed in twice, as context and as callback target. The wrapper is given
        // the activity as well, and it reaches back through onLoadMoreRequested.
        contactsAdapter = new ContactsAdapter(getLayoutInflater(), this, this);

        adapter = new EndlessRecyclerAdapterContacts(this, contactsAdapter, this);
        recyclerUsers.setAdapter(adapter);
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.ivBackArrow)
    public void onClickBack() {
        UIUtils.hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @OnClick(R.id.imgAdd)
    public void onClickFab() {
        // Opening the options menu leaves search mode as far as the title logic is concerned.
        clickSearch = false;
        createOptionsDialog(currentUserIds).show();
    }

    /**
     * Routes the tapped item by comparing its text against the same string resources used to fill
     * the list. Item 1 opens the share submenu, item 2 opens the existing-user picker with the
     * given ids, and item 3 cancels.
     */
    private AlertDialog createOptionsDialog(List<String> currentSelectedUserIds) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        adapter.add(getString(R.string.dialog_options_items_1));
        adapter.add(getString(R.string.dialog_options_items_2));
        adapter.add(getString(R.string.dialog_options_items_3));
        return new AlertDialog.Builder(this).setAdapter(adapter, (dialog, position) -> {
            if (Objects.requireNonNull(adapter.getItem(position)).equals(getString(R.string.dialog_options_items_1))) {
                createShareOptionsDialog().show();
            } else if (Objects.requireNonNull(adapter.getItem(position)).equals(getString(R.string.dialog_options_items_2))) {
                Navigator.openExistingUser(ContactsActivity.this, currentSelectedUserIds);
            } else if (Objects.requireNonNull(adapter.getItem(position)).equals(getString(R.string.dialog_options_items_3))) {
                dialog.cancel();
            }
        }).create();
    }

    /**
     * Unlike the options dialog, routing here compares against the literal constants, not against
     * the resources used to fill the list.
     */
    private AlertDialog createShareOptionsDialog() {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        adapter.add(getString(R.string.dialog_share_options_items_1));
        adapter.add(getString(R.string.dialog_share_options_items_2));
        adapter.add(getString(R.string.dialog_share_options_items_3));
        return new AlertDialog.Builder(this).setAdapter(adapter, (dialog, position) -> {
            switch (Objects.requireNonNull(adapter.getItem(position))) {
                case SHARE_VIA_SMS:
                    Navigator.openInviteFriends(ContactsActivity.this);
                    break;
                case MORE_OPTIONS:
                    callMoreShareOptions();
                    break;
                default:
                    dialog.cancel();
                    break;
            }
        }).create();
    }

    private void callMoreShareOptions() {
        // The presenter answers asynchronously through shareApp, which hides the spinner again.
        allContactsPresenter.getAppIconUrl();
        pgUser.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a public link object titled with the app name. It carries the presenter's icon URL,
     * the presenter's description and the signed-in user's referral fields. It then requests a
     * short URL asynchronously. With no signed-in user it only hides the spinner and stops.
     */
    @Override
    public void shareApp(AppInfoToShare appInfoToShare) {
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) {
            pgUser.setVisibility(View.GONE);
            return;
        }
        BranchUniversalObject buo = new BranchUniversalObject()
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setTitle(getString(R.string.app_name))
                .setContentImageUrl(appInfoToShare.getAppIconUrl())
                .setContentDescription(appInfoToShare.getDescription())
                .addContentMetadata("refer", userDBEntity.user_id)
                .addContentMetadata("refer_first_name", userDBEntity.first_name)
                .addContentMetadata("refer_last_name", userDBEntity.last_name)
                .addContentMetadata("refer_image_name", userDBEntity.image_name)
                .addContentMetadata("refer_image_path", userDBEntity.image_path);

        buo.generateShortUrl(this, new LinkProperties(),
                (url, error) -> {
                    // The spinner is hidden whether or not link generation failed. Only on success
                    // is the share recorded with the presenter and a plain-text send chooser
                    // opened with the link in the message.
                    pgUser.setVisibility(View.GONE);
                    if (error == null) {
                        allContactsPresenter.setSharedContent(userDBEntity.user_id, 1, "contacts_share", "email");
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friends_text_message_send, getString(R.string.app_name), url));
                        startActivity(Intent.createChooser(i, getString(R.string.dialog_share_options_plain_text)));
                    }
                });
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search row for the edit field and sets clickSearch, so count-title updates
        // pause until cancel.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
        clickSearch = true;
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Restores the wrapper's load-more state from the presenter before clearing the query,
        // then tells the presenter to search with an empty key.
        adapter.onDataReady(allContactsPresenter.isNext());
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        allContactsPresenter.searchTabs("");
        clickSearch = false;
    }

    /**
     * Collects every non-blocked entry in the adapter's current data source and asks the presenter
     * to find or create a group room with them. The result arrives through openChatRoom.
     */
    @OnClick(R.id.txtMessageAll)
    public void onClickedMessageAll() {
        List<UserEntity> userEntities = new ArrayList<>();
        for (UserEntity userEntity : contactsAdapter.getDataSource()) {
            if (!userEntity.is_blocked) {
                userEntities.add(userEntity);
            }
        }
        allContactsPresenter.checkExistRoom(RoomMode.GROUP.getValue(), userEntities);
    }

    @Override
    public void showContentUsersUi(@NonNull List<UserEntity> userEntities, int totalCount, boolean isNext) {

        this.isNext = isNext;

        // The title is refreshed only outside search mode, or right after a delete. The text is
        // plural for a total above 1 and singular for exactly 1, and it falls back to a plain
        // title when the page or the total is empty.
        if ((!clickSearch) || isDelete) {
            final int itemSize = userEntities.size();

            try {
                if (itemSize > 0 && totalCount > 0) {
                    int id;
                    if (totalCount > 1) {
                        id = R.string.all_contacts_txt_count_contacts;
                    } else {
                        id = R.string.all_contacts_txt_count_contact;
                    }

                    txtTitleAddressBook.setText(getString(id, totalCount));

                    if (mainActivity != null) {
                        mainActivity.changeContactCount(getString(id, totalCount));
                    }
                } else {
                    txtTitleAddressBook.setText("Contacts");
                    if (mainActivity != null) {
                        mainActivity.changeContactCount(getString(R.string.contacts));
                    }
                }
            } catch (NullPointerException e) {

            }
        }


        ((ContactsAdapter) adapter.getWrappedAdapter()).appendItems(userEntities);
        // Copied before a footer placeholder may be appended below, so the ids gathered later come
        // only from real contacts.
        List<UserEntity> loadedItems = new ArrayList<>(userEntities);


        pgUser.setVisibility(View.GONE);

        // A placeholder footer entry is added only when all contacts fit on this single last page
        // and there are more than 3. With 5 contacts, totalCount 5 and isNext false, the footer is
        // added and the total becomes 5. A second page of 5 out of 25 gives a total of 0.
        if (!isNext && userEntities.size() > 3 && totalCount == userEntities.size()) {
            userEntities.add(new UserEntity());
            contactsAdapter.setTotalItem(totalCount);
        } else {
            contactsAdapter.setTotalItem(0);
        }

        contactsAdapter.setIsNext(isNext);

        contactsAdapter.setDataSource(userEntities);

        // Gives the wrapper the new isNext after the adapter has its data, so load-more triggers
        // only if more pages exist.
        adapter.onDataReady(isNext);

        currentUserIds.clear();

        // The signed-in user's id comes first, when one exists, then this page's contact ids.
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null) {
            currentUserIds.add(userDBEntity.user_id);
        }
        for (UserEntity ue : loadedItems) {
            currentUserIds.add(ue.user_id);
        }

        isDelete = false;
    }

    /**
     * Uses the isNext field from the last paged callback. It also mutates the caller's list: its
     * last entry is removed before anything else, and a footer may then be appended.
     */
    @Override
    public void showContentUsersUi(@NonNull List<UserEntity> userEntities, int totalCount) {


        // The count title is only touched here when embedded in a parent activity. Otherwise this
        // callback only refreshes the list.
        if (mainActivity != null) {
            if (userEntities.size() > 0) {
                userEntities.remove(userEntities.size() - 1);

                if ((!clickSearch) || isDelete) {
                    if (totalCount > 0) {
                        int id;
                        if (totalCount > 1) {
                            id = R.string.all_contacts_txt_count_contacts;
                        } else {
                            id = R.string.all_contacts_txt_count_contact;
                        }

                        txtTitleAddressBook.setText(getString(id, totalCount));

                        if (mainActivity != null) {
                            mainActivity.changeContactCount(getString(id, totalCount));
                        }
                    } else {
                        txtTitleAddressBook.setText(R.string.contacts);
                        if (mainActivity != null) {
                            mainActivity.changeContactCount(getString(R.string.contacts));
                        }
                    }
                }
            } else {
                txtTitleAddressBook.setText(R.string.contacts);
                if (mainActivity != null) {
                    mainActivity.changeContactCount(getString(R.string.contacts));
                }
            }

        }


        pgUser.setVisibility(View.GONE);

        // The total excludes the footer. With 6 entries after the removal, a footer is added to
        // make 7, and the total is set to 7 - 1 = 6.
        if (!isNext && userEntities.size() > 3) {
            userEntities.add(new UserEntity());
            contactsAdapter.setTotalItem(userEntities.size() - 1);
        } else {
            contactsAdapter.setTotalItem(0);
        }
        contactsAdapter.setIsNext(isNext);
        contactsAdapter.setDataSource(userEntities);
        currentUserIds.clear();


        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null) {
            currentUserIds.add(userDBEntity.user_id);
        }
        for (UserEntity ue : userEntities) {
            currentUserIds.add(ue.user_id);
        }

        isDelete = false;
    }

    @Override
    public void showLoadingUserUi() {
        // pgUser is nulled by unbind, so a late presenter callback would throw here; the exception
        // is swallowed.
        try {
            pgUser.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }

    }

    @Override
    public void hideLoadingUserUi() {
        try {
            pgUser.setVisibility(View.GONE);
        } catch (Exception e) {

        }

    }

    @Override
    public void showErrorUsersUi(@NonNull Throwable error) {
        pgUser.setVisibility(View.GONE);
    }

    @Override
    public void showLockUsersUi(@NonNull UserEntity contacts, boolean isBlock) {
        pgUser.setVisibility(View.GONE);
        // Flips the blocked flag on the row in place once the presenter confirms.
        Blocked(contacts, isBlock);
    }

    @Override
    public void showIntentUserAndTags(@NonNull String user) {
        txtSuccess.setVisibility(View.VISIBLE);
        txtSuccess.setText(user);
        imgAdd.setVisibility(View.GONE);
        // The delayed reset checks the views for null because unbind may have cleared them within
        // the 5 seconds.
        new Handler().postDelayed(() -> {
            if (txtSuccess != null && imgAdd != null) {
                txtSuccess.setVisibility(View.GONE);
                imgAdd.setVisibility(View.VISIBLE);
            }
        }, TEXT_SUCCESS_VISIBLE_TIME);

    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoom) {
        if (chatRoom != null) {
            Navigator.openConversation(this, chatRoom);
        }
    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getSearchKey() {
        return edtSearch.getText().toString().trim();
    }

    @Override
    public void onTag(UserEntity userEntity) {
        // Copies only the identity, location and image fields into a fresh entity for the tag
        // picker. The result comes back in onActivityResult under REQUEST_PRIVATE_TAGS.
        UserEntity data = new UserEntity();
        data.first_name = userEntity.first_name;
        data.last_name = userEntity.last_name;
        data.user_id = userEntity.user_id;
        data.location = userEntity.location;
        data.location = userEntity.location;
        data.image_name = userEntity.image_name;
        data.image_path = userEntity.image_path;
        Navigator.openSelectPrivateTags(this, data);
    }

    @Override
    public void onBlock(UserEntity userEntity) {
        // Unblocking runs at once. Blocking needs confirmation, and in this dialog the negative
        // button is the one that confirms.
        if (userEntity.is_blocked) {
            allContactsPresenter.callUnblockContacts(userEntity);
        } else {
            DialogFactory.createBlockContactDialog(this, ((dialogInterface, which) -> {
                if (which == AlertDialog.BUTTON_NEGATIVE) {
                    allContactsPresenter.callBlockContacts(userEntity);
                } else {
                    dialogInterface.cancel();
                }
            })).show();
        }
    }

    /**
     * Relies on UserEntity equality to find the row. indexOf returns -1 for an entity not in the
     * data source, and set(-1, ...) then throws.
     */
    private void Blocked(UserEntity userEntity, boolean isBlocked) {
        userEntity.is_blocked = isBlocked;
        final int indexItem = contactsAdapter.getDataSource().indexOf(userEntity);
        contactsAdapter.getDataSource().set(indexItem, userEntity);
        contactsAdapter.notifyItemChanged(indexItem);
    }

    @Override
    public void onDelete(UserEntity user) {
        // As with blocking, the negative button confirms the delete. isDelete lets the refresh
        // that follows update the count title even during search.
        DialogFactory.createDeleteContactsDialog(this, new Listener() {
            @Override
            public void onNegativeButtonListener(DialogInterface dialog) {
                allContactsPresenter.callDeleteContacts(user);
                isDelete = true;
            }

            @Override
            public void onPositiveButtonListener(DialogInterface dialog) {
                dialog.cancel();
            }
        }).show();
    }

    @Override
    public void onClickAvatar(Context context, UserEntity userEntity) {
        Navigator.openUserProfile(context, userEntity.user_id);
    }

    @Override
    public void showImage(String url, ImageView imageView, float radius) {
        // Loads into a circle crop at avatarSize, with the default user image shown while loading
        // and on failure.
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.user_image)
                        .error(R.drawable.user_image)
                        .centerCrop()
                        .override(avatarSize, avatarSize)
                        .apply(RequestOptions.circleCropTransform())
                )
                .into(imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Each request code is forwarded to the matching
        // presenter handler.
        if (resultCode == RESULT_OK) {
            if (requestCode == Navigator.REQUEST_PRIVATE_TAGS) {
                allContactsPresenter.getIntentPrivateTags(data);
            } else if (requestCode == Navigator.REQUEST_EXISTING_USERS) {
                allContactsPresenter.getIntentExistingUser(data);
            }
        }
    }

    @Override
    public void onChatIconClick(UserEntity userEntity) {
        allContactsPresenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(userEntity));
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onLoadMoreRequested() {
        // Ignored when the last response reported no further page, so currentPage never runs past
        // the final page.
        if (isNext) {
            currentPage++;
            allContactsPresenter.callAddressBook(currentPage);
        }
    }
}
