/*
 * Presenter for the chat-room list screen. It loads pages of rooms on an io thread and hands them
 * to the attached View on the main thread. It also decides which empty state to show, runs room
 * actions (leave, explode, snooze, unsnooze, delete) behind a blocking progress dialog, and
 * reports unread and contact counts. It checks whether a room already exists before opening one.
 * The paging loaders share currentChatRooms, whose before-time is the cursor for the next page;
 * isVisible gates them; chatRoomItemList records rooms found by the empty-state check. Each
 * request is added to subscriptions.
 */
package com.belredex.allysian.ui.chat;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ExistChatRoomRequest;
import com.belredex.allysian.data.api.models.GetChatRoomsResponse;
import com.belredex.allysian.data.api.models.SnoozeChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChatHomePresenter extends Presenter<ChatHomePresenter.View> {
    /**
     * Default page size; the shorter overloads of both loaders pass it as limit.
     */
    static final int LIMIT = 20;
    /**
     * Filled only by checkHaveChatRoom with the rooms of a non-empty response, and shrunk by
     * leaveChatRoom. While it stays empty, getChatRoomsWithEmptyState reruns the full empty-state
     * check instead of loading a plain page.
     */
    List<ChatRoomItem> chatRoomItemList = new ArrayList<>();
    @Nullable
    private UserDBEntity user = UserDBEntity.get();
    private ServerAPI serverAPI;
    private ContactsRepository contactsRepository;
    private ChatRoomsRepository chatRoomsRepository;
    /**
     * Last response received by any loader. Its getBeforeTime is sent as the paging cursor; when
     * it is null or a refresh is asked for, "" is sent so the server starts from the first page.
     */
    private GetChatRoomsResponse currentChatRooms;
    /**
     * At most one dialog is tracked; showProgressDialog dismisses the previous one before
     * replacing it.
     */
    private ProgressDialog progressDialog;
    /**
     * False until setVisible(true) is called, so both page loaders are no-ops until then.
     */
    private boolean isVisible;

    /**
     * Repositories are injected, while the ServerAPI comes from Dependencies; both are used side
     * by side below.
     */
    ChatHomePresenter(ChatRoomsRepository chatRoomsRepository, ContactsRepository contactsRepository) {
        this.serverAPI = Dependencies.getServerAPI();
        this.contactsRepository = contactsRepository;
        this.chatRoomsRepository = chatRoomsRepository;
    }

    /**
     * The view also serves as the swipe-refresh listener, the adapter listener and the load-more
     * listener, so those callbacks land on it. getType and getSearchKey are read on each load to
     * pick the tab filter and search text.
     */
    public interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener, RoomChatAdapter.Listener ,EndlessRecyclerViewAdapter.RequestToLoadMoreListener {
        void showNumberContact(final int numberContact);

        void updateChatRoomsUIAfterDelete(@NonNull ChatRoomItem chatRoomItem);

        void updateChatRoomsUIAfterExplode(@NonNull ChatRoomItem chatRoomItem);

        void updateChatRoomsUIAfterLeave(@NonNull ChatRoomItem chatRoomItem);

        void updateChatRoomsUIAfterSnoozed(@NonNull ChatRoomItem chatRoomItem, SnoozeChatRoomResponse.Room room);

        void updateChatRoomsUIAfterUnSnoozed(@NonNull ChatRoomItem chatRoomItem, SnoozeChatRoomResponse.Room room);

        /**
         * The loaders pass their isRefresh flag as clearData.
         */
        void showChatRoomsUI(@NonNull List<ChatRoomItem> chatRoomItems, boolean clearData);

        void showLoadingChatRoomsError(@Nullable Throwable e);

        void showLoadingUI();

        void hideLoadingUI();

        void onOffLoadMore(boolean isOn);

        void openChatRoom(ChatRoomItem chatRoom);

        void showUnReadCount(int numberUnRead);

        /**
         * Templates passed by this presenter are "normal", "no-conversation" and "no-contact".
         */
        void showEmptyUI(String template);

        void showLoadingView();

        /**
         * checkHaveChatRoom compares this against "" for the regular room list and "snoozed" for
         * snoozed rooms.
         */
        String getType();

        String getSearchKey();

        void showLoadingError();
    }

    /**
     * Shortcut that treats the call as a refresh and uses LIMIT as the page size.
     */
    void getChatRoomsWithEmptyState(final boolean showLoading) {
        getChatRoomsWithEmptyState(showLoading, true);
    }

    void getChatRoomsNotEmptyState(final boolean showLoading) {
        getChatRoomsNotEmptyState(showLoading, true);
    }

    void getChatRoomsWithEmptyState(final boolean showLoading, final boolean isRefresh) {
        getChatRoomsWithEmptyState(showLoading, isRefresh, LIMIT);
    }

    void getChatRoomsNotEmptyState(final boolean showLoading, final boolean isRefresh) {
        getChatRoomsNotEmptyState(showLoading, isRefresh, LIMIT);
    }

    /**
     * Loads one page for the current tab and search key without the empty-state check. onNext
     * stores the response as the new cursor source and shows its rooms; load-more stays on only
     * while the response has a next link. onCompleted then sets the "normal" template, even when
     * the page held no rooms.
     */
    void getChatRoomsNotEmptyState(final boolean showLoading, final boolean isRefresh, final int limit) {
        final View view = view();
        // Hidden screen or detached view: the call is dropped without any feedback.
        if (!isVisible || view == null) return;

        // When offline, no request is made; the error callback gets null because there is no
        // throwable to report.
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
            view.showLoadingChatRoomsError(null);
            return;
        }

        final String type = view.getType();
        if (user == null) return;
        // Cursor choice: "" for a first page or refresh, otherwise the before-time of the last
        // response. For example, after a 20-room page whose next is set, a call with isRefresh
        // false asks for the rooms older than that page.
        subscriptions.add(serverAPI.getChatRoomsPaging(user.user_id, limit, view.getSearchKey(), type, (currentChatRooms == null || isRefresh) ? "" : currentChatRooms.getBeforeTime())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (showLoading)
                        view.showLoadingView();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetChatRoomsResponse>() {
                    @Override
                    public void onCompleted() {
                        view.showEmptyUI("normal");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingChatRoomsError(e);
                    }

                    @Override
                    public void onNext(GetChatRoomsResponse response) {
                        currentChatRooms = response;
                        view.showChatRoomsUI(currentChatRooms.rooms, isRefresh);
                        view.onOffLoadMore(currentChatRooms.next != null);
                    }
                }));
    }

    /**
     * Loader that also chooses the empty state. While chatRoomItemList is empty, it hands over to
     * checkHaveChatRoom. Otherwise it loads a page for the current tab and shows "normal" with the
     * rooms when count is above zero, or "no-conversation" when it is zero.
     */
    void getChatRoomsWithEmptyState(final boolean showLoading, final boolean isRefresh, final int limit) {
        final View view = view();
        if (view == null) return;

        if (!isVisible) return;

        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
            view.showLoadingChatRoomsError(null);
            return;
        }

        final String type = view.getType();
        if (user == null ) return;

        // No rooms recorded yet, so the regular, snoozed and contacts cascade decides what to
        // show.
        if (chatRoomItemList.size() <=0) {
            checkHaveChatRoom(user.user_id, isRefresh,limit, type);
            return;
        }

        subscriptions.add(serverAPI.getChatRoomsPaging(user.user_id, limit, view.getSearchKey(), type, (currentChatRooms == null || isRefresh) ? "" : currentChatRooms.getBeforeTime())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (showLoading)
                        view.showLoadingView();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetChatRoomsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingChatRoomsError(e);
                    }

                    @Override
                    public void onNext(GetChatRoomsResponse response) {
                        // Ignore responses for a tab that is no longer selected
                        if (type == null || !type.equals(view.getType())) return;
                        currentChatRooms = response;
                        // The count is tested on every response, so a page that comes back with
                        // zero rooms switches to the "no-conversation" template.
                        if (currentChatRooms.count > 0) {
                            view.showEmptyUI("normal");
                            view.showChatRoomsUI(currentChatRooms.rooms, isRefresh);
                            view.onOffLoadMore(currentChatRooms.next != null);
                        } else {
                            view.showEmptyUI("no-conversation");
                        }
                    }
                }));
    }

    // Loads regular rooms, then snoozed rooms, then contacts, to pick the right empty state
    private void checkHaveChatRoom(final String userId, final boolean isRefresh, final int limit, final String type) {
        // view is captured once, and every callback in the cascade uses that same reference.
        final View view = view();
        if (view == null) return;
        // The first step asks for regular rooms through the repository with no search key and type
        // "". Its onNext replaces currentChatRooms even when count is zero, so a non-refresh
        // snoozed request below uses this response's before-time as its cursor.
        subscriptions.add(chatRoomsRepository.getChatRoomsPagging(userId, limit, "", "", (currentChatRooms == null || isRefresh) ? "" : currentChatRooms.getBeforeTime())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(view::showLoadingUI)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetChatRoomsResponse>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext. A non-empty list means regular rooms were
                        // found, so the snoozed and contact lookups are skipped.
                        if (!chatRoomItemList.isEmpty()) return;
                        subscriptions.add(serverAPI.getChatRoomsPaging(userId, limit, "", "snoozed", (currentChatRooms == null || isRefresh) ? "" : currentChatRooms.getBeforeTime())
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(view::showLoadingUI)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<GetChatRoomsResponse>() {
                                    @Override
                                    public void onCompleted() {
                                        // Still empty after the snoozed lookup: the contact count
                                        // picks between "no-conversation" and "no-contact".
                                        if (!chatRoomItemList.isEmpty()) return;
                                        getContactsWithEmptyState(userId);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        view.showLoadingChatRoomsError(e);
                                        view.hideLoadingUI();
                                    }

                                    @Override
                                    public void onNext(GetChatRoomsResponse response) {
                                        currentChatRooms = response;
                                        // On an empty or null response this returns without hiding
                                        // the loading UI; the next step of the cascade hides it.
                                        if (currentChatRooms == null || currentChatRooms.count <= 0) return;
                                        chatRoomItemList.addAll(response.rooms);
                                        view.showEmptyUI("normal");
                                        // Snoozed rooms are drawn only when the snoozed tab is the
                                        // one showing. On any other tab they just mark that the
                                        // user has rooms, which keeps the "normal" template.
                                        if ("snoozed".equals(type))
                                            view.showChatRoomsUI(response.rooms, isRefresh);
                                        view.onOffLoadMore(currentChatRooms.next != null);
                                        view.hideLoadingUI();
                                    }
                                }));
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoadingChatRoomsError(e);
                        view.hideLoadingUI();
                    }

                    @Override
                    public void onNext(GetChatRoomsResponse response) {
                        currentChatRooms = response;
                        if (currentChatRooms == null || currentChatRooms.count <= 0) return;
                        chatRoomItemList.addAll(response.rooms);
                        view.showEmptyUI("normal");
                        // Regular rooms are drawn only on the regular tab ("" type). On other
                        // tabs, finding them still ends the cascade with the "normal" template.
                        if ("".equals(type))
                            view.showChatRoomsUI(response.rooms, isRefresh);
                        view.onOffLoadMore(currentChatRooms.next != null);
                        view.hideLoadingUI();
                    }
                }));
    }

    /**
     * Last step of the empty-state cascade: the address-book query is made only to read its count.
     * A count above zero gives "no-conversation" (contacts exist but no rooms); a null response or
     * zero gives "no-contact".
     */
    private void getContactsWithEmptyState(final String userId) {
        final View chatView = view();
        subscriptions.add(contactsRepository.getAddressBook(userId, 1,
                5, 1, "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressBook -> {
                    // If the view was already gone when the lookup started, the result is dropped.
                    if (chatView != null) {
                        if (addressBook != null && addressBook.count > 0) {
                            chatView.showEmptyUI("no-conversation");
                        } else {
                            chatView.showEmptyUI("no-contact");
                        }
                        chatView.hideLoadingUI();
                    }
                }, throwable -> {
                    if (chatView != null) {
                        chatView.showLoadingChatRoomsError(throwable);
                        chatView.hideLoadingUI();
                    }

                }));

    }

    /**
     * Called by the view to open or close the gate checked by both page loaders.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Leaves a room behind a progress dialog. On success, the room returned by the server (not
     * roomItem) is removed from chatRoomItemList via List.remove, which matches with equals, and
     * is then passed to the view.
     */
    void leaveChatRoom(ChatRoomItem roomItem) {
        final View chatView = view();
        // These guards run before the dialog is shown, so invalid input never leaves a dialog
        // open.
        if (chatView == null || user == null || roomItem == null)
            return;
        showProgressDialog(chatView.getContext().getString(R.string.leaving_room));
        subscriptions.add(chatRoomsRepository.leaveChatRoom(user.user_id, roomItem.room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoomResponse -> {
                    dismissProgressDialog();
                    chatRoomItemList.remove(chatRoomResponse.room);
                    chatView.updateChatRoomsUIAfterLeave(chatRoomResponse.room);
                }, throwable -> {
                    dismissProgressDialog();
                    chatView.showLoadingChatRoomsError(throwable);
                }));
    }

    /**
     * Fetches the unseen count for the stored user and passes it to the view; failures go through
     * the shared error callback.
     */
    void getUnReadCount() {
        final View chatView = view();
        if (chatView == null || user == null)
            return;
        subscriptions.add(chatRoomsRepository.getUnreadCount(user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoomResponse -> {
                    // This leaves a progress dialog opened by any other action still in flight
                    // open.
                    chatView.showUnReadCount(chatRoomResponse.unseen_count);
                }, throwable -> {
                    chatView.showLoadingChatRoomsError(throwable);
                }));
    }

    /**
     * Same dialog-request-dismiss pattern as leaveChatRoom, but chatRoomItemList is left
     * unchanged; the view gets the room returned by the server.
     */
    void explodeChatRoom(ChatRoomItem roomItem) {
        final View chatView = view();
        if (chatView == null || user == null || roomItem == null)
            return;
        showProgressDialog(chatView.getContext().getString(R.string.exploding_room));
        subscriptions.add(chatRoomsRepository.explodeChatRoom(user.user_id, roomItem.room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoomResponse -> {
                    dismissProgressDialog();
                    chatView.updateChatRoomsUIAfterExplode(chatRoomResponse.room);
                }, throwable -> {
                    dismissProgressDialog();
                    chatView.showLoadingChatRoomsError(throwable);
                }));
    }

    /**
     * The snooze request is built with a fixed 4. Unlike leave, explode and delete, the view gets
     * both the caller's roomItem and the room returned by the server.
     */
    void snoozeChatRoom(ChatRoomItem roomItem) {
        final View chatView = view();
        if (chatView == null || user == null || roomItem == null)
            return;
        showProgressDialog(chatView.getContext().getString(R.string.snoozing_room));
        final SnoozeChatRoomRequest request = new SnoozeChatRoomRequest(4);
        subscriptions.add(chatRoomsRepository.
                snoozeChatRoom(user.user_id, roomItem.room_id, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoomResponse -> {
                    dismissProgressDialog();
                    chatView.updateChatRoomsUIAfterSnoozed(roomItem, chatRoomResponse.room);
                }, throwable -> {
                    dismissProgressDialog();
                    chatView.showLoadingChatRoomsError(throwable);
                }));
    }

    /**
     * Mirrors snoozeChatRoom without a request body, again passing the caller's item together with
     * the server's room.
     */
    void unSnoozeChatRoom(ChatRoomItem roomItem) {
        final View chatView = view();
        if (chatView == null || user == null || roomItem == null)
            return;
        showProgressDialog(chatView.getContext().getString(R.string.unsnoozing_room));
        subscriptions.add(chatRoomsRepository
                .unSnoozeChatRoom(user.user_id, roomItem.room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoomResponse -> {
                    dismissProgressDialog();
                    chatView.updateChatRoomsUIAfterUnSnoozed(roomItem, chatRoomResponse.room);
                }, throwable -> {
                    dismissProgressDialog();
                    chatView.showLoadingChatRoomsError(throwable);
                }));
    }

    /**
     * Fire-and-forget reset of the chat count: success is ignored and errors are only printed.
     */
    void clearCountChat() {
        final View chatView = view();
        // The offline check needs a Context, so it runs only when a view is attached; without a
        // view the request is still sent.
        if (chatView != null && !CommonUtils.isNetworkOnline(chatView.getContext()))
            return;
        if (user == null) return;
        subscriptions.add(chatRoomsRepository.clearCountChat(user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanResponse -> {
                }, Throwable::printStackTrace));
    }

    /**
     * Deletes the room's history behind a dialog titled with the clear_history string, then passes
     * the server's copy of the room to the view.
     */
    void deleteChatRoom(ChatRoomItem roomItem) {
        final View chatView = view();
        if (user == null || roomItem == null || chatView == null)
            return;
        showProgressDialog(chatView.getContext().getString(R.string.clear_history));
        subscriptions.add(chatRoomsRepository
                .deleteChatRoom(user.user_id, roomItem.room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoomResponse -> {
                    dismissProgressDialog();
                    chatView.updateChatRoomsUIAfterDelete(chatRoomResponse.room);
                }, throwable -> {
                    dismissProgressDialog();
                    chatView.showLoadingChatRoomsError(throwable);
                }));
    }

    /**
     * Asks the server whether a room with the chosen users, groups and options already exists. If
     * one is returned, it is opened; otherwise a room item built locally from the selection is
     * opened. A server error hides the loading UI and shows the generic loading error.
     */
    void checkExistRoomWith(final List<UserEntity> selectedUsers, final String roomMode,
                            final String roomName, final List<Integer> selectedGroups, final String owner_allow) {
        final View view = view();
        if (view != null)
            view.showLoadingUI();
        // The stored user is read again here instead of the field, and userId falls back to ""
        // when none is stored.
        UserDBEntity userDBEntity = UserDBEntity.get();
        String userId = "";
        if (userDBEntity != null)
            userId = userDBEntity.user_id;
        // With at least one user, the request carries the user ids and groups, and a locally built
        // room gets roomName.
        if (selectedUsers.size() > 0) {
            subscriptions.add(serverAPI.checkRoomExist(userId, new ExistChatRoomRequest(roomMode, DataMapper.getUserIds(selectedUsers), selectedGroups, owner_allow))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(chatRoomResponse -> {
                        if (view != null) {
                            view.hideLoadingUI();
                            if (chatRoomResponse != null) {
                                view.openChatRoom(chatRoomResponse.room);
                            } else {
                                // Example: one selected user in ONE_TO_ONE mode gives a one-to-one
                                // room titled with that user's first and last name joined by a
                                // space. Two users, or any other mode, build a room from the whole
                                // list.
                                if (selectedUsers.size() == 1 && roomMode.equals(RoomMode.ONE_TO_ONE.getValue())) {
                                    view.openChatRoom(ChatRoomItem.createRoomWith(selectedUsers.get(0), selectedUsers.get(0).first_name + " " + selectedUsers.get(0).last_name));
                                } else
                                    view.openChatRoom(ChatRoomItem.createRoomWith(selectedUsers, roomMode, roomName));
                            }
                        }
                    }, throwable -> {
                        if (view != null) {
                            view.hideLoadingUI();
                            view.showLoadingError();
                        }
                    }));
        } else if (selectedGroups.size() < 1 && selectedUsers.size() < 1) {
            subscriptions.add(serverAPI.checkRoomExist(userId, new ExistChatRoomRequest(roomMode, DataMapper.getUserIds(selectedUsers), selectedGroups, owner_allow, 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(chatRoomResponse -> {
                        if (view != null) {
                            view.hideLoadingUI();
                            if (chatRoomResponse != null) {
                                view.openChatRoom(chatRoomResponse.room);
                            } else {
                                if (selectedUsers.size() == 1 && roomMode.equals(RoomMode.ONE_TO_ONE.getValue())) {
                                    view.openChatRoom(ChatRoomItem.createRoomWith(selectedUsers.get(0), selectedUsers.get(0).first_name + " " + selectedUsers.get(0).last_name));
                                } else
                                    view.openChatRoom(ChatRoomItem.createRoomWith(selectedUsers, roomMode));
                            }
                        }
                    }, throwable -> {
                        if (view != null) {
                            view.hideLoadingUI();
                            view.showLoadingError();
                        }
                    }));
        } else if (view != null) {
            view.hideLoadingUI();
        }

    }

    /**
     * Uses the same address-book query as the empty-state check but reports its count. A null
     * response still hides the loading UI without showing a number.
     */
    void getNumberContact(final String userId) {
        final View chatView = view();
        subscriptions.add(contactsRepository.getAddressBook(userId, 1,
                5, 1, "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressBook -> {
                    if (chatView != null) {
                        if (addressBook != null) {
                            chatView.showNumberContact(addressBook.count);
                        }
                        chatView.hideLoadingUI();
                    }
                }, throwable -> {
                    if (chatView != null) {
                        chatView.showLoadingChatRoomsError(throwable);
                        chatView.hideLoadingUI();
                    }

                }));

    }


    /**
     * Closes any earlier dialog first so only one is on screen. The new dialog cannot be
     * cancelled, so it stays until the request's callback dismisses it. With no view, no dialog is
     * created and the field keeps pointing at the old, already dismissed one.
     */
    private void showProgressDialog(String title) {
        dismissProgressDialog();
        View view = view();
        if (view != null) {
            progressDialog = new ProgressDialog(view.getContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(title);
            progressDialog.show();
        }
    }

    /**
     * Every exception is swallowed. This covers progressDialog still being null before any dialog
     * was shown, and a dismiss on a dialog that was already closed, since the field is never
     * cleared.
     */
    private void dismissProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
