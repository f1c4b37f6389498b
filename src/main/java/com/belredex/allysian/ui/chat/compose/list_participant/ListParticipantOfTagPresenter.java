/*
 * Loads pages of users for a set of tag ids from the server API, either unfiltered or filtered by
 * a user name, and passes each page to the bound view on the main thread. Both fetch methods join
 * the tag ids into a comma-separated string and ask for limit_users rows, sending the non-friend
 * flag as 1 or 0. Each subscription is added to the base class's subscriptions. The view is told
 * through a boolean which of the two fetch methods produced the page, and it uses that to choose
 * its next-page call. Opening a chat passes the selected user to the chat manager.
 */
package com.belredex.allysian.ui.chat.compose.list_participant;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class ListParticipantOfTagPresenter extends Presenter<ListParticipantOfTagView> {
    /**
     * This page size is sent with every request, both plain and search.
     */
    private static final int limit_users = 10;
    private IChatManager chatManager;
    /**
     * This holds only the most recent page's results, which searchTabs filters.
     */
    private List<UserEntity> userList;
    private ServerAPI serverAPI;
    /**
     * This is set by whichever fetch method ran last.
     */
    private boolean isSearch = false;
    @Inject
    public ListParticipantOfTagPresenter(IChatManager _chatManager) {
        this.chatManager = _chatManager;
        serverAPI = Dependencies.getServerAPI();
    }

    void getParticipantsOfTag(List<Integer> tags_id,String operator,int page,boolean non_friend_restrict) {
        // The view is captured at call time; if no view is bound, the callbacks skip every view
        // update.
        final ListParticipantOfTagView aView = view();
        UserDBEntity currentUser = UserDBEntity.get();
        // Without a stored current user, no request is made and no loading indicator is shown.
        if (currentUser == null) return;
        isSearch = false;
        if (aView != null) {
            aView.showLoadingProgress();
        }
        StringBuilder string_tags_id = new StringBuilder();
        // For example, tag ids [3, 7, 12] become "3,7,12", and an empty list gives "".
        for (int tag_id:tags_id) {
            if (string_tags_id.length() == 0){
                string_tags_id.append(tag_id);
            }else{
                string_tags_id.append(",").append(tag_id);
            }
        }
        // The network call runs on the io scheduler, and the results are delivered on the Android
        // main thread, where the view is updated.
        subscriptions.add(serverAPI.getParticipantsOfTag(currentUser.user_id,operator,page,non_friend_restrict ? 1 : 0,string_tags_id.toString(),limit_users)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // A null response or null results leaves the view unchanged.
                            if (response != null && response.results != null && aView != null) {
                                userList = response.results;
                                aView.hideLoadingProgress();
                                // A non-null next link tells the view that another page can be
                                // fetched.
                                aView.updateParticipantList(response.results,(response.next != null),false);
                            }
                        },error -> {
                            if (aView != null) {
                                aView.showParticipantListError(error);
                            }
                        }
                ));

    }

    /**
     * Works like getParticipantsOfTag but also sends user_name, and reports its results with the
     * search flag set to true.
     */
    void searchParticipantsOfTag(List<Integer> tags_id,String operator,int page,boolean non_friend_restrict,String user_name) {
        final ListParticipantOfTagView aView = view();
        UserDBEntity currentUser = UserDBEntity.get();
        if (currentUser == null) return;
        isSearch = true;
        if (aView != null) {
            aView.showLoadingProgress();
        }
        StringBuilder string_tags_id = new StringBuilder();
        for (int tag_id:tags_id) {
            if (string_tags_id.length() == 0){
                string_tags_id.append(tag_id);
            }else{
                string_tags_id.append(",").append(tag_id);
            }
        }
        subscriptions.add(serverAPI.searchParticipantsOfTag(currentUser.user_id,operator,page,non_friend_restrict ? 1 : 0,string_tags_id.toString(),limit_users,user_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (response != null && response.results != null && aView != null) {
                                userList = response.results;
                                aView.hideLoadingProgress();
                                // true marks these rows as search results, so the activity
                                // requests its next page through searchParticipantsOfTag.
                                aView.updateParticipantList(response.results,(response.next != null),true);
                            }
                        },error -> {
                            if (aView != null) {
                                aView.showParticipantListError(error);
                            }
                        }
                ));

    }

    public void checkExistRoom(String roomMode, List<UserEntity> selectedUsers) {
        // Only the first user is used and the room mode is ignored; an empty list throws.
        UserEntity opponentUser = selectedUsers.get(0);
        chatManager.openOneToOneChat(opponentUser);
    }

    /**
     * Keeps users whose first or last name starts with s, ignoring case; for example, "an" matches
     * "Anna" and "Andrews", and a null name is formatted as "null".
     */
    public void searchTabs(CharSequence s) {
        List<UserEntity> list = new ArrayList<>();

        if (userList != null && userList.size() > 0){
            for (UserEntity ul:userList) {
                String formatedName = String.format("%s", ul.first_name);
                String lastName = String.format("%s",ul.last_name);
                if (formatedName.toLowerCase().startsWith(String.valueOf(s).toLowerCase()) || lastName.toLowerCase().startsWith(String.valueOf(s).toLowerCase())){
                    list.add(ul);
                }
            }
        }
        ListParticipantOfTagView aView = view();
    }
}
