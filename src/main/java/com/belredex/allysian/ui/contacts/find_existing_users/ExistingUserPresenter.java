/*
 * Searches server users by text, pages the results, tracks which users are picked across searches,
 * and submits the picks as new contacts. searchAllUser fetches a page off the main thread and
 * delivers it on the main thread into userList, which gathers pages. Each incoming entity gets its
 * isSelected flag restored from userListSelected, so a pick survives new queries. callAddContact
 * turns flagged entities into ids for the repository, and getIntentUsers merges changes made on
 * the review screen back into both lists.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AddContactsRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.tags.edit.UserAdapter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ExistingUserPresenter extends Presenter<ExistingUserPresenter.View> {
    /**
     * Results for the current query across all loaded pages; the same list instance is passed to
     * the view each time.
     */
    private List<UserEntity> userList = new ArrayList<>();
    /**
     * Users picked so far, matched by equals. It stays null until the first pick.
     */
    private List<UserEntity> userListSelected;
    /**
     * Whether the last accepted response reported another page.
     */
    private boolean isNext;
    private ServerAPI serverAPI;
    private ContactsRepository contactsRepository;

    ExistingUserPresenter(ContactsRepository contactsRepository) {
        serverAPI = Dependencies.getServerAPI();
        this.contactsRepository = contactsRepository;
    }

    void searchAllUser(final CharSequence charSequence, int currentPage) {
        final View view = view();
        // Fewer than two characters skips the server call and shows an empty list, so typing "a"
        // clears the results without a request.
        if (charSequence.length() < 2) {
            userList.clear();
            if (view != null) view.showContentUsersUi(userList, false);
        } else {
            serverAPI.findExistingUsers(100, currentPage,
                    charSequence.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The length is checked again when the response arrives. If it is now
                        // under two, the results and isNext stay as they were, but the view is
                        // still refreshed.
                        if (response.USERS != null && charSequence.length() >= 2) {
                            isNext = response.next;
                            // Page 1 replaces userList; later pages append to it.
                            if (currentPage == 1) userList.clear();
                            collectionData(response.USERS);
                        }
                        if (view != null)
                            view.showContentUsersUi(userList, isNext);
                    }, throwable -> {
                        // A failed request leaves userList and isNext unchanged and only shows a
                        // toast.
                        if (view != null)
                            Toast.makeText(view.getContext(), R.string.error_search_user,
                                    Toast.LENGTH_SHORT).show();
                    });
        }
    }

    private void collectionData(List<UserEntity> userEntities) {
        for (UserEntity ue : userEntities) {
            // For example, after picking user A, a new query that returns A again marks it checked
            // here, so the view shows it ticked.
            ue.isSelected = userListSelected != null && userListSelected.size() > 0
                    && userListSelected.contains(ue);
        }
        userList.addAll(userEntities);
    }

    public List<UserEntity> getUserListSelected() {
        return userListSelected;
    }

    void setUserListSelected(UserEntity userEntity) {
        if (userListSelected == null) userListSelected = new ArrayList<>();
        // Adding the same user twice keeps only one entry.
        if (!userListSelected.contains(userEntity))
            userListSelected.add(userEntity);
    }

    void unUserSelect(UserEntity userEntity) {
        // remove deletes the first equal entry only.
        if (userListSelected.size() > 0 && userListSelected.contains(userEntity))
            userListSelected.remove(userEntity);
    }

    void callAddContact(final List<UserEntity> userEntities) {
        final View view = view();
        if (userEntities == null) {
            if (view != null)
                Toast.makeText(view.getContext(), R.string.empty_add_contacts, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only entities still flagged selected contribute ids, so entries unchecked elsewhere but
        // still in the list are skipped.
        List<String> userIdList = new ArrayList<>();
        for (UserEntity ue : userEntities) {
            if (ue.isSelected) userIdList.add(ue.user_id);
        }

        if (view != null)
            view.showLoadingAddContactUi();

        // With a view bound and no ids to send, the server is not called and the view moves on
        // directly with the given list.
        if (view != null
                && userIdList.size() == 0)
            view.showAddContactsUi(userEntities);
        else contactsRepository.callAddContacts(getUserId(), new AddContactsRequest(userIdList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Success forwards the list that was passed in, not anything from the
                    // response.
                    if (view != null && userEntities != null)
                        view.showAddContactsUi(userEntities);
                }, throwable -> {
                    // The error callback lets the view hide its progress indicator as well as
                    // showing the toast.
                    if (view != null) {
                        Toast.makeText(view.getContext(),
                                R.string.error_add_contacts, Toast.LENGTH_SHORT).show();
                        view.showErrorAddContactUi(throwable);
                    }
                });
    }

    /**
     * Returned entities replace equal entries in the current results, which brings back their
     * isSelected flags. Entities not in the current results are not added to them; unchecked
     * entities are dropped from the selection.
     */
    public void getIntentUsers(Intent intent) {
        View view = view();
        if (view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("arg_user_obj")) {
                List<UserEntity> userEntities = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                if (userEntities != null) {
                    for (UserEntity ue : userEntities) {
                        if (!ue.isSelected && userListSelected != null)
                            userListSelected.remove(ue);
                        // indexOf uses equals, so a returned copy replaces the matching entry in
                        // place and keeps its position.
                        int index = userList.indexOf(ue);
                        if (index != -1)
                            userList.set(index, ue);
                    }
                }
                // Passing false makes the activity's own isNext false, so loading more stops until
                // the text changes again.
                if (userList != null)
                    view.showContentUsersUi(userList, false);
            }
        }
    }

    public boolean isNext() {
        return isNext;
    }

    /**
     * Unlike userListSelected, this filters by each entity's current isSelected flag.
     */
    public List<UserEntity> getUserListSelected(List<UserEntity> userEntities) {
        List<UserEntity> userSelected = new ArrayList<>();
        for (UserEntity item : userEntities) {
            if (item.isSelected) userSelected.add(item);
        }
        return userSelected;
    }

    @Nullable
    private String getUserId() {
        // Null when no user is stored locally; the value goes into the add-contacts request as it
        // is.
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity != null ? userDBEntity.user_id : null;
    }

    /**
     * The view also receives row check events and load-more requests through the two listener
     * interfaces it extends.
     */
    public interface View extends MvpView,
            UserAdapter.Listener,
            EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {
        void showContentUsersUi(@NonNull List<UserEntity> resultData, boolean isNext);

        void showAddContactsUi(@NonNull List<UserEntity> resultData);

        void showLoadingAddContactUi();

        void showErrorAddContactUi(@NonNull Throwable throwable);
    }
}
