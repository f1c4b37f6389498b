/*
 * Carries out the server side of editing group participants for a View. It pages in a room's
 * participants 30 at a time, loads the signed-in user's contacts, and asks the chat manager to add
 * or remove user ids. Repository loads subscribe on the io scheduler, report on the main thread,
 * and are collected in subscriptions. The view sets the order: each participant page goes to
 * updateParticipantList, which asks for the next page or calls getContacts. Failed or empty
 * participant responses and contact errors all go through showError.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.support.annotation.Nullable;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.chat.ChatManager;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.event_bus.broadcast.ListenerLockChat;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads participants and contacts and sends add and remove calls. Each callback reports to the
 * view captured when its call started; the loads are dropped when the view is unbound.
 */
@ActivityScope
public class EditParticipantPresenter extends Presenter<EditParticipantPresenter.View>{

    private ContactsRepository contactsRepository;
    private ChatRoomsRepository chatRoomsRepository;
    private IChatManager chatManager;
    private ServerAPI serverAPI;

    @Inject
    public EditParticipantPresenter(ContactsRepository contactsRepository,
                                    ChatRoomsRepository chatRoomsRepository,
                                    IChatManager chatManager) {

        this.chatManager = chatManager;
        serverAPI = Dependencies.getServerAPI();
        this.contactsRepository = contactsRepository;
        this.chatRoomsRepository = chatRoomsRepository;
    }

    /**
     * Does nothing when no user is stored. On success it hides progress and then delivers the
     * results; errors go to showError with the same captured view.
     */
    public void getContacts(){
        final View currentView = view();
        UserDBEntity userDB = UserDBEntity.get();

        if(userDB != null){

            subscriptions.add(contactsRepository.getContacts(userDB.user_id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contactBook -> {
                        if (currentView != null) {
                            currentView.hideLoadingProgress();
                            currentView.showContactsToUI(contactBook.results);
                        }
                    }, error -> {
                        showError(currentView, error);
                    }));
        }
    }

    /**
     * Also extends ListenerLock, so every View handles the lock-chat broadcast too.
     */
    public interface View extends MvpView, ListenerLockChat.ListenerLock {
        void showLoadingProgress();
        void hideLoadingProgress();
        void showContactsToUI(List<UserEntity> user);
        void showLoadingContactsError(Throwable error);
        void updateParticipantList(List<UserEntity> results,  boolean hasNext);
        void removeParticipantComplete();
        void addParticipantComplete();
    }



    /**
     * An empty list makes no call and no callback, so callers must not wait for one. roomId must
     * parse as an int, or Integer.parseInt throws NumberFormatException before any call. Only
     * userRemoved is acted on.
     */
    public void removeParticipant(String roomId, List<String> lstUserId){
        if (lstUserId.size() > 0) {
            View currentView = view();
            if (currentView != null) {
                currentView.showLoadingProgress();
            }
            chatManager.removeUserFromGroup(lstUserId, Integer.parseInt(roomId), new ChatManager.ManageUserCallback() {
                @Override
                public void userAdded() {

                }

                @Override
                public void userRemoved() {
                    if (currentView != null) {
                        currentView.hideLoadingProgress();
                        currentView.removeParticipantComplete();
                    }
                }
            });
        }
    }


    /**
     * Mirrors removeParticipant: an empty list is skipped, roomId is parsed as an int, and only
     * userAdded hides progress and reports completion.
     */
    public void addParticipant(String roomId, List<String> lstUserId){
        if (lstUserId.size() > 0) {
            View currentView = view();
            if (currentView != null) {
                currentView.showLoadingProgress();
            }
            chatManager.addMemberToGroup(lstUserId, Integer.parseInt(roomId), new ChatManager.ManageUserCallback() {
                @Override
                public void userAdded() {
                    if (currentView != null) {
                        currentView.hideLoadingProgress();
                        currentView.addParticipantComplete();
                    }
                }

                @Override
                public void userRemoved() {
                }
            });
        }
    }

    /**
     * Requests one page of 30 participants. hasNext is true whenever the response has a next
     * value. A null response or null results count as an error and reach showError with a null
     * throwable. Example: 70 participants take pages 1, 2 and 3 if next is set on the first two.
     */
    public void getListParticipant(String roomId, int page) {
        View currentView = view();
        if(currentView != null){
            currentView.showLoadingProgress();
        }
        subscriptions.add(chatRoomsRepository.getListParticipant(roomId, 30, page ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.results != null) {
                        if(currentView != null){
                            currentView.updateParticipantList(response.results, response.next != null);
                        }
                    } else {
                        showError(currentView, null);
                    }
                }, error -> {
                    showError(currentView, error);
                }));
    }

    /**
     * Hides progress and forwards the error, which may be null; does nothing without a view.
     */
    private void showError(@Nullable View currentView, Throwable error) {
        if (currentView != null) {
            currentView.hideLoadingProgress();
            currentView.showLoadingContactsError(error);
        }
    }
}
