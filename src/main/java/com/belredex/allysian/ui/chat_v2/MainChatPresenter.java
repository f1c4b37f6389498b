/*
 * Presenter for the main chat list screen. It keeps a copy of the chat list from the chat
 * interactor's LiveData and filters it into per-tab lists (all, one-to-one, group, broadcast) for
 * the view. bindView must run before the other methods, because it sets the view, server API,
 * contacts repository, bus subscription and LiveData observer; unbind tears these down. The
 * empty-state screens are chosen only after sync has completed, by combining the chat list with
 * the address book count. Chat actions go to the chat manager, whose result callbacks come back
 * here because the constructor registers this presenter.
 */
package com.belredex.allysian.ui.chat_v2;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.text.TextUtils;
import android.widget.Toast;

import com.applozic.mobicommons.commons.core.utils.Utils;
import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.ChatManager;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.SmartBroadcastChatRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.event_bus.rxbus.RxBus;
import com.belredex.allysian.event_bus.rxbus.events.SyncCompletedEvent;
import com.belredex.allysian.event_bus.socket.listener.AdminRightsListener;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MainChatPresenter implements IMainChatPresenter, ChatManager.ActionCallback {

    /**
     * Null before bindView and after unbind; the async callbacks check it because they can arrive
     * later.
     */
    private IMainChatView view;
    private IChatManager chatManager;
    private RxBus bus;
    private ServerAPI serverAPI;
    private ContactsDataRepository contactsRepository;
    private ChatInteractor chatInteractor;
    private LiveData<List<SingleChatsInfo>> liveData;
    private Observer<List<SingleChatsInfo>> observer;
    /**
     * Last tab string passed to tabSelected; while it is empty, the empty-state refresh falls back
     * to the all-chats list.
     */
    private String currentTabTag;
    /**
     * Null until the first LiveData emission, after which the same instance is cleared and
     * refilled on each emission.
     */
    private List<SingleChatsInfo> allChatsList;
    private Subscription busSubscription;
    private static final int TAG_REQUEST_CODE = 22;
    /**
     * Set by the bus event or by syncComplete and not reset in this class; it gates all
     * empty-state and list rendering in displayNoConversationOrContactMessage.
     */
    private boolean isSyncComplete;

    @Inject
    public MainChatPresenter(IChatManager chatManager,
                             ChatInteractor chatInteractor) {
        this.chatManager = chatManager;
        this.chatInteractor = chatInteractor;
        // Registering here routes the manager's complete and error callbacks to this presenter.
        this.chatManager.setActionCallback(this);
    }

    @Override
    public void bindView(IMainChatView view) {
        this.view = view;
        // These dependencies are resolved here rather than injected, so refresh and
        // createBroadcastChat depend on bindView having run.
        bus = RxBus.getInstance();
        serverAPI = Dependencies.getServerAPI();
        contactsRepository = new ContactsDataRepository(serverAPI);
        view.showProgress();
        // Every bus event is logged, but only SyncCompletedEvent hides progress, marks sync done
        // and recomputes the empty state.
        busSubscription = this.bus.toObservable().subscribe(o -> {
            Timber.e("EventBus >>> ");
            if (o instanceof SyncCompletedEvent) {
                Timber.e("EventBus >>> SyncCompletedEvent");
                view.hideProgress();
                isSyncComplete = true;
                getContactsWithEmptyState();
            }
        });
        liveData = getLiveDataInstance();
        observer = getChatObserver();
        // The view's activity must be a MainChatActivity, which acts as the lifecycle owner, so
        // updates stop when that activity is destroyed.
        liveData.observe((MainChatActivity) view.getActivity(), observer);
        listenToSocket();
    }

    private void listenToSocket() {
        // When the socket reports an admin-rights change, the user is fetched on the io scheduler.
        // On the main thread, its admin fields are copied onto the cached current user and the
        // view refreshes its admin UI, only when both users are non-null. Errors are only logged.
        Dependencies.getSocketManager()
                .connect((AdminRightsListener) userId -> serverAPI.getUserById(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> {
                            UserDBEntity previousUser = UserDBEntity.get();
                            if (user != null && previousUser != null) {
                                previousUser.admin_planet = user.admin_planet;
                                previousUser.admin_world = user.isBEadmin;
                                previousUser.is_ca = user.is_ca;
                                Timber.e(new Gson().toJson(user));
                                view.updateAdmin();
                            }
                        }, Timber::e));
    }

    private LiveData<List<SingleChatsInfo>> getLiveDataInstance() {
        return chatInteractor.getAllMessagesWithContacts();
    }

    private LiveData<List<ChatWithSender>> getLiveData() {
        return chatInteractor.getAllChatsData();
    }

    private Observer<List<SingleChatsInfo>> getChatObserver() {
        // clear plus addAll keeps one list instance. Before sync completes, emissions are only
        // stored. After it, each emission recomputes the empty state, which also re-renders the
        // current tab.
        return chats -> {
            if (allChatsList == null) {
                allChatsList = new ArrayList<>();
            }
            allChatsList.clear();
            allChatsList.addAll(chats);
            if (isSyncComplete) {
                getContactsWithEmptyState();
            }
        };
    }

    @Override
    public void processChatCreateClick() {
        Navigator.openCreateChatScreen(view.getActivity(), RoomMode.GROUP.getValue());
    }

    @Override
    public void processSmartChatCreate() {
        Navigator.openSelectingTags(view.getActivity(), new ArrayList<>(), "OR", TAG_REQUEST_CODE, false);
    }

    @Override
    public void tabSelected(Object data) {
        // Data must be a String; any other tag matches no case and changes nothing. Each case
        // stores its tag so later refreshes reapply it, and reruns the search when a search key is
        // present.
        switch ((String) data) {
            case "ALL_CHATS":
                Timber.d("ALL_CHATS");
                currentTabTag = "ALL_CHATS";
                List<SingleChatsInfo> allChats = getAllChats(allChatsList);
                view.setChatData(allChats);
                if (!TextUtils.isEmpty(view.getSearchKey())) {
                    view.updateSearchResult();
                }
                break;
            case "SINGLE_CHAT":
                Timber.d("SINGLE_CHAT");
                currentTabTag = "SINGLE_CHAT";
                List<SingleChatsInfo> singleChats = getSingleChats(allChatsList);
                view.setChatData(singleChats);
                if (!TextUtils.isEmpty(view.getSearchKey())) {
                    view.updateSearchResult();
                }
                break;
            case "GROUP_CHATS":
                Timber.d("GROUP_CHATS");
                currentTabTag = "GROUP_CHATS";
                List<SingleChatsInfo> groupChats = getGroupChats(allChatsList);
                view.setChatData(groupChats);
                if (!TextUtils.isEmpty(view.getSearchKey())) {
                    view.updateSearchResult();
                }
                break;
            case "BROADCAST_CHAT":
                Timber.d("BROADCAST_CHAT");
                currentTabTag = "BROADCAST_CHAT";
                List<SingleChatsInfo> broadcastChats = getBroadcastChats(allChatsList);
                view.setChatData(broadcastChats);
                if (!TextUtils.isEmpty(view.getSearchKey())) {
                    view.updateSearchResult();
                }
                break;
        }
    }

    /**
     * Each entry's mode is set in place, so the shared objects keep it. Example: groupId 0 gives
     * ONE_TO_ONE; groupId 7 with type "broadcast" gives BROADCAST; groupId 7 with a null
     * groupEntity gives ALL and is left out of the result.
     */
    private List<SingleChatsInfo> getAllChats(List<SingleChatsInfo> allChatsList) {
        List<SingleChatsInfo> result = new ArrayList<>();
        for (SingleChatsInfo info : allChatsList) {
            if (info.messageEntity.getGroupId() == 0) {
                info.mode = RoomMode.ONE_TO_ONE;
                result.add(info);
            } else if (info.groupEntity != null && !"broadcast".equals(info.groupEntity.getGroupType())) {
                info.mode = RoomMode.GROUP;
                result.add(info);
            } else if (info.groupEntity != null && "broadcast".equals(info.groupEntity.getGroupType())) {
                info.mode = RoomMode.BROADCAST;
                result.add(info);
            } else {
                info.mode = RoomMode.ALL;
            }
        }
        return result;
    }

    /**
     * Keeps only entries with group id 0.
     */
    private List<SingleChatsInfo> getSingleChats(List<SingleChatsInfo> allChatsList) {
        List<SingleChatsInfo> result = new ArrayList<>();
        for (SingleChatsInfo info : allChatsList) {
            if (info.messageEntity.getGroupId() == 0) {
                info.mode = RoomMode.ONE_TO_ONE;
                result.add(info);
            }
        }
        return result;
    }

    /**
     * A group whose type is null counts as a group, since "broadcast".equals(null) is false.
     */
    private List<SingleChatsInfo> getGroupChats(List<SingleChatsInfo> allChatsList) {
        List<SingleChatsInfo> result = new ArrayList<>();
        for (SingleChatsInfo info : allChatsList) {
            if (info.groupEntity != null && !"broadcast".equals(info.groupEntity.getGroupType())) {
                info.mode = RoomMode.GROUP;
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Only an exact "broadcast" group type matches.
     */
    private List<SingleChatsInfo> getBroadcastChats(List<SingleChatsInfo> allChatsList) {
        List<SingleChatsInfo> result = new ArrayList<>();
        for (SingleChatsInfo info : allChatsList) {
            if (info.groupEntity != null && "broadcast".equals(info.groupEntity.getGroupType())) {
                info.mode = RoomMode.BROADCAST;
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public void getContactsWithEmptyState() {
        UserDBEntity currentUser = UserDBEntity.get();
        // Without a cached current user, the screen state is left unchanged.
        if (currentUser == null) {
            return;
        }
        // Only the count of the returned contact book is used.
        contactsRepository.getAddressBook(currentUser.user_id, 1, 5, 1, "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactBook -> {
                    if (view != null) {
                        // A null contact book counts as non-empty, so it leads to the
                        // no-conversation screen rather than the no-contact one.
                        displayNoConversationOrContactMessage(contactBook != null && contactBook.count == 0);
                    }
                }, Timber::e);
    }

    /**
     * With no chats, it shows the no-contact screen if the contact book is empty, otherwise the
     * no-conversation screen. With chats, it shows the conversation screen and the current tab's
     * list. Nothing happens while the list is null or sync is incomplete.
     */
    private void displayNoConversationOrContactMessage(boolean isContactBookEmpty) {
        if (allChatsList != null && allChatsList.isEmpty() && isSyncComplete) {
            if (isContactBookEmpty) {
                view.showNoContacts("no-contact");
            } else {
                view.setNoConversationUi();
            }
        } else if (allChatsList != null && !allChatsList.isEmpty() && isSyncComplete) {
            view.hideProgress();
            view.setConversationUi();
            if (TextUtils.isEmpty(currentTabTag)) {
                view.setChatData(getAllChats(allChatsList));
            } else {
                // Reapplies the stored tab filter so the view gets a freshly filtered list.
                tabSelected(currentTabTag);
            }
        }
    }

    @Override
    public void unbind() {
        // Depends on bindView having set liveData and observer.
        liveData.removeObserver(observer);
        if (busSubscription != null) {
            busSubscription.unsubscribe();
        }
        view = null;
        chatManager = null;
    }

    @Override
    public void openChatDetails(MessageEntity messageEntity) {
        // A positive group id opens the group chat, narrowed to int; otherwise a one-to-one chat
        // with the message's recipient opens.
        if (messageEntity.getGroupId() > 0) {
            chatManager.openGroupChat((int) messageEntity.getGroupId(), "", messageEntity.getClientGroupId());
        } else {
            chatManager.openOneToOneChat(messageEntity.getTo());
        }
    }

    @Override
    public void deleteChatRoom(SingleChatsInfo selectedChat) {
        // The matching complete or error callback hides this progress.
        view.showProgress();
        chatManager.deleteHistory(selectedChat);
    }

    @Override
    public void leaveChatRoom(SingleChatsInfo selectedChat) {
        view.showProgress();
        chatManager.leaveGroup(selectedChat);
    }

    @Override
    public void explodeChatRoom(SingleChatsInfo selectedChat) {
        view.showProgress();
        chatManager.explodeGroup(selectedChat);
    }

    @Override
    public void createBroadcastChat(List<UserEntity> mContactList, String selectedChatMode, String groupName, List<Integer> tagIds, String tagMode) {
        // BROADCAST maps to "broadcast" and GROUP to "smart"; any other mode sends a null group
        // type.
        String groupType = null;
        if (RoomMode.BROADCAST.getValue().equals(selectedChatMode)) {
            groupType = "broadcast";
        } else if (RoomMode.GROUP.getValue().equals(selectedChatMode)) {
            groupType = "smart";
        }
        serverAPI.createSmartBroadcastChat(new SmartBroadcastChatRequest(tagIds, tagMode, groupName, groupType))
                .doOnSubscribe(() -> {
                    if (view != null) {
                        view.showProgress();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.hideProgress();
                        // A new chat opens only on status "success"; any other response or an
                        // error just hides the progress.
                        if (response != null && "success".equals(response.getStatus())) {
                            chatManager.openGroupChat(response.getResponse().getGroupId(), response.getResponse().getGroupName(), null);
                        }
                    }
                }, e -> {
                    if (view != null) {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void refresh() {
        // When online, the chat manager syncs and reports back through syncComplete or syncError;
        // offline, the progress is hidden and a toast is shown.
        if (Utils.isInternetAvailable(view.getContext())) {
            chatManager.syncData();
        } else {
            view.hideProgress();
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The chat manager callbacks that follow only hide the progress when a view is still bound.
     */
    @Override
    public void explodeComplete() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void explodeError() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void deleteHistoryComplete() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void deleteHistoryError() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void leaveComplete() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void leaveError() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void syncComplete() {
        // Unlike the bus path, this marks sync done without recomputing the empty state.
        isSyncComplete = true;
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void getChatRoomsNotEmptyState(boolean result) {

    }

    @Override
    public void chatIsLocked(boolean isLocked) {
    }

    @Override
    public void chatEmpty() {
        // Rechecks the contact book to choose the empty-state screen.
        getContactsWithEmptyState();
    }

    @Override
    public void syncError(Throwable throwable) {
        if (view != null) {
            view.hideProgress();
            Toast.makeText(view.getContext(), "Synchronization error", Toast.LENGTH_SHORT).show();
        }
    }
}
