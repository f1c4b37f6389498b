/*
 * Drives the group info screen. It reads a channel and its members from the chat library's local
 * store, fetches paged participants and group tags from the server on an IO thread, and passes
 * rename, lock, leave, explode, delete and mute actions to the chat manager or the mute task.
 * Results come back through the ActionCallback and UpdateGroupCallBack methods, which update the
 * bound view. Call bindView first and setChatId second, because the channel lookup and the contact
 * service both need the view's context and most methods read the cached channel. The Rx and mute
 * handlers check view for null, since a result can arrive after unbindView.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.app.AlertDialog;
import android.support.annotation.Nullable;

import com.applozic.mobicomkit.api.notification.MuteNotificationAsync;
import com.applozic.mobicomkit.api.notification.MuteNotificationRequest;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.contact.BaseContactService;
import com.applozic.mobicomkit.feed.ApiResponse;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.channel.ChannelUserMapper;
import com.applozic.mobicommons.people.contact.Contact;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.ChatManager;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.chat.models.MemberModel;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GroupInfoPresenter implements IGroupInfoPresenter, UpdateGroupCallBack, ChatManager.ActionCallback {
    public static final String CHAT_LOCK_KEY = "chat_lock";
    /**
     * Set by bindView and cleared by unbindView; asynchronous handlers test it for null because
     * their results can arrive after the screen is gone.
     */
    private IGroupInfoActivityView view;
    private IChatManager chatManager;

    /**
     * Channel key of the group, set by setChatId and sent with each mute request.
     */
    private int chatId;
    /**
     * Snapshot of the channel taken in setChatId; getGroupParticipants changes its user count,
     * while getChannelInfo reads a fresh copy from the store instead.
     */
    private Channel channel;
    private ContactsRepository contactsRepository;
    private ChatRoomsRepository chatRoomsRepository;
    private BaseContactService baseContactService;

    /**
     * Mute time in epoch milliseconds: muteGroupChat sets it to now and the dialog adds the chosen
     * span, while umuteGroupChat leaves it at now.
     */
    private long millisecond;
    private MuteNotificationRequest muteNotificationRequest;

    @Inject
    public GroupInfoPresenter(IChatManager chatManager, ChatInteractor chatInteractor) {
        this.chatManager = chatManager;
        ServerAPI serverAPI = Dependencies.getServerAPI();
        contactsRepository = new ContactsDataRepository(serverAPI);
        chatRoomsRepository = new ChatRoomsDataRepository(serverAPI);
    }

    @Override
    public void bindView(IGroupInfoActivityView view) {
        this.view = view;
        baseContactService = new AppContactService(view.getContext());
        chatManager.setActionCallback(this);
    }

    @Override
    public void unbindView() {
        chatManager.setActionCallback(null);
        view = null;
    }

    @Override
    public void setChatId(int chatId) {
        this.chatId = chatId;
        this.channel = ChannelService.getInstance(view.getContext()).getChannelByChannelKey(chatId);
    }

    @Override
    public MemberModel getGroupParticipants() {
        MemberModel memberModel = new MemberModel();
        List<ChannelUserMapper> channelUserMapperList = ChannelService.getInstance(view.getContext()).getListOfUsersFromChannelUserMapper(chatId);
        List<Contact> contacts = new ArrayList<>();

        if (channel.getMetadata() != null && channel.getMetadata().containsKey("type") && channel.getMetadata().containsKey("tags")) {
            // group has "type" and "tags" metadata, so participants aren't listed
        } else {
            // get group participants.
            for (ChannelUserMapper channelUserMapper : channelUserMapperList) {
                    Contact contact = baseContactService.getContactById(channelUserMapper.getUserKey());
                    contacts.add(contact);
            }
        }

        // Counts the raw mapping rather than the contacts list, so it covers all mapped users even
        // when the contacts are skipped.
        channel.setUserCount(channelUserMapperList.size());

        memberModel.setChannel(channel);
        memberModel.setContacts(contacts);
        return memberModel;
    }

    @Override
    public void getListParticipant(String searchText, int offset) {
        if (view != null) view.showLoadingProgress();
        chatRoomsRepository
                .getListParticipant(searchText, 30, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response != null && response.results != null) { // All contacts
                                if (view != null)
                                    view.updateParticipantList(response.results, response.next != null);
                            } else {
                                showError(view, null);
                            }
                        },
                        throwable -> showError(view, throwable)
                );
    }


    /**
     * Method removes user from a group
     *
     * @param userKey user to be removed
     * @param groupId group id
     */
    @Override
    public void removeUser(String userKey, Integer groupId) {
        // Removes the user through the chat manager with a one-element list. On success, the whole
        // group info is rebuilt from the local store, but only if the screen is still bound.
        chatManager.removeUserFromGroup(Collections.singletonList(userKey), groupId, new ChatManager.ManageUserCallback() {
            @Override
            public void userAdded() {
                // no need to add a user to group at group info
            }

            @Override
            public void userRemoved() {
                // get group info again
                if (view != null) getGroupInfo();
            }
        });
    }

    /**
     * Takes the view as a parameter so callers pass the field's current value; a null view means
     * the screen is gone and the error is dropped.
     */
    private void showError(@Nullable IGroupInfoActivityView view, @Nullable Throwable throwable) {
        if (view != null) {
            view.hideLoadingProgress();
            view.showLoadingContactsError(throwable);
        }
    }


    @Override
    public Channel getChannelInfo() {
        return ChannelService.getInstance(view.getContext()).getChannelByChannelKey(chatId);
    }

    @Override
    public void updateGroupName(Channel channel) {
        chatManager.updateGroupName(channel, this);
    }

    @Override
    public void openOneToOneChat(Contact contact) {
        chatManager.openOneToOneChat(contact);
    }

    @Override
    public void unLockChatRoom(Map<String, String> hashMapMetadata, Channel channel) {
        chatManager.updateChannelMetadata(hashMapMetadata, channel, this);
    }

    @Override
    public void lockChatRoom(Map<String, String> hashMapMetadata, Channel channel) {
        chatManager.updateChannelMetadata(hashMapMetadata, channel, this);
    }

    @Override
    public void explodeChatRoom(String clientGroupId) {
        chatManager.explodeGroup(clientGroupId);
    }

    @Override
    public void leaveRoom(String clientGroupId) {
        // Completion comes back through leaveComplete, which closes the screen; leaveError does
        // nothing here.
        chatManager.leaveGroup(clientGroupId);
    }

    @Override
    public void deleteChatRoom(Integer chatId) {
        // Deletes the message history for the given channel key; the complete and error callbacks
        // below are no-ops.
        chatManager.deleteHistory(chatId);
    }

    @Override
    public void addContact() {
        // Builds a ChatRoomItem from the cached channel with an empty user list and gives it to
        // the view to open the add-contacts screen; setChatId must have run first.
        ChatRoomItem roomItem = new ChatRoomItem();
        roomItem.room_id = channel.getClientGroupId();
        roomItem.owner = channel.getAdminKey();
        roomItem.title = channel.getName();
        roomItem.users = new ArrayList<>();
        view.openAddContacts(roomItem);
    }

    @Override
    public void getGroupInfo() {
        // Refreshes the whole screen. It pushes the participants to the header and the member
        // list, starts the async tag fetch, then scans the contacts for the first one whose user
        // id equals the channel's admin key and passes it as the admin. A tag-based group has no
        // contacts, so no admin info is set.
        MemberModel memberModel = getGroupParticipants();
        view.setGroupInfo(memberModel);
        view.setMembersList(memberModel);
        // tags currently set for this group
        getTagsForGroup();
        List<Contact> contacts = memberModel.getContacts();
        for (Contact contact : contacts) {
            if (contact.getUserId().equals(memberModel.getChannel().getAdminKey())) {
                view.setAdminInfo(contact, memberModel.getChannel());
                break;
            }
        }
    }

    @Override
    public void muteGroupChat() {
        // Shows a single-choice dialog with three spans. Picking one sends a mute request for now
        // plus that span, and the view is marked do-not-disturb on success and not on failure.
        final CharSequence[] items = new CharSequence[3];
        items[0] = this.view.getContext().getString(R.string.eight_Hours);
        items[1] = this.view.getContext().getString(R.string.one_week);
        items[2] = this.view.getContext().getString(R.string.one_year);
        final TimeZone tz = TimeZone.getTimeZone("UTC");
        final Calendar cal = Calendar.getInstance(tz);
        // Epoch milliseconds do not depend on the calendar's zone, so choosing UTC does not change
        // this value.
        millisecond = cal.getTime().getTime();

        final MuteNotificationAsync.TaskListener listener = new MuteNotificationAsync.TaskListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (view != null) view.isDND(true);
            }


            @Override
            public void onFailure(ApiResponse apiResponse, Exception e) {
                if (view != null) view.isDND(false);
            }

            @Override
            public void onCompletion() {
            }
        };
        new AlertDialog.Builder(this.view.getContext())
                .setTitle(this.view.getContext().getResources().getString(R.string.mute_group_for))
                .setSingleChoiceItems(items, -1, (dialog, item) -> {
                    // The spans follow the item order: 8 × 3,600,000 = 28,800,000 ms for eight
                    // hours, 7 × 86,400,000 = 604,800,000 ms for one week, and 31,558,000,000 ms
                    // (about 365.25 days) for one year. For example, now = 1,000,000 with item 0
                    // gives 29,800,000.
                    if (item == 0) {
                        millisecond += 28800000;
                    } else if (item == 1) {
                        millisecond += 604800000;
                    } else if (item == 2) {
                        millisecond += 31558000000L;
                    }
                    // The request is built after the span is added, so it carries now plus the
                    // span; the dialog is dismissed right after, so the field grows only once per
                    // opening.
                    muteNotificationRequest = new MuteNotificationRequest(chatId, this.millisecond);
                    new MuteNotificationAsync(view.getContext(), listener, muteNotificationRequest).execute((Void) null);
                    dialog.dismiss();
                }).create().show();
    }

    @Override
    public void umuteGroupChat() {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        Calendar cal = Calendar.getInstance(tz);
        millisecond = cal.getTime().getTime();
        final MuteNotificationAsync.TaskListener listener = new MuteNotificationAsync.TaskListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (view != null) view.isDND(false);
            }


            @Override
            public void onFailure(ApiResponse apiResponse, Exception e) {
                if (view != null) view.isDND(true);
            }

            @Override
            public void onCompletion() {
            }
        };
        muteNotificationRequest = new MuteNotificationRequest(chatId, millisecond);
        new MuteNotificationAsync(view.getContext(), listener, muteNotificationRequest).execute((Void) null);
    }

    private void getTagsForGroup() {
        // Loads the tags by the group's client group id off the main thread and shows them with
        // the tag operator and an empty group id; errors are only printed.
        Dependencies.getServerAPI().getTagsForGroup(String.valueOf(channel.getClientGroupId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tagsResponseModel -> {
                            Timber.e("~~~~~~~~~~~~ " + tagsResponseModel.getTags().size());
                            if (view != null)
                                view.showTagList(tagsResponseModel.getTags(), tagsResponseModel.getTagOperator(), "");
                        },
                        Throwable::printStackTrace
                );
    }

    @Override
    public void mapChatRoomItem() {

    }

    @Override
    public void syncComplete() {

    }

    @Override
    public void syncError(Throwable throwable) {

    }

    @Override
    public void chatIsLocked(boolean isLock) {
        // Passes the lock flag unchanged as the enable state for adding contacts; view must still
        // be bound.
        view.addContactIsEnable(isLock);
    }

    @Override
    public void chatEmpty() {

    }

    @Override
    public void nameUpdatedSuccessfully() {
        if (view != null) view.groupNameUpdated();
    }

    @Override
    public void nameUpdatedError() {
    }

    @Override
    public void groupIsLocked() {
        // Rereads the channel from the store before switching the lock UI, so the view gets the
        // updated metadata.
        view.updateChannelInfo(getChannelInfo());
        view.setLockChat();
    }

    @Override
    public void groupIsUnlocked() {
        // Same as groupIsLocked, but for the unlocked state.
        view.updateChannelInfo(getChannelInfo());
        view.setUnLockChat();
    }

    @Override
    public void lockGroupError() {
    }

    @Override
    public void deleteHistoryComplete() {

    }

    @Override
    public void deleteHistoryError() {

    }

    @Override
    public void explodeComplete() {
        // Closes the screen when an explode finishes; this arrives through the action callback
        // registered in bindView.
        view.finish();
    }

    @Override
    public void explodeError() {

    }

    @Override
    public void leaveComplete() {
        view.finish();
    }

    @Override
    public void leaveError() {
    }

}
