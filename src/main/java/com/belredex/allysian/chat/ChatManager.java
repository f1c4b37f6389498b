/*
 * Wraps the Applozic chat SDK for the app. It initialises the SDK and logs a local user in, copies
 * conversations and channels into local storage through ChatInteractor, opens the conversation
 * screen by Intent, and runs group actions against Applozic and the app's own ServerAPI. A
 * successful login registers a ChatManagerUiListener and then push registration, and push success
 * triggers syncData. syncData fills conversationList, which getChannels later prunes of deleted
 * groups' messages and saves. Results reach the UI through the optional ActionCallback, per-call
 * callbacks and the RxBus. logout clears local data and unregisters the listener before the SDK
 * logout.
 */
package com.belredex.allysian.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.applozic.mobicomkit.Applozic;
import com.applozic.mobicomkit.ApplozicClient;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.account.user.PushNotificationTask;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.api.account.user.UserBlockTask;
import com.applozic.mobicomkit.api.conversation.ApplozicConversation;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.MobiComConversationService;
import com.applozic.mobicomkit.api.people.ChannelInfo;
import com.applozic.mobicomkit.channel.database.ChannelDatabaseService;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.database.MobiComDatabaseHelper;
import com.applozic.mobicomkit.feed.ApiResponse;
import com.applozic.mobicomkit.feed.ChannelFeed;
import com.applozic.mobicomkit.feed.ChannelFeedApiResponse;
import com.applozic.mobicomkit.listners.AlLoginHandler;
import com.applozic.mobicomkit.listners.AlLogoutHandler;
import com.applozic.mobicomkit.listners.MessageListHandler;
import com.applozic.mobicomkit.uiwidgets.async.AlChannelCreateAsyncTask;
import com.applozic.mobicomkit.uiwidgets.async.ApplozicChannelMetaDataUpdateTask;
import com.applozic.mobicomkit.uiwidgets.async.ApplozicChannelNameUpdateTask;
import com.applozic.mobicomkit.uiwidgets.conversation.DeleteConversationAsyncTask;
import com.applozic.mobicommons.commons.core.utils.Utils;
import com.applozic.mobicommons.json.GsonUtils;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.channel.ChannelUserMapper;
import com.applozic.mobicommons.people.contact.Contact;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.models.GroupCreateInfo;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ExplodeChatRequest;
import com.belredex.allysian.data.api.models.LeaveFromChatRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.event_bus.rxbus.RxBus;
import com.belredex.allysian.ui.chat_v2.SkylabConversationActivity;
import com.belredex.allysian.ui.chat_v2.group_info.UpdateGroupCallBack;
import com.belredex.allysian.utils.AWSUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Fields are package-visible so that ChatManagerUiListener can read bus, context, chatInteractor
 * and callback and call updateChannel and getChannels directly.
 */
public class ChatManager implements IChatManager {

    RxBus bus;
    Context context;
    ChatInteractor chatInteractor;
    /**
     * Every read of this field is null-checked, so sync, leave, explode, lock and delete events
     * that arrive before setActionCallback are dropped without error.
     */
    @Nullable
    ActionCallback callback;

    /**
     * Holds the messages gathered by syncData until getChannels removes those of deleted groups
     * and saveConversation stores and clears them. The field stays null until the first syncData.
     */
    private List<Message> conversationList;
    /**
     * Assigned only in updateChannel, which fetches the helper again on every call.
     */
    private MobiComDatabaseHelper dbHelper;
    /**
     * Re-fetched from Dependencies at the start of every leave and explode call, so it is not set
     * up by the constructor.
     */
    private ServerAPI serverAPI;

    /**
     * bus is the shared RxBus instance; onChannelUpdated in ChatManagerUiListener posts
     * SyncCompletedEvent on it after a channel sync.
     */
    public ChatManager(Context context, ChatInteractor chatInteractor) {
        this.context = context;
        this.chatInteractor = chatInteractor;
        bus = RxBus.getInstance();
    }

    @Override
    public void initApplozicChat(String applozicServerKey) {
        // The SDK is re-initialised only when no key is stored yet or the stored key differs. For
        // example, stored "k1" and given "k1" skips init, while given "k2" re-inits.
        // applozicServerKey must not be null once a key is stored, because equals is called on it.
        if (TextUtils.isEmpty(Applozic.getInstance(context).getApplicationKey()) || !applozicServerKey.equals(Applozic.getInstance(context).getApplicationKey())) {
            Applozic.init(context, applozicServerKey);
        }
    }


