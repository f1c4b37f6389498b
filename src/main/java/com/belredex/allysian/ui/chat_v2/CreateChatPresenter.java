/*
 * Drives the screen that starts a new chat. It pages contacts from ContactsRepository into the
 * bound view and turns the selected contacts into either a one-to-one chat or a named group
 * through IChatManager. A view must be bound with bindView before getContacts or
 * createChatWithUUIDS is called, and getContacts does nothing once unbindView has cleared it.
 * Loaded pages build up in one shared contact list, which page 1 resets.
 */
package com.belredex.allysian.ui.chat_v2;

import android.text.TextUtils;

import com.belredex.allysian.chat.GroupCreateCallback;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateChatPresenter implements ICreateChatPresenter {

    private ICreateChatView view;
    private IChatManager chatManager;

    private ContactsRepository contactsRepository;
    /**
     * Holds every contact loaded so far. Page 1 assigns it and each later page appends to it, so
     * page 1 must load before any other page.
     */
    private List<UserEntity> contacts;

    @Inject
    public CreateChatPresenter(ContactsRepository contactsRepository, IChatManager chatManager) {
        this.contactsRepository = contactsRepository;
        this.chatManager = chatManager;
    }

    @Override
    public void bindView(ICreateChatView view) {
        this.view = view;
    }

    @Override
    public void createChatWithUUIDS(List<UserEntity> userEntities, String groupName) {
        // A null or empty selection skips both paths and only shows an error.
        if (userEntities != null && !userEntities.isEmpty()) {
            // Two or more contacts make a group, which needs a non-empty name; exactly one contact
            // opens a direct chat instead.
            if (userEntities.size() > 1) {
                if (!TextUtils.isEmpty(groupName)) {
                    // The result of group creation comes back through getChatCallback. Progress,
                    // clearing the selection and finishing the activity happen right after the
                    // request is made, without waiting for that result.
                    chatManager.createGroup(view.getActivity(), groupName, userEntities, getChatCallback());
                    view.showLoadingProgress();
                    view.clearSelectedUser();
                    view.getActivity().finish();
                } else {
                    view.showErrorMessage("Before creating group, please enter group name.");
                }
            } else {
                view.showLoadingProgress();
                chatManager.openOneToOneChat(userEntities.get(0));
                view.clearSelectedUser();
                view.getActivity().finish();
            }
        } else {
            view.showErrorMessage("To create a chat, select at least one contact");
        }
    }

    @Override
    public void unbindView() {
        view = null;
    }

    @Override
    public void getContacts(int nextPage) {
        UserDBEntity currentUser = UserDBEntity.get();
        // No request is made without a bound view or a stored current user.
        if (view == null || currentUser == null) {
            return;
        }
        final String searchKey = view.getSearchKey();
        contactsRepository.getContacts(currentUser.user_id, nextPage, searchKey)
                          .subscribeOn(Schedulers.io())
                          .doOnSubscribe(() -> {
                              view.enableUserCount(false);
                              if (nextPage == 1) {
                                  view.showLoadingProgress();
                              }
                          })
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(contactBook -> {
                              // The first page replaces the list, later pages are appended
                              if (nextPage == 1) {
                                  this.contacts = contactBook.results;
                              } else {
                                  this.contacts.addAll(contactBook.results);
                              }
                              // A non-null next link means more pages exist; on the last page next
                              // is null, so hasNext is false.
                              boolean hasNext = contactBook.next != null;
                              view.hideLoadingProgress();
                              view.showContactsToUI(this.contacts, contactBook.count, hasNext);
                              view.enableUserCount(true);
                          }, e -> {
                              // Exceptions thrown by the view calls here are caught and printed,
                              // so they do not escape the error callback.
                              try {
                                  if (nextPage == 1) {
                                      view.hideLoadingProgress();
                                  }
                                  view.showLoadingContactsError(e);
                                  view.enableUserCount(true);
                              } catch (Exception err) {
                                  err.printStackTrace();
                              }
                          });
    }

    /**
     * Builds the group-creation callback. Non-null info opens the new group chat by its id, name
     * and group client id, while null info hides progress and shows a failure message.
     */
    private GroupCreateCallback getChatCallback() {
        return (room, info) -> {
            if (info != null) {
                chatManager.openGroupChat(info.getId(), info.getName(), info.getGroupClientId());
            } else {
                view.hideLoadingProgress();
                view.showErrorMessage("Something wrong with creating Group.");
            }
        };
    }

}
