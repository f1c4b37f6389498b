/*
 * Presenter for the all-contacts screen. It loads the address book page by page from
 * ContactsRepository, keeps the loaded users in userList and a total in count, and pushes both to
 * the attached View. It also runs block, unblock and delete calls, a local name search, and
 * messages built from result Intents. Repository work is subscribed on the io scheduler and
 * observed on the Android main thread, so the result callbacks update userList, count and isNext
 * on the main thread. Most methods read view() once and capture it, and their callbacks use that
 * captured reference.
 */
package com.belredex.allysian.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.LockContactRequest;
import com.belredex.allysian.data.api.models.ShareContentModel;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.belredex.allysian.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class AllContactsPresenter extends Presenter<AllContactsPresenter.View> {
    /**
     * Besides the screen callbacks below, the view also acts as the adapters' listener and
     * load-more listener.
     */
    interface View extends MvpView, ContactsAdapter.Listener, ContactsAdapter.ContactListener, EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {

        void showLoadingUserUi();

        void hideLoadingUserUi();

        void showErrorUsersUi(@NonNull Throwable throwable);

        void showErrorMessage(Throwable e);

        String getSearchKey();

        /**
         * Used after a delete and for local search results, which carry no next-page flag.
         */
        void showContentUsersUi(@NonNull List<UserEntity> userEntities, int contactCount);

        void showContentUsersUi(@NonNull List<UserEntity> userEntities, int contactCount, boolean isNext);

        /**
         * Called with true after a successful block and with false after a successful unblock; the
         * loading UI is not hidden on these success paths.
         */
        void showLockUsersUi(@NonNull UserEntity userEntity, boolean isRegister);

        void showIntentUserAndTags(String tagsUpdated);

        void openChatRoom(ChatRoomItem roomItem);

        void shareApp(AppInfoToShare appInfo);
    }

    private IChatManager chatManager;

    private ContactsRepository contactsRepository;
    private ShareAppInfo shareAppInfo;

    /**
     * Number of users requested per address-book page.
     */
    private static final int SIZE_PAGE = 100;
    /**
     * A page-1 response replaces this reference with the response's own list, and later pages
     * addAll into that list.
     */
    private List<UserEntity> userList = new ArrayList<>();
    /**
     * -1 means no total is known yet. callAddressBook fills it only while it is -1,
     * callAddressBookNoSearch overwrites it on every page, and a delete decrements it.
     */
    private int count = -1;
    /**
     * Whether the last paged response carried a next link; read through isNext() to decide whether
     * to request another page.
     */
    private boolean isNext;
    private ServerAPI serverAPI;

    @Inject
    public AllContactsPresenter(ShareAppInfo shareAppInfo, ContactsRepository contactsRepository, IChatManager chatManager) {
        this.chatManager = chatManager;
        // Taken from Dependencies rather than injected, so the factory does not supply it.
        this.serverAPI = Dependencies.getServerAPI();
        this.contactsRepository = contactsRepository;
        this.shareAppInfo = shareAppInfo;
    }

    /**
     * Setting -1 lets the next callAddressBook response take its total again.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * roomMode is not used; a chat opens only for exactly one user, and any other list size does
     * nothing.
     */
    public void checkExistRoom(String roomMode, List<UserEntity> userEntities) {
        if (userEntities.size() == 1) {
            chatManager.openOneToOneChat(userEntities.get(0));
        }
    }

    /**
     * Loads one page for the current search key. Page 1 replaces userList and later pages append
     * to it. With no view attached nothing is requested; unbinding the view cancels the request.
     */
    void callAddressBook(int page) {
        final View view = view();
        if (view == null) return;
        // When offline, no request is made: a toast is shown and the loading UI is hidden.
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            view.hideLoadingUserUi();
            return;
        }
        String searchKey = view.getSearchKey();
        // The user id may be null when no user is stored locally; it is passed on as is.
        subscriptions.add(contactsRepository.getAddressBook(getUserId(), 1, SIZE_PAGE, page, searchKey, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // Only the first page shows the full loading UI; later pages load without it.
                    if (page == 1) view.showLoadingUserUi();
                })
                .subscribe(addressBook -> {
                    // The key is captured when the request is made, so a response for a key the
                    // user has since changed is dropped and cannot overwrite newer results.
                    if (!searchKey.equals(view.getSearchKey())) return; // change key
                    if (addressBook == null) return;
                    if (addressBook.results != null) {
                        // Example: with count -1, a response total of 250 sets count to 250; a
                        // later search returning a total of 30 leaves count at 250 unless
                        // setCount(-1) is called first. The view still receives the response's own
                        // total.
                        if (count == -1) count = addressBook.count;
                        if (page == 1) userList = addressBook.results;
                        else userList.addAll(addressBook.results);
                    }
                    this.isNext = addressBook.next != null;
                    view.showContentUsersUi(userList, addressBook.count, isNext);
                    if (page == 1) view.hideLoadingUserUi();
                }, throwable -> {
                    if (page == 1) view.hideLoadingUserUi();
                    Toast.makeText(view.getContext(), R.string.error_get_addressbook, Toast.LENGTH_SHORT).show();
                }));
    }


    /**
     * Unlike callAddressBook, this runs with a null view and still updates userList and count.
     * Only the UI calls are skipped, so the data is current when a view attaches. A request made
     * with a view is cancelled when that view is unbound.
     */
    void callAddressBookNoSearch(int page) {
        final View view = view();
        // Connectivity is checked only when a view exists, so without a view the request always
        // goes out.
        if (view != null && !CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            view.hideLoadingUserUi();
            return;
        }
        Subscription subscription = contactsRepository.getAddressBook(getUserId(), 1, SIZE_PAGE, page, "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    if (page == 1 && view != null) view.showLoadingUserUi();
                })
                .subscribe(addressBook -> {
                    if (addressBook == null) return;
                    if (addressBook.results != null) {
                        // Unlike callAddressBook, the total is overwritten by every page.
                        count = addressBook.count;
                        if (page == 1) userList = addressBook.results;
                        else userList.addAll(addressBook.results);
                    }
                    if (view != null) {
                        // isNext is only updated when a view was captured.
                        this.isNext = addressBook.next != null;
                        view.showContentUsersUi(userList, addressBook.count, isNext);
                        if (page == 1) view.hideLoadingUserUi();
                    }
                }, throwable -> {
                    if (view != null) {
                        if (page == 1) view.hideLoadingUserUi();
                        Toast.makeText(view.getContext(), R.string.error_get_addressbook, Toast.LENGTH_SHORT).show();
                    }
                });
        // Without a view the subscription is not kept in subscriptions.
        if (view != null) subscriptions.add(subscription);
    }


    void callBlockContacts(UserEntity userEntity) {
        final View view = view();
        if (view != null) view.showLoadingUserUi();
        List<String> userIds = new ArrayList<>();
        userIds.add(userEntity.user_id);
        // The request takes a list, here holding only this user's id.
        LockContactRequest postData = new LockContactRequest(userIds);
        // This subscription is not added to subscriptions, so the callbacks check the captured
        // view for null themselves.
        contactsRepository.blockUserContact(getUserId(), postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view != null) view.showLockUsersUi(userEntity, true);
                }, throwable -> {
                    if (view != null) {
                        view.hideLoadingUserUi();
                        Toast.makeText(view.getContext(), R.string.error_block_user, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    void callUnblockContacts(UserEntity userEntity) {
        final View view = view();
        if (view != null) view.showLoadingUserUi();
        // Unlike blocking, unblocking sends the single id directly rather than a request body.
        contactsRepository.unblockUserContact(getUserId(), userEntity.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next -> {
                    if (view != null) view.showLockUsersUi(userEntity, false);
                }, throwable -> {
                    if (view != null) {
                        view.hideLoadingUserUi();
                        Toast.makeText(view.getContext(), R.string.error_unblock_user, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    void callDeleteContacts(UserEntity userEntity) {
        final View view = view();
        if (view != null) view.showLoadingUserUi();
        List<String> userIds = new ArrayList<>();
        userIds.add(userEntity.user_id);
        // Deletion goes through callDeleteTag with a one-id list, and, like block and unblock, is
        // not added to subscriptions.
        contactsRepository.callDeleteTag(getUserId(), userIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // remove relies on UserEntity.equals; count is decremented whether or not an
                    // element was actually removed.
                    userList.remove(userEntity);
                    --count;
                    // The loading UI is not hidden here on success, only in the error branch.
                    if (view != null) view.showContentUsersUi(userList, count);
                }, throwable -> {
                    if (view != null) {
                        view.hideLoadingUserUi();
                        Toast.makeText(view.getContext(), R.string.error_delete_user, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Filters the already loaded userList in memory, with no network call; an empty or null list
     * gives an empty result.
     */
    public void searchTabs(CharSequence keyword) {
        List<UserEntity> listSearch = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            // the keyword is matched literally as a name prefix
            String prefixPattern = Pattern.quote(String.valueOf(keyword).toLowerCase()) + "(.*)";
            for (UserEntity u : userList) {
                // String.format turns a null name into the text "null", so a null name never
                // throws and is matched as that word.
                String userName = String.format("%s", u.first_name);
                String userLastName = String.format("%s", u.last_name);

                // The names and the keyword are lowercased before matching.
                if (userName.toLowerCase().matches(prefixPattern) || userLastName.toLowerCase().matches(prefixPattern)) {
                    listSearch.add(u);
                }
            }
        }
        View mView = view();
        if (mView != null) {
            // The total shown is count, not the number of matches.
            mView.showContentUsersUi(listSearch, count);
        }
    }

    void getIntentPrivateTags(Intent data) {
        final View view = view();
        if (view == null) return;
        Bundle extras = data.getExtras();
        // Here "arg_user_obj" holds a single UserEntity and "arg_tag_obj" holds the list of tags
        // that were added.
        if (extras != null && extras.containsKey("arg_user_obj")) {
            UserEntity entity = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
            // If either extra is missing or unwraps to null, no message is shown.
            if (entity == null) return;
            List<Tags> tags = Parcels.unwrap(extras.getParcelable("arg_tag_obj"));
            if (tags == null) return;
            StringBuilder sb = new StringBuilder();
            sb.append(view.getContext().getString(R.string.all_contacts_txt_add_tags_success, entity.first_name, entity.last_name));
            int tagCount = tags.size();
            // Example: tags [A] append "A"; [A, B] append "A and B"; [A, B, C, D] append "A and 3"
            // followed by the others_tags text. With no tags only the success prefix is shown.
            if (tagCount > 0) {
                sb.append(tags.get(0).title);
                if (tagCount > 1) {
                    sb.append(" ");
                    sb.append(view.getContext().getString(R.string.and));
                    sb.append(" ");
                    if (tagCount > 2) {
                        sb.append(tagCount - 1);
                        sb.append(" ");
                        sb.append(view.getContext().getString(R.string.others_tags));
                    } else sb.append(tags.get(1).title);
                }
            }
            view.showIntentUserAndTags(sb.toString());
        }
    }

    void getIntentExistingUser(Intent data) {
        final View view = view();
        if (view != null) {
            Bundle extras = data.getExtras();
            if (extras != null && extras.containsKey("arg_user_obj")) {
                // Unlike getIntentPrivateTags, the same key holds a list of users here; an empty
                // or missing list shows nothing.
                List<UserEntity> listUsers = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
                if (listUsers == null || listUsers.size() < 1) return;
                int userCount = listUsers.size();
                // The count goes into the message, with user_were chosen for more than one user
                // and user_was otherwise.
                view.showIntentUserAndTags(view.getContext().getString(R.string.all_contacts_txt_add_user_success, userCount,
                        (listUsers.size() > 1 ? view.getContext().getString(R.string.user_were) : view.getContext().getString(R.string.user_was))));
            }
        }
    }

    public boolean isNext() {
        return isNext;
    }

    @Nullable
    private String getUserId() {
        // With no stored user this yields null, which every repository call above passes through.
        UserDBEntity userEntity = UserDBEntity.get();

        return userEntity == null ? null : userEntity.user_id;
    }

    public void setSharedContent(String userId, int shareNumber, String shareType, String destination) {
        ShareContentModel postData = new ShareContentModel.ShareContentBuilder()
                .userId(userId)
                .shareNumber(shareNumber)
                .shareType(shareType)
                .destination(destination)
                .build();
        // The response and any error are both discarded; nothing is reported to the view.
        subscriptions.add(serverAPI.shareContentModel(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                }));
    }

    void getAppIconUrl() {
        // Runs the ShareAppInfo use case and hands the resulting AppInfoToShare to the view's
        // shareApp.
        shareAppInfo.execute(new DefaultSubscriber<AppInfoToShare>() {
            @Override
            public void onNext(AppInfoToShare appInfoToShare) {
                super.onNext(appInfoToShare);
                // The view is looked up when the result arrives rather than captured beforehand,
                // so a view attached by then still receives it.
                View view = view();
                if (view != null) view.shareApp(appInfoToShare);
            }

            @Override
            public void onError(Throwable e) {
                // Errors only reach DefaultSubscriber's handling; the view is not told.
                super.onError(e);
            }
        });
    }

}