    @Override
    public void createUser(@Nullable UserEntity userEntity) {

    }

    @Override
    public void performLogin(UserDBEntity user) {

        final User applozicUser = new User();
        applozicUser.setUserId(user.user_id);
        // Null name parts become empty strings and trim drops the spare space. For example, first
        // "Ann" with last null gives "Ann " and then "Ann".
        applozicUser.setDisplayName(String.format("%s %s", user.first_name != null ? user.first_name : "", user.last_name != null ? user.last_name : "").trim());
        applozicUser.setEmail(user.email);
        if (!TextUtils.isEmpty(user.phone)) {
            applozicUser.setContactNumber(user.phone);
        }
        // The image link is set only when both path and name are present; otherwise the SDK user
        // has no picture.
        if (!TextUtils.isEmpty(user.image_path) && !TextUtils.isEmpty(user.image_name)) {
            applozicUser.setImageLink(
                    AWSUtils.getUri(user.image_path, user.image_name).toString());
        }
        applozicUser.setAuthenticationTypeId(User.AuthenticationType.CLIENT.getValue());
        Timber.d("------------- Applozic user LoggedIn: " + MobiComUserPreference
                .getInstance(context).isLoggedIn());

        // The handler's own Context parameter shadows the field, so calls inside onSuccess use the
        // context passed back by the SDK.
        Applozic.loginUser(context, applozicUser, new AlLoginHandler() {
            @Override
            public void onSuccess(RegistrationResponse response, Context context) {
                ApplozicClient.getInstance(context).enableShowUnreadCountBadge();
                ApplozicClient.getInstance(context).enableS3StorageService();
                if (response != null) {
                    Timber.d("------------- Applozic login success" + response.toString());
                }
                // The UI listener and the real-time connection are set up only after a successful
                // login; logout undoes both through unSubscribe.
                ChatManager.this.subscribeOnEvents();
                syncTags(user.user_id);

                // Push registration runs only for a registered user, and it passes the device
                // registration id held by the SDK.
                if (MobiComUserPreference.getInstance(context).isRegistered()) {
                    PushNotificationTask.TaskListener taskListener = new PushNotificationTask.TaskListener() {
                        @Override
                        public void onSuccess(RegistrationResponse response) {
                            if (response != null) {
                                Timber.d("------------- PushNotificationTask onSuccess" + response.toString());
                                // syncData runs only when push registration returns a non-null
                                // response, so a null success response leaves local data unsynced.
                                syncData();
                            }
                        }

                        @Override
                        public void onFailure(RegistrationResponse response, Exception exception) {
                            if (response != null) {
                                Timber.e("------------- PushNotificationTask onFailure" + response.toString());
                            }
                            exception.printStackTrace();
                        }
                    };

                    PushNotificationTask registerForPushNotification = new PushNotificationTask(Applozic
                            .getInstance(context).getDeviceRegistrationId(), taskListener, context);
                    registerForPushNotification.execute((Void) null);
                }
            }

            @Override
            public void onFailure(RegistrationResponse response, Exception exception) {
                if (response != null) {
                    Timber.e(">>>>>>>>>>>>> Applozic login fail" + response.toString());
                }
                exception.printStackTrace();
            }
        });
    }

    /**
     * Starts three independent tag requests on the io scheduler. They may complete in any order,
     * and their results are only logged by count. The subscriptions are not kept, so these
     * requests cannot be cancelled, and an error in one does not stop the others.
     */
    private void syncTags(String userId) {
        TagsDataRepository repository = new TagsDataRepository(Dependencies.getServerAPI());
        repository.getBehaviorTags(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> {
                    if (res != null)
                        Timber.e("getBehaviorTags ----> " + res.count);
                }, Throwable::printStackTrace);

        repository.getIdentityTags(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> {
                    if (res != null)
                        Timber.e("getIdentityTags ----> " + res.count);
                }, Throwable::printStackTrace);

        repository.getLocalTags(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(res -> {
                    if (res != null)
                        Timber.e("getLocalTags ----> " +res.count);
                }, Throwable::printStackTrace);
    }


    /**
     * Resets conversationList and fetches the latest messages. The handler moves the list onto the
     * io scheduler, syncs channels first, then merges the messages into conversationList. Messages
     * are saved here only when every one of them is one-to-one. Errors from the pipeline and from
     * the fetch both go to callback.syncError.
     */
    @SuppressLint("CheckResult")
    @Override
    public void syncData() {

        conversationList = new ArrayList<>();

        this.getConversations((messageList, e) -> {

            // The pipeline is built even when the fetch reports an error, and that error is
            // reported separately below.
            Observable.just(messageList)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(messages -> {

                        Timber.e("syncData messageList ----> current thread 2 --- " +
                                Thread.currentThread().getName());
                        // Because doOnNext steps run in order on one thread, the channel sync
                        // finishes before the messages are merged and saved.
                        ChannelService.getInstance(context).syncChannels(true);
                    })
                    .doOnNext(conversations -> {

                        Timber.e("syncData conversationList ----> current thread 3 --- " +
                                Thread.currentThread().getName());
                        // Recreates the list if it is still null here, so that addAll has a
                        // target.
                        if (conversationList == null) {
                            conversationList = new ArrayList<>();
                        }
                        this.conversationList.addAll(messageList);
                        ArrayList<Message> singleMessages = new ArrayList<>();
                        for (Message message : conversationList) {
                            // A null or zero group id marks a one-to-one message.
                            if (message.getGroupId() == null || message.getGroupId() == 0)
                                singleMessages.add(message);
                        }
                        // Example: with 3 messages, one of them in group 12, singleMessages holds
                        // 2, which does not equal 3, so nothing is saved here. The full list then
                        // waits in conversationList until getChannels calls saveConversation.
                        if (singleMessages.size() == conversationList.size()) {
                            this.saveSingleConversations(singleMessages);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        Timber.e("syncData subscribe ----> current thread 43 --- " +
                                Thread.currentThread().getName());
                    }, throwable -> {
                        Timber.e(throwable);
                        if (callback != null) callback.syncError(throwable);
                    });

            if (e != null) {
                Timber.e(e);
                if (callback != null) callback.syncError(e);
            }
        });

    }

    private void saveSingleConversations(ArrayList<Message> messages) {
        // An empty list skips the interactor call.
        if (!messages.isEmpty()) {
            chatInteractor.saveConversations(messages, context);
        }
    }

    @Override
    public void updateGroupName(Channel channel, UpdateGroupCallBack callBack) {
        // A failure is reported as nameUpdatedError. Any response other than the exact string "success" is
        // reported as nameUpdatedError. callBack may be null.
        ApplozicChannelNameUpdateTask.ChannelNameUpdateListener channelNameUpdateListener =
                new ApplozicChannelNameUpdateTask.ChannelNameUpdateListener() {
                    @Override
                    public void onSuccess(String response, Context context) {
                        Timber.i("ApplozicChannel", "Name update:" + response);

                        if (callBack != null) {
                            if ("success".equals(response)) {
                                callBack.nameUpdatedSuccessfully();
                            } else {
                                callBack.nameUpdatedError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String response, Exception exception, Context context) {
                        if (callBack != null) {
                            callBack.nameUpdatedError();
                        }
                    }
                };

        // The new name is read from the Channel object, so the caller must set it on channel
        // before calling.
        ApplozicChannelNameUpdateTask nameUpdateTask =
                new ApplozicChannelNameUpdateTask(context, channel.getKey(),
                        channel.getName(), channelNameUpdateListener);
        nameUpdateTask.execute((Void) null);
    }

    /**
     * Does two things in order. First it sends a notice message into the group whose text depends
     * on chat_lock. Then it updates the channel metadata on the server, and on success it writes
     * the channel row locally and reports the lock state. Both metadata and callBack must be
     * non-null, since neither is checked.
     */
    @Override
    public void updateChannelMetadata(final Map<String, String> metadata,
                                      final Channel channel, final UpdateGroupCallBack callBack) {

        Message message = new Message();
        message.setMetadata(metadata);
        message.setGroupId(channel.getKey());

        // Boolean.valueOf is true only for "true" ignoring case, so a missing chat_lock (null) or
        // any other value sends the "unlocked" text.
        if (Boolean.valueOf(metadata.get("chat_lock"))) {
            message.setMessage("Chat has been locked");
        } else {
            message.setMessage("Chat has been unlocked");
        }

        message.setType((short) 5);
        message.setContentType((short) 10);
        MobiComConversationService conversationService =
                new MobiComConversationService(context);
        // The notice is sent before the metadata task starts, so it goes out even if the metadata
        // update later fails.
        conversationService.sendMessage(message);

        ApplozicChannelMetaDataUpdateTask channelMetaDataUpdateTask =
                new ApplozicChannelMetaDataUpdateTask(context, channel.getKey(), metadata,
                        new ApplozicChannelMetaDataUpdateTask.ChannelMetaDataUpdateListener() {
                            @Override
                            public void onUpdateSuccess(String response, Context context) {

                                Timber.d("updateChannelMetadata SUCCESS ---------> " + response);
                                // Stores the Channel object as passed in; this method does not
                                // copy the metadata map onto it.
                                updateChannel(channel);

                                // Only an explicit true chat_lock reports locked. An empty map, a
                                // missing key and any other value all report groupIsUnlocked.
                                if (!metadata.isEmpty()) {
                                    if (Boolean.valueOf(metadata.get("chat_lock"))) {
                                        callBack.groupIsLocked();
                                    } else {
                                        callBack.groupIsUnlocked();
                                    }
                                } else {
                                    callBack.groupIsUnlocked();
                                }
                            }

                            @Override
                            public void onFailure(String response, Exception exception, Context context) {
                                Timber.e(" updateChannelMetadata FAIL ---------> " + response);
                                callBack.lockGroupError();
                            }
                        });
        channelMetaDataUpdateTask.execute();
    }

    /**
     * Writes the channel's current fields over its local row, matched by channelKey. If no row
     * matches, nothing is inserted. ChatManagerUiListener also calls this after merging lock
     * metadata.
     */
    final void updateChannel(Channel channel) {
        dbHelper = MobiComDatabaseHelper.getInstance(context);
        ContentValues values = ChannelDatabaseService.getInstance(context).prepareChannelValues(channel);
        // Dropping userCount leaves the row's stored member count unchanged by this update.
        values.remove("userCount");
        dbHelper.getWritableDatabase().update("channel", values, "channelKey=?", new String[]{String.valueOf(channel.getKey())});
        dbHelper.close();
    }

    /**
     * Local data is cleared and the listener is removed before the asynchronous SDK logout, so
     * both happen even if that logout fails.
     */
    @Override
    public void logout() {

        chatInteractor.clearAllData();
        this.unSubscribe();
        Applozic.logoutUser(context, new AlLogoutHandler() {
            @Override
            public void onSuccess(Context context) {
                Timber.d("------------- Applozic logoutUser success");
            }

            @Override
            public void onFailure(Exception e) {
                Timber.d("------------- Applozic logoutUser onFailure");
                e.printStackTrace();
            }
        });
    }

    @Nullable
    @Override
    public ChannelFeed getGroupInfo(String clientGroupId) {
        // Looks up one client group id and returns the first match; a null or empty result gives
        // null.
        List<ChannelFeed> channels = ChannelService.getInstance(context).getGroupInfoFromClientGroupIds(Collections.singletonList(clientGroupId));

        if (channels != null && channels.size() > 0) {
            return channels.get(0);
        }
        return null;
    }

    /**
     * Saves the contact locally and then opens the conversation screen. Unlike performLogin, null
     * names are not replaced here, so String.format writes them as "null".
     */
    @Override
    public void openOneToOneChat(UserEntity userEntity) {


        chatInteractor.saveContact(userEntity);

        Intent intent = new Intent(context, SkylabConversationActivity.class);
        intent.putExtra("userId", userEntity.user_id);
        intent.putExtra("displayName",
                String.format("%s %s", userEntity.first_name, userEntity.last_name));

        // Every chat-opening method here sets takeOrder to true.
        intent.putExtra("takeOrder",
                true);


        // NEW_TASK lets the stored context start the activity even when that context is not an
        // Activity, which Android requires for a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the stored contact's display name when there is one. Otherwise it falls back to a
     * label, for example "Chat with 42" for user id 42.
     */
    @Override
    public void openOneToOneChat(String userId) {


        Contact contact = chatInteractor.getContactById(userId, context);

        Intent intent = new Intent(context, SkylabConversationActivity.class);
        intent.putExtra("userId", userId);
        if (contact != null && !TextUtils.isEmpty(contact.getDisplayName())) {
            intent.putExtra("displayName",
                    contact.getDisplayName());
        } else {
            intent.putExtra("displayName",
                    String.format("%s %s", "Chat with", userId));
        }


        intent.putExtra("takeOrder",
                true);


        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same fallback as the String overload, but no NEW_TASK flag is set here. This overload
     * therefore relies on the stored context being able to start an activity without it.
     */
    @Override
    public void openOneToOneChat(Contact contact) {
        Intent intent = new Intent(context, SkylabConversationActivity.class);
        intent.putExtra("userId", contact.getUserId());
        if (!TextUtils.isEmpty(contact.getDisplayName())) {
            intent.putExtra("displayName",
                    contact.getDisplayName());
        } else {
            intent.putExtra("displayName",
                    String.format("%s %s", "Chat with", contact.getUserId()));
        }


        intent.putExtra("takeOrder",
                true);
        context.startActivity(intent);
    }

    /**
     * Opens the group conversation, identified by groupId, groupName and clientGroupId extras.
     */
    @Override
    public void openGroupChat(Integer groupId, String groupName, String clientGroupId) {

        ChannelService.getInstance(context).getChannelByChannelKey(groupId);

        Intent intent = new Intent(context, SkylabConversationActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("clientGroupId", clientGroupId);

        intent.putExtra("takeOrder",
                true);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same extras as openGroupChat plus broadcast_key set to true.
     */
    @Override
    public void openBroadcast(Integer groupId, String groupName, String clientGroupId) {
        Intent intent = new Intent(context, SkylabConversationActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("clientGroupId", clientGroupId);

        intent.putExtra("takeOrder",
                true);
        intent.putExtra("broadcast_key",
                true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Creates a public group whose members are the given users. New groups start with chat_lock
     * "true", HIDE "true" and ALERT "false". Creation runs in an async task, and the outcome
     * reaches callback as groupCreated with a GroupCreateInfo, or with false and null on failure.
     */
    @Override
    public void createGroup(Activity activity, String groupName,
                            List<UserEntity> userEntities,
                            final GroupCreateCallback callback) {

        AlChannelCreateAsyncTask.TaskListenerInterface taskListener
                = new AlChannelCreateAsyncTask.TaskListenerInterface() {
            @Override
            public void onSuccess(Channel channel, Context taskContext) {
                Timber.d("ChatManager: createGroup onSuccess" + channel.toString());
                if (channel != null) {
                    GroupCreateInfo groupCreateInfo = new GroupCreateInfo();
                    groupCreateInfo.setId(channel.getKey());
                    groupCreateInfo.setGroupClientId(channel.getClientGroupId());
                    groupCreateInfo.setName(channel.getName());
                    if (callback != null)
                        callback.groupCreated(true, groupCreateInfo);
                }
            }

            @Override
            public void onFailure(ChannelFeedApiResponse response, Context taskContext) {
                Timber.d("ChatManager: createGroup onFailure");
                if (callback != null)
                    callback.groupCreated(false, null);
            }
        };

        List<String> channelMemberList = new ArrayList<>();
        List<ChannelInfo.GroupUser> groupUserList = new ArrayList<>();

        // Member order follows userEntities, and duplicate ids are not removed.
        for (UserEntity user : userEntities) {
            channelMemberList.add(user.user_id);
        }

        final ChannelInfo channelInfo = new ChannelInfo(groupName, channelMemberList);

        for (String userId : channelMemberList) {
            // GroupUser is an inner class of ChannelInfo, so each instance is created through the
            // channelInfo object.
            ChannelInfo.GroupUser groupUser = channelInfo.new GroupUser();
            groupUser.setUserId(userId);
            groupUser.setGroupRole(2);
            groupUserList.add(groupUser);
        }

        final Map<String, String> metadata = new HashMap<>();
        metadata.put("chat_lock", String.valueOf(true));
        metadata.put("CREATE_GROUP_MESSAGE", "");
        metadata.put("REMOVE_MEMBER_MESSAGE", "");
        metadata.put("ADD_MEMBER_MESSAGE", "");
        metadata.put("JOIN_MEMBER_MESSAGE", "");
        metadata.put("GROUP_LEFT_MESSAGE", "");
        metadata.put("DELETED_GROUP_MESSAGE", "");
        metadata.put("ALERT", String.valueOf(false));
        metadata.put("HIDE", String.valueOf(true));

        channelInfo.setMetadata(metadata);
        channelInfo.setUsers(groupUserList);
        // The type is narrowed from the SDK's enum value to an int.
        channelInfo.setType(Channel.GroupType.PUBLIC.getValue().intValue());

        AlChannelCreateAsyncTask alChannelCreateAsyncTask
                = new AlChannelCreateAsyncTask(context, channelInfo, taskListener);
        alChannelCreateAsyncTask.execute();
    }


    /**
     * syncData is the only caller shown; the SDK delivers the message list or an error to
     * listener.
     */
    private void getConversations(MessageListHandler listener) {
        Timber.e("getConversations ----- >  current thread 1 --- " +
                Thread.currentThread().getName());
        ApplozicConversation.getLatestMessageList(context, false, listener);
    }

    /**
     * Runs off the main thread from onChannelUpdated. For each channel that has member mappings it
     * collects the member keys. A live channel that includes the current user gets its contacts
     * and member count attached. Deleted channels lose their messages from conversationList and
     * their local conversation. Channels the current user is not in are marked deleted and their
     * local conversation is removed. Channels with no mappings are left as returned. Afterwards
     * the remaining conversations and then all channels are saved.
     */
    final List<Channel> getChannels() {

        UserDBEntity userDBEntity = UserDBEntity.get();
        String currentUserId = userDBEntity == null ? "" : userDBEntity.user_id;
        List<Channel> channels = ChannelService.getInstance(context).getChannelList();
        Timber.e("-----> ChatManager getChannelList: " + channels.size());
        Timber.e("-----> getChannels current thread: " + Thread.currentThread().getName());

        if (!channels.isEmpty()) {

            for (Channel channel : channels) {
                List<String> users = new ArrayList<>();

                List<ChannelUserMapper> channelUserMappers =
                        ChannelService.getInstance(context).getListOfUsersFromChannelUserMapper(channel.getKey());

                if (channelUserMappers != null && !channelUserMappers.isEmpty()) {

                    for (ChannelUserMapper mapper : channelUserMappers) {
                        users.add(mapper.getUserKey());
                    }

                    if (!channel.isDeleted() && users.contains(currentUserId)) {
                        channel.setContacts(getContacts(channelUserMappers));
                        channel.setUserCount(channelUserMappers.size());
                    }

                    if (channel.isDeleted()) {

                        if (conversationList != null) {

                            // Iterating over a copy lets conversationList be modified inside the
                            // loop without a ConcurrentModificationException. The removal then
                            // relies on Message.equals matching each copy to its original.
                            ArrayList<Message> backupList = new ArrayList<>();

                            for (Message message : conversationList) {
                                backupList.add(new Message(message));
                            }

                            for (Message message : backupList) {
                                if (message.getGroupId() != null && message.getGroupId().equals(channel.getKey())) {
                                    conversationList.remove(message);
                                }
                            }
                        }
                    }

                    // Marking the channel deleted before saveChannels means it is stored as
                    // deleted; the local conversation is removed as well.
                    if (!users.contains(currentUserId)) {
                        channel.setDeletedAtTime(100L);
                        chatInteractor.deleteConversation(channel.getKey());
                    }

                    if (channel.isDeleted()) {
                        chatInteractor.deleteConversation(channel.getKey());
                    }
                }
            }
        }

        // Conversations are saved after deleted groups' messages were removed, and channels are
        // saved last with the changes made above.
        saveConversation();

        chatInteractor.saveChannels(channels, context);

        return channels;
    }

    /**
     * Clearing after the save stops the next getChannels from saving the same messages again; the
     * list object itself is kept.
     */
    private void saveConversation() {
        if (conversationList != null) {
            chatInteractor.saveConversations(conversationList, context);
            conversationList.clear();
        }
    }

    /**
     * Returns one contact per mapper, in mapper order, looked up by user key.
     */
    private List<Contact> getContacts(List<ChannelUserMapper> channelUserMappers) {
        List<Contact> contacts = new ArrayList<>();

        for (ChannelUserMapper cum : channelUserMappers) {
            contacts.add(new AppContactService(context).getContactById(cum.getUserKey()));
        }

        return contacts;
    }

    /**
     * Opens the real-time connection and registers a new listener bound to this manager. Each call
     * creates a fresh listener, and unSubscribe reverses both steps.
     */
    @Override
    public void subscribeOnEvents() {

        Applozic.connectPublish(context);
        Applozic.getInstance(context)
                .registerUIListener(new ChatManagerUiListener(this));
    }

    @Override
    public void unSubscribe() {

        Applozic.disconnectPublish(context);
        Applozic.getInstance(context).unregisterUIListener();
    }

    /**
     * Resolves the contact and the channel from whichever entity is present; the one that is
     * absent stays null for the delete task.
     */
    @Override
    public void deleteHistory(SingleChatsInfo singleChatsInfo) {


        Contact contact = null;
        Channel channel = null;

        if (singleChatsInfo.contactEntity != null) {
            contact = new AppContactService(context).getContactById(singleChatsInfo.contactEntity.getUserId());
        }

        if (singleChatsInfo.groupEntity != null) {
            // The cast to int keeps only the low 32 bits of the entity id.
            channel = ChannelService.getInstance(context).getChannelByChannelKey((int) singleChatsInfo.groupEntity.getId());
        }

        DeleteConversationAsyncTask asyncTask =
                new DeleteConversationAsyncTask(new MobiComConversationService(context), contact, channel, 0, context);
        asyncTask.execute();
    }

    /**
     * Only a positive key is looked up; a null, zero or negative key passes a null channel to the
     * task.
     */
    @Override
    public void deleteHistory(Integer channelKey) {
        Channel channel = null;
        if (channelKey != null && channelKey > 0) {
            channel = ChannelService.getInstance(context).getChannelByChannelKey(channelKey);
        }
        DeleteConversationAsyncTask asyncTask =
                new DeleteConversationAsyncTask(new MobiComConversationService(context), null, channel, 0, context);
        asyncTask.execute();
    }

    /**
     * Removes the users one after another on the io scheduler and calls userRemoved on the main
     * thread once all are done. An error ends the stream, so later users are skipped and only a
     * log line is written. callback must be non-null.
     */
    @Override
    public void removeUserFromGroup(List<String> userIds, int channelId, ManageUserCallback callback) {
        Observable.from(userIds)
                .doOnNext(user -> {
                    Timber.e(" addMemberToGroup + doOnNext");

                    ChannelService.getInstance(context).removeMemberFromChannelProcess(channelId, user);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        Timber.e(" removeUserFromGroup + onCompleted");
                        callback.userRemoved();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(" removeUserFromGroup + onError");
                    }

                    @Override
                    public void onNext(String u) {
                        Timber.e(" removeUserFromGroup +++ onNext");

                    }
                });
    }

    /**
     * Adds the users one after another on the io scheduler and calls userAdded on the main thread
     * after the last one. An error stops the remaining additions and is only logged. callback must
     * be non-null.
     */
    @Override
    public void addMemberToGroup(List<String> users, int channelId, ManageUserCallback callback) {
        Observable.from(users)
                .doOnNext(user -> {
                    Timber.e(" addMemberToGroup + doOnNext");

                    ChannelService.getInstance(context).addMemberToChannelProcess(channelId, user);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        Timber.e(" addMemberToGroup + onCompleted");
                        callback.userAdded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(" addMemberToGroup + onError");
                    }

                    @Override
                    public void onNext(String s) {
                        Timber.e(" addMemberToGroup +++ onNext");
                    }
                });
    }

    /**
     * Deletes the one-to-one history for this contact only, passing no channel to the task.
     */
    @Override
    public void deleteHistory(Contact contact) {

        DeleteConversationAsyncTask asyncTask =
                new DeleteConversationAsyncTask(new MobiComConversationService(context), contact, null,
                        0, context);
        asyncTask.execute();
    }


    @Override
    public void getGroupMembers(String groupId) {

    }

    @Override
    public void confirmInviteInGroup(String groupId, String customerServiceId, String from, BaseCallback callback) {

    }


    /**
     * block true blocks the user and false unblocks, as the log lines show. The given context, not
     * the stored one, is used for the progress dialog and the toast, so it must be able to show a
     * dialog. The dialog is closed in onCompletion.
     */
    @Override
    public void blockUser(final String userId, final Context context, final boolean block) {

        // The dialog is shown before the task starts, and the listener's onCompletion closes it
        // whether the call succeeded or failed.
        final ProgressDialog progressDialog = ProgressDialog.show(context, "",
                context.getString(R.string.please_wait_info), true);

        final UserBlockTask.TaskListener listener = new UserBlockTask.TaskListener() {

            @Override
            public void onSuccess(ApiResponse apiResponse) {
                if (block) {
                    Timber.e(String.format("Applozic user %s has been blocked", userId));
                } else {
                    Timber.e(String.format("Applozic user %s has been unblocked", userId));
                }
            }

            @Override
            public void onFailure(ApiResponse apiResponse, Exception exception) {
                String toastMessage;
                // When the device is online the failure is shown as a server error; otherwise the
                // toast says network access is needed.
                if (Utils.isInternetAvailable(context)) {
                    toastMessage = context.getString(R.string.applozic_server_error);
                } else {
                    toastMessage = context.getString(R.string.you_need_network_access_for_block_or_unblock);
                }
                Toast toast = Toast.makeText(context, toastMessage,
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            @Override
            public void onCompletion() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
        UserBlockTask userBlockTask = new UserBlockTask(context, listener, userId, block);
        userBlockTask.execute((Void) null);
    }


    /**
     * Parses a Message from the notification JSON. A positive group id opens that group from local
     * channel info, when it is stored. Otherwise a non-empty recipient opens a one-to-one chat. In
     * any other case nothing opens.
     */
    @Override
    public void openChatByNotification(String message) {

        // GsonUtils turns the JSON payload into a Message before deciding which screen to open.
        Message messageR =
                (Message) GsonUtils.getObjectFromJson(message, Message.class);
        if (messageR.getGroupId() != null && messageR.getGroupId() > 0) {
            Channel channel = ChannelService.getInstance(context).getChannelInfo(messageR.getGroupId());

            if (channel != null)
                this.openGroupChat(channel.getKey(), channel.getName(), channel.getClientGroupId());
        } else if (!TextUtils.isEmpty(messageR.getTo())) {
            // Uses the String overload, which looks up a stored contact name and sets NEW_TASK.
            this.openOneToOneChat(messageR.getTo());
        }
    }

    /**
     * Success reports leaveComplete and an error reports leaveError. Nothing is sent when the entry has no
     * group.
     */
    @Override
    public void leaveGroup(SingleChatsInfo singleChatsInfo) {
        serverAPI = Dependencies.getServerAPI();

        if (singleChatsInfo.groupEntity != null) {
            // The request carries the group's client id rather than its numeric key; the result
            // handlers run on the main thread.
            serverAPI.leaveFromGroup(new LeaveFromChatRequest(singleChatsInfo.groupEntity.getClientGroupId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        if (callback != null)
                            callback.leaveComplete();

                        Timber.e(resp.toString());
                    }, e -> {
                        if (callback != null)
                            callback.leaveError();
                        e.printStackTrace();
                    });
        }
    }

    /**
     * Success reports leaveComplete and an error reports leaveError. An empty client group id sends nothing.
     */
    @Override
    public void leaveGroup(String clientGroupId) {
        serverAPI = Dependencies.getServerAPI();

        if (!TextUtils.isEmpty(clientGroupId)) {
            serverAPI.leaveFromGroup(new LeaveFromChatRequest(clientGroupId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        if (callback != null)
                            callback.leaveComplete();

                        Timber.e(resp.toString());
                    }, e -> {
                        if (callback != null)
                            callback.leaveError();
                        e.printStackTrace();
                    });
        }
    }

    @Override
    public void setActionCallback(ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports explodeComplete or explodeError through the shared callback, and an entry without a
     * group sends nothing. String.valueOf turns a null client id into the text "null".
     */
    @Override
    public void explodeGroup(SingleChatsInfo singleChatsInfo) {
        serverAPI = Dependencies.getServerAPI();

        if (singleChatsInfo.groupEntity != null) {
            serverAPI.explodeGroupChat(new ExplodeChatRequest(String
                    .valueOf(singleChatsInfo.groupEntity.getClientGroupId())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        if (callback != null)
                            callback.explodeComplete();

                        Timber.e(resp.toString());
                    }, e -> {
                        if (callback != null)
                            callback.explodeError();
                        e.printStackTrace();
                    });
        }

    }

    /**
     * Reports explodeComplete or explodeError through the shared callback; an empty or null client
     * group id sends nothing.
     */
    @Override
    public void explodeGroup(String clientGroupId) {
        serverAPI = Dependencies.getServerAPI();

        if (!TextUtils.isEmpty(clientGroupId)) {
            serverAPI.explodeGroupChat(new ExplodeChatRequest(clientGroupId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        if (callback != null)
                            callback.explodeComplete();

                        Timber.e(resp.toString());
                    }, e -> {
                        if (callback != null)
                            callback.explodeError();
                        e.printStackTrace();
                    });
        }
    }

    /**
     * Receives results from ChatManager and ChatManagerUiListener. Sync results come from syncData
     * and onChannelUpdated, leave and explode results from the matching methods,
     * deleteHistoryComplete from onConversationDeleted, and chatIsLocked from received lock
     * messages.
     */
    public interface ActionCallback {
        void syncComplete();

        void syncError(Throwable e);

        void leaveComplete();

        void leaveError();

        void explodeComplete();

        void explodeError();

        void deleteHistoryComplete();

        void deleteHistoryError();

        void chatEmpty();

        void chatIsLocked(boolean isLocked);
    }

    public interface BaseCallback {
        void completed(boolean status);
    }

    /**
     * userAdded and userRemoved are each called once, after the whole list completes, and never
     * after an error.
     */
    public interface ManageUserCallback {
        void userAdded();

        void userRemoved();
    }
}
