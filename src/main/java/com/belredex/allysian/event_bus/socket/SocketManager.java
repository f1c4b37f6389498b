/*
 * Wraps one Socket.IO client socket, built lazily from a chat URL in shared preferences and the
 * stored user id, and routes its named server events to several listener interfaces. Each connect
 * overload first calls initialize, then attaches handlers for its own set of events to that one
 * shared socket and asks it to connect; the off methods, disconnect and destroy remove them again.
 * Payloads arrive as JSONObject arguments and are turned into event models through fromJson with a
 * single Gson instance. Most SocketManagerListener events go through callListener, which picks the
 * callback by event name, while the other overloads handle their events inline or through small
 * helper methods.
 */
package com.belredex.allysian.event_bus.socket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.LockChat;
import com.belredex.allysian.data.entities.UpdateItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.NotificationResourceType;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.event_bus.appsharingcontest.AppSharingContestEvent;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.event_bus.badges.RedeemBadge;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.models.ChatClearHistoryEvent;
import com.belredex.allysian.event_bus.models.ChatLeaveRoomEvent;
import com.belredex.allysian.event_bus.models.ChatReadRoomEvent;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.models.ParticipantRoomEvent;
import com.belredex.allysian.event_bus.selfiecontest.UploadPhotoEventModel;
import com.belredex.allysian.event_bus.selfiecontest.VoteEventModel;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallenge;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallengeContest;
import com.belredex.allysian.event_bus.socket.challenge.CompleteStep;
import com.belredex.allysian.event_bus.socket.challenge.RedeemChallenge;
import com.belredex.allysian.event_bus.socket.challenge.RedeemStep;
import com.belredex.allysian.event_bus.socket.listener.AdminRightsListener;
import com.belredex.allysian.event_bus.socket.listener.ChatEventListener;
import com.belredex.allysian.event_bus.socket.listener.DeleteActivityListener;
import com.belredex.allysian.event_bus.socket.listener.LocationSocketListener;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.event_bus.socket.listener.SocketManagerListener;
import com.belredex.allysian.event_bus.socket.listener.UpdateWLListener;
import com.belredex.allysian.live_stream.model.LiveStreamConfig;
import com.belredex.allysian.live_stream.model.LiveStreamEvent;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.StringUtil;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcels;

import timber.log.Timber;

/**
 * One instance holds at most one socket at a time and every overload registers onto it, so
 * handlers from different listeners coexist on the same event names, and an off call for a name
 * removes the handlers of every listener that subscribed to that name.
 */
public class SocketManager {

    /**
     * Public names like this one and the snooze name can be read from outside; the rest are
     * private. Each string must match the event name the server emits exactly, since the client
     * dispatches handlers by name.
     */
    public static final String USER_EVENT_NEW_MESSAGE = "message";

    private static final String USER_EVENT_COMMENT_ACTIVITY = "create-comment";
    private static final String USER_EVENT_NEW_NOTIFICATION = "notification_center:broadcast_message";
    private static final String USER_EVENT_NEW_ACTIVITY = "create-activity";
    private static final String USER_EVENT_LIKE_ACTIVITY = "create-like";
    private static final String LIVE_CONFIG_INSERT = "live-config-insert";
    private static final String LIVE_CONFIG_UPDATE = "live-config-update";
    private static final String START_LIVE_STREAM = "live-stream-start";
    private static final String STOP_LIVE_STREAM = "live-stream-stop";
    private static final String USER_EVENT_UNSEEN_CHANNEL = "unseen-channel";
    private static final String USER_EVENT_INIT = "init";
    private static final String SELFIE_CONTEST_VOTE = "vote-selfie-photo";
    private static final String HIDE_CONTENT = "hide-user-content";
    private static final String SELFIE_CONTEST_UN_VOTE = "unvote-selfie-photo";
    private static final String SELFIE_CONTEST_UPLOAD_PHOTO = "upload-selfie-photo";
    private static final String APP_SHARING_CONTEST = "app-sharing-contests";
    private static final String CLOSE_APP_SHARING_CONTEST = "close-sharing-contests";
    private static final String COMPLETE_CHALLENGE_CONTEST = "complete-challenge-contest";
    private static final String COMPLETE_CHALLENGE = "complete-challenge";
    private static final String COMPLETE_CHALLENGE_STEP = "complete-challenge-step";
    private static final String REDEEM_CHALLENGE = "redeem-challenge";
    private static final String REDEEM_STEP = "redeem-step";
    private static final String REDEEM_BADGE = "redeem-badge";
    private static final String WIN_BADGE = "win-badge";
    private static final String SELFIE_CONTEST_DELETE_PHOTO = "delete-selfie-photo";
    private static final String USER_UPDATED_MESSAGE = "update-message";
    private static final String USER_DELETED_MESSAGE = "delete-message";
    private static final String DELETE_COMMENT = "delete-comment";
    private static final String GET_LOCATION_EVENT = "get-location";
    private static final String SELFIE_CONTEST_REPORT_PHOTO = "bad-report-selfie-photo";
    private static final String DELETE_ACTIVITY = "delete-activity";
    private static final String FORCE_LOGOUT = "force-logout";
    private static final String FORCE_RELOAD_WALL = "force-reload-wall";

    //Delete - Edit comment
    private static final String EDIT_COMMENT = "edit-comment";

    //Chat
    public static final String CHAT_SNOOZE_MESSAGE = "snooze";
    private static final String CHAT_UNSNOOZE_MESSAGE = "clear-snooze";
    private static final String CHAT_CLEAR_HISTORY = "clear-history";
    private static final String CHAT_LEAVE_ROOM_EVENT = "leave-room";
    private static final String CHAT_DELETE_ROOM_EVENT = "delete-room";
    private static final String CHAT_CREATE_ROOM_EVENT = "create-room";
    private static final String CHAT_READ_ROOM = "read-room";
    private static final String CHAT_ADD_PARTICIPANT = "add-participant";
    private static final String CHAT_REMOVE_PARTICIPANT = "delete-participant";
    private static final String CHAT_LOCK_ROOM = "lock-room";
    private static final String CHAT_UNLOCK_ROOM = "unlock-room";

    //Update White label setting
    private static final String UPDATE_WHITE_LABEL_SETTING = "wl-setting-change";
    private static final String UPDATE_WHITE_LABEL_SETTING_MOBILE = "wl-setting-mobile-change";
    private static final String UPDATE_WHITE_LABEL_ACTION_CHANGE = "wl-task-action-change";
    private static final String UPDATE_WHITE_LABEL_USER_ENV = "user-env-change";

    //Admin rights
    private static final String ADMIN_RIGHTS_CHANGED = "admin-rights-changed";

    /**
     * Null until setupSocket succeeds and again after disconnect; every public method checks it
     * before use, because initialize can leave it null.
     */
    private Socket socket = null;
    /**
     * Built once in the constructor and shared by every fromJson call.
     */
    private Gson gson = null;
    /**
     * Used to read the environment preferences in setupSocket and to build the badge repository in
     * saveBadge.
     */
    private Context context = null;

    public SocketManager(Context context) {
        this.context = context;
        // Fields declared final, transient or static are skipped when payloads are read, so a
        // model field that must be filled from JSON cannot be final.
        gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create();
    }

    /**
     * While the socket is missing, a new Socket is built. One that is still connecting, or reports
     * no id, is asked to connect again instead, so the handlers registered on it stay.
     */
    private void initialize() {
        // setupSocket can still leave the field null, which is why each caller checks it again
        // after initialize.
        if (socket == null) {
            setupSocket();
        } else if (!socket.connected() || socket.id() == null) {
            socket.connect();
        }
    }

    /**
     * Builds and connects a new socket only when both a stored user and a chat URL exist;
     * otherwise it returns and leaves the field null, which turns every connect overload into a
     * no-op until a later call retries. Only logging handlers for connection state are attached
     * here.
     */
    private void setupSocket() {
        try {
            IO.Options opts = new IO.Options();

            SharedPreferences preferences = context.getSharedPreferences("ENVIRONMENT", Context
                    .MODE_PRIVATE);
            String url = preferences.getString("PRE_CHAT_URL", null);

            UserDBEntity userEntity = UserDBEntity.get();
            // Returning here skips socket creation entirely, so a connect call made before a user
            // is stored or before the URL is saved gets no socket, and the next connect call runs
            // this setup again from scratch.
            if (userEntity == null || TextUtils.isEmpty(url))
                return;
            String userName = userEntity.user_id;
            // The user id travels as the username query parameter of the handshake; a user id of
            // 42 gives the query username=42.
            opts.query = "username=" + userName;
            opts.timeout = 40000;   // milliseconds
            socket = IO.socket(url, opts);
            if (socket != null) {
                // These logging handlers live as long as this socket object; the argument-less
                // off() in disconnect removes them along with everything else.
                socket.on(USER_EVENT_INIT, args -> {
                    Timber.e("SocketManager -> INIT...");
                });
                socket.on(Socket.EVENT_CONNECT, args -> {
                    if (socket != null && socket.connect() != null) {
                        Timber.e("SocketManager -> CONNECT.... ID = " + socket.connect().id());
                    }
                });
                socket.on(Socket.EVENT_DISCONNECT, args -> {
                    Timber.e("SocketManager -> DISCONNECT....");
                });
                socket.on(Socket.EVENT_ERROR, args -> {
                    Timber.e("SocketManager -> EVENT_ERROR....");
                });
                socket.on(Socket.EVENT_CONNECT_ERROR, args -> {
                    Timber.e("SocketManager -> EVENT_CONNECT_ERROR....");
                });
                socket.on(Socket.EVENT_RECONNECT_ERROR, args -> {
                    Timber.e("SocketManager -> EVENT_RECONNECT_ERROR....");
                });
                socket.connect();
            }
        } catch (URISyntaxException | NullPointerException e) {
            // If IO.socket rejects the URL the field stays null, so the failure surfaces only as
            // this log line and as connect overloads that do nothing.
            Timber.e(e, "The socket url is incorrect. Please check again.");
        }
    }

    /**
     * Subscribes the main listener to feed, message, live stream, notification, contest,
     * challenge, badge and room events. The feed and contest handlers reach the listener only
     * through a weak reference inside callListener, so those events are dropped once it is
     * collected, while the three connection-state handlers capture the listener directly.
     */
    public void connect(SocketManagerListener listener) {
        initialize();

        if (socket == null) {
            return;
        }

        WeakReference<SocketManagerListener> reference = new WeakReference<>(listener);

        // Connection-state handlers are added on every call, so after two calls with different
        // listeners each init, connect and disconnect event reaches both.
        if (reference.get() != null) {
            socket.on(USER_EVENT_INIT, (args) -> listener.onConnectionEvent(USER_EVENT_INIT, args));

            socket.on(Socket.EVENT_CONNECT, (args) -> {
                listener.onConnectionEvent(Socket.EVENT_CONNECT, args);
            });
            socket.on(Socket.EVENT_DISCONNECT, (args) -> listener.onConnectionEvent(Socket.EVENT_DISCONNECT, args));
        }
        // Every name here gets a fresh handler on each call; repeated calls stack handlers side by
        // side and each incoming event is then dispatched once per call. offUserEvents,
        // offConversationEvents and offBadgesEvent each remove only part of these names, and the
        // room names have no removal besides disconnect.
        socket.on(USER_EVENT_NEW_ACTIVITY, (args) -> callListener(reference, USER_EVENT_NEW_ACTIVITY, args))
                .on(USER_EVENT_LIKE_ACTIVITY, (args) -> callListener(reference, USER_EVENT_LIKE_ACTIVITY, args))
                .on(START_LIVE_STREAM, (args) -> callListener(reference, START_LIVE_STREAM, args))
                .on(STOP_LIVE_STREAM, (args) -> callListener(reference, STOP_LIVE_STREAM, args))
                .on(LIVE_CONFIG_INSERT, (args) -> callListener(reference, LIVE_CONFIG_INSERT, args))
                .on(LIVE_CONFIG_UPDATE, (args) -> callListener(reference, LIVE_CONFIG_UPDATE, args))
                .on(USER_EVENT_COMMENT_ACTIVITY, (args) -> callListener(reference, USER_EVENT_COMMENT_ACTIVITY, args))
                .on(USER_EVENT_NEW_MESSAGE, (args) -> callListener(reference, USER_EVENT_NEW_MESSAGE, args))
                .on(USER_UPDATED_MESSAGE, (args) -> callListener(reference, USER_UPDATED_MESSAGE, args))
                .on(USER_DELETED_MESSAGE, (args) -> callListener(reference, USER_DELETED_MESSAGE, args))
                .on(USER_EVENT_UNSEEN_CHANNEL, (args) -> callListener(reference, USER_EVENT_UNSEEN_CHANNEL, args))
                .on(USER_EVENT_NEW_NOTIFICATION, (args) -> callListener(reference, USER_EVENT_NEW_NOTIFICATION, args))
                .on(DELETE_ACTIVITY, (args) -> callListener(reference, DELETE_ACTIVITY, args))
                .on(SELFIE_CONTEST_VOTE, (args) -> callListener(reference, SELFIE_CONTEST_VOTE, args))
                .on(SELFIE_CONTEST_UN_VOTE, (args) -> callListener(reference, SELFIE_CONTEST_UN_VOTE, args))
                .on(SELFIE_CONTEST_UPLOAD_PHOTO, (args) -> callListener(reference, SELFIE_CONTEST_UPLOAD_PHOTO, args))
                .on(COMPLETE_CHALLENGE_CONTEST, (args) -> callListener(reference, COMPLETE_CHALLENGE_CONTEST, args))
                .on(COMPLETE_CHALLENGE, (args) -> callListener(reference, COMPLETE_CHALLENGE, args))
                .on(COMPLETE_CHALLENGE_STEP, (args) -> callListener(reference, COMPLETE_CHALLENGE_STEP, args))
                .on(REDEEM_CHALLENGE, (args) -> callListener(reference, REDEEM_CHALLENGE, args))
                .on(REDEEM_STEP, (args) -> callListener(reference, REDEEM_STEP, args))
                .on(REDEEM_BADGE, (args) -> callListener(reference, REDEEM_BADGE, args))
                .on(APP_SHARING_CONTEST, (args) -> callListener(reference, APP_SHARING_CONTEST, args))
                .on(CLOSE_APP_SHARING_CONTEST, (args) -> callListener(reference, CLOSE_APP_SHARING_CONTEST, args))
                .on(SELFIE_CONTEST_DELETE_PHOTO, (args) -> callListener(reference, SELFIE_CONTEST_DELETE_PHOTO, args))
                .on(SELFIE_CONTEST_REPORT_PHOTO, (args) -> callListener(reference, SELFIE_CONTEST_REPORT_PHOTO, args))
                .on(CHAT_DELETE_ROOM_EVENT, (args) -> callListener(reference, CHAT_DELETE_ROOM_EVENT, args))
                .on(CHAT_CREATE_ROOM_EVENT, (args) -> callListener(reference, CHAT_CREATE_ROOM_EVENT, args))
        ;
        // Win-badge is the only name guarded against double registration: if any handler is
        // already attached, even one from an earlier call with another listener, none is added,
        // and badges keep going to that earlier listener until offBadgesEvent or disconnect
        // removes it.
        boolean isListenWin = socket.hasListeners(WIN_BADGE);
        if (!isListenWin) {
            socket.on(WIN_BADGE, (args) -> callListener(reference, WIN_BADGE, args));
        }
        socket.connect();
    }

    /**
     * Maps one event name to one typed callback. The listener is fetched once and the method
     * returns early if it has been collected. Each branch parses args with fromJson, which yields
     * null unless args[0] is a JSONObject; some branches check that result before calling the
     * listener, while others pass it on as is or read its fields directly, so those rely on the
     * server sending an object payload.
     */
    private void callListener(WeakReference<SocketManagerListener> reference, String action, Object[] args) {
        SocketManagerListener listener = reference.get();
        if (listener == null) {
            return;
        }
        switch (action) {
            case USER_EVENT_NEW_ACTIVITY:
                Timber.d("onNewActivityEvent");
                // The parsed item is passed even when null, leaving null handling to the listener.
                listener.onNewActivityEvent(fromJson(ActivityItem.class, args));
                break;
            case USER_UPDATED_MESSAGE:
                Timber.d("onNewActivityEvent");
                // Updated and deleted messages share the UpdateItem model; only the callback
                // differs.
                listener.updateMessage(fromJson(UpdateItem.class, args));
                break;
            case USER_DELETED_MESSAGE:
                Timber.d("onNewActivityEvent");
                listener.deleteMessage(fromJson(UpdateItem.class, args));
                break;
            case USER_EVENT_LIKE_ACTIVITY:
                Timber.d("onLikeEvent");
                LikeEvent likeEvent = fromJson(LikeEvent.class, args);
                // A like is forwarded only when parsing produced an object.
                if (likeEvent != null) {
                    listener.onLikeEvent(likeEvent);
                }
                break;
            case START_LIVE_STREAM:
                Timber.d("onLiveStreamEvent");
                Log.e("onLiveStreamEvent", "" + args);
                // Start and stop both parse LiveStreamEvent; start goes to onLiveStreamEvent and
                // stop to onLiveStreamStopEvent, each only for a non-null result.
                LiveStreamEvent liveStreamEvent = fromJson(LiveStreamEvent.class, args);
                if (liveStreamEvent != null) {
                    listener.onLiveStreamEvent(liveStreamEvent);
                }
                break;
            case STOP_LIVE_STREAM:
                Timber.d("onLiveStreamEvent");
                Log.e("onLiveStreamEvent", "" + args);
                LiveStreamEvent streamEvent = fromJson(LiveStreamEvent.class, args);
                if (streamEvent != null) {
                    listener.onLiveStreamStopEvent(streamEvent);
                }
                break;

            case LIVE_CONFIG_INSERT:
                Timber.d("onLiveStreamEvent");
                Log.e("onLiveConfigInsert", "" + args);
                // Insert and update both parse LiveStreamConfig and, like the stream events, are
                // forwarded only when non-null.
                LiveStreamConfig liveConfigInsert = fromJson(LiveStreamConfig.class, args);
                if (liveConfigInsert != null) {
                    listener.onLiveConfigInsert(liveConfigInsert);
                }
                break;
            case LIVE_CONFIG_UPDATE:
                Timber.d("onLiveStreamEvent");
                Log.e("onLiveConfigUpdate", "" + args);
                LiveStreamConfig liveConfigUpdate = fromJson(LiveStreamConfig.class, args);
                if (liveConfigUpdate != null) {
                    listener.onLiveConfigUpdate(liveConfigUpdate);
                }
                break;
            case USER_EVENT_COMMENT_ACTIVITY:
                Timber.d("onCommentEvent");
                listener.onCommentEvent(fromJson(CommentEvent.class, args));
                break;
            case USER_EVENT_NEW_MESSAGE:
                Timber.d("onNewMessage");
                listener.onNewMessage(fromJson(NewChatMessageEvent.class, args));
                break;
            case USER_EVENT_UNSEEN_CHANNEL:
                Timber.d("onNewUnseenChannel");
                // The payload is not read; the callback takes no arguments.
                listener.onNewUnseenChannel();
                break;
            case USER_EVENT_NEW_NOTIFICATION:
                Timber.d("onNewNotification");
                NewNotificationEvent notificationEvent = fromJson(NewNotificationEvent.class, args);
                // Notifications whose type field t equals the SELFIE_WIN_HAS_BADGE value are
                // dropped here and every other type reaches onNewNotification; reading t needs a
                // parsed object.
                if (notificationEvent.t != NotificationResourceType.SELFIE_WIN_HAS_BADGE.getValue()
                        ) {
                    listener.onNewNotification(notificationEvent);
                }
                break;
            case DELETE_ACTIVITY:
                Timber.d("onDeleteActivity");
                DeleteActivityEvent activityEvent = fromJson(DeleteActivityEvent.class, args);
                // Only the deleted activity id is forwarded. The same event name can also carry a
                // handler from connect(DeleteActivityListener), in which case both listeners
                // receive it.
                reference.get().onDeleteActivity(activityEvent.deleted_activity_id);
                break;
            case SELFIE_CONTEST_VOTE:
                Timber.d("onVote");
                // Vote and un-vote share onVote and VoteEventModel; the event name passed first
                // tells them apart.
                reference.get().onVote(SELFIE_CONTEST_VOTE, fromJson(VoteEventModel.class, args));
                break;
            case SELFIE_CONTEST_UN_VOTE:
                Timber.d("onUnVote");
                reference.get().onVote(SELFIE_CONTEST_UN_VOTE, fromJson(VoteEventModel.class, args));
                break;
            case SELFIE_CONTEST_UPLOAD_PHOTO:
                Timber.d("onUpLoadPhoto");
                // The event name is passed along with the upload model, following the same pattern
                // as onVote.
                reference.get().onUploadPhoto(SELFIE_CONTEST_UPLOAD_PHOTO, fromJson
                        (UploadPhotoEventModel.class, args));
                break;
            case APP_SHARING_CONTEST:
                Timber.d("onSharing Contest");
                reference.get().onHaveSharingUser(fromJson(AppSharingContestEvent.class, args));
                break;
            case CLOSE_APP_SHARING_CONTEST:
                Timber.d("onClose App Sharing Contest");
                reference.get().onCloseSharingContest(fromJson(CloseAppSharingContestEvent.class, args));
                break;
            case COMPLETE_CHALLENGE_CONTEST:
                Timber.d("complete challenge contest");
                reference.get().onCompleteChallengContest(fromJson(CompleteChallengeContest.class, args));
                break;
            case COMPLETE_CHALLENGE:
                Timber.d("complete challenge");
                reference.get().onCompleteChallenge(fromJson(CompleteChallenge.class, args));
                break;
            case COMPLETE_CHALLENGE_STEP:
                Timber.d("complete challenge step");
                reference.get().onCompleteChallengeStep(fromJson(CompleteStep.class, args));
                break;
            case REDEEM_CHALLENGE:
                Timber.d("redeem challenge");
                reference.get().onRedeemChallenge(fromJson(RedeemChallenge.class, args));
                break;
            case REDEEM_STEP:
                Timber.d("redeem step");
                reference.get().onRedeemStep(fromJson(RedeemStep.class, args));
                break;
            case REDEEM_BADGE:
                Timber.d("redeem badge");
                reference.get().onRedeemBadge(fromJson(RedeemBadge.class, args));
                break;
            case WIN_BADGE:
                Timber.d("win badge");
                WinBadge win = fromJson(WinBadge.class, args);
                // This log uses a default Gson, so unlike fromJson it also writes fields declared
                // final.
                Timber.e("----------> WIN BADGE:  " + new Gson().toJson(win));
                // The badge's type string picks the callback: "normal", "action" and "others" each
                // go to their own listener method, and any other value is not handed to the
                // listener at all but stored through saveBadge.
                switch (win.type) {
                    case "normal":
                        reference.get().onNormalWinBadge(win);
                        break;
                    case "action":
                        reference.get().onActionWinBadge(win);
                        break;
                    case "others":
                        reference.get().onOthersWinBadge(win);
                        break;
                    default:
                        saveBadge(win);
                        break;
                }
                break;
            case SELFIE_CONTEST_DELETE_PHOTO:
                // Delete and report both reuse VoteEventModel as their payload model.
                reference.get().deletePhoto(fromJson(VoteEventModel.class, args));
                break;
            case SELFIE_CONTEST_REPORT_PHOTO:
                reference.get().reportPhoto(fromJson(VoteEventModel.class, args));
                break;
            case CHAT_CREATE_ROOM_EVENT:
                Timber.d("create-room");
                // Room creation payloads come in two shapes. In the flat shape room_id is at the
                // top level; the first of last_messages becomes the event message and, if that
                // message has no user, it takes the room's first user.
                ChatRoomItem item = fromJson(ChatRoomItem.class, args);
                Intent intent = new Intent();
                NewChatMessageEvent event = new NewChatMessageEvent();
                event.room_id = item.room_id;
                event.user_id = item.owner;
                if (item.last_messages != null && item.last_messages.size() > 0) {
                    event.message = item.last_messages.get(0);
                    if (event.message.user == null && item.users != null && item.users.size() > 0)
                        event.message.user = item.users.get(0);
                }
                // A null room_id means the nested shape: the same args are parsed again as
                // ChatRoomItemMTResponse and room id, owner, t, id and first message come from its
                // room field. Here the room's first user replaces the message user whenever the
                // user list is non-empty, whereas the flat shape fills it only when missing.
                if (item.room_id == null) {
                    ChatRoomItemMTResponse response = fromJson(ChatRoomItemMTResponse.class, args);
                    event.room_id = response.room.room_id;
                    event.user_id = response.room.owner;
                    event.t = response.t;
                    event.id = response.id;
                    if (response.room.last_messages != null && !response.room.last_messages.isEmpty()) {
                        event.message = response.room.last_messages.get(0);
                        if (response.room.users != null && !response.room.users.isEmpty()) {
                            event.message.user = response.room.users.get(0);
                        }
                    }
                }

                intent.putExtra("chat_message", Parcels.wrap(event));
                intent.setAction("com.belredex.allysian.new.message");
                // A created room is delivered through onNewMessage as a NewChatMessageEvent whose
                // user_id is the room owner.
                listener.onNewMessage(event);
                break;
            case CHAT_DELETE_ROOM_EVENT:
                Timber.d("delete-room");
                ChatRoomItem deletedRoom = fromJson(ChatRoomItem.class, args);
                // When the flat payload has no action_user, one is created and only its user_id is
                // copied from the nested response's user field; the other fields of that
                // UserEntity keep their defaults.
                if (deletedRoom.action_user == null) {
                    deletedRoom.action_user = new UserEntity();
                    ChatRoomItemMTResponse response = fromJson(ChatRoomItemMTResponse.class, args);
                    deletedRoom.action_user.user_id = response.user.user_id;
                }
                listener.onDeleteRoomEvent(deletedRoom);
                break;
        }
    }

    /**
     * Stores a badge whose type matched none of the listener branches. A new repository and
     * SaveBadgeId use case are built on every call and nothing is kept in fields; the
     * DefaultSubscriber means no result is handled here.
     */
    private void saveBadge(WinBadge badge) {
        final BadgesDataRepository repository = new BadgesDataRepository(new BadgeDataStoreFactory(
                context));
        SaveBadgeId saveBadgeId = new SaveBadgeId(badge, repository, new JobExecutor(), new UIThread());
        saveBadgeId.execute(new DefaultSubscriber());
    }

    /**
     * Subscribes a chat screen to room-level events. The weak reference is resolved at once, so
     * the handlers capture the listener itself and keep it reachable while registered; apart from
     * the message name, which offUserEvents also clears, only disconnect removes these handlers.
     */
    public void connect(ChatEventListener listener) {
        initialize();

        ChatEventListener reference = new WeakReference<>(listener).get();

        if (socket != null) {
            // New message, snooze and clear-snooze events hand the listener only a name string;
            // their payloads are not read.
            socket.on(CHAT_LEAVE_ROOM_EVENT, args -> {
                ChatLeaveRoomEvent data = fromJson(ChatLeaveRoomEvent.class, args);
                reference.onLeaveEvent(data.user, data.room);
            }).on(CHAT_DELETE_ROOM_EVENT, args -> {
                // Room deletion is also handled by connect(SocketManagerListener), so both
                // listeners see it; this path passes the flat model without the action_user
                // fallback used there.
                ChatRoomItem data = fromJson(ChatRoomItem.class, args);
                reference.onDeleteRoomEvent(data);
            }).on(USER_EVENT_NEW_MESSAGE, args -> reference.onNewChatRoomEvent(USER_EVENT_NEW_MESSAGE))
                    .on(CHAT_SNOOZE_MESSAGE, args -> reference.onNewChatRoomEvent(CHAT_SNOOZE_MESSAGE))
                    .on(CHAT_UNSNOOZE_MESSAGE, args -> reference.onNewChatRoomEvent(CHAT_SNOOZE_MESSAGE))
                    .on(CHAT_READ_ROOM, args -> {
                        ChatReadRoomEvent data = fromJson(ChatReadRoomEvent.class, args);
                        reference.onReadRoomEvent(data);
                    }).on(CHAT_ADD_PARTICIPANT, args -> {
                ParticipantRoomEvent data = fromJson(ParticipantRoomEvent.class, args);
                reference.onAddParticipantEvent(data);
            }).on(CHAT_REMOVE_PARTICIPANT, args -> {
                ParticipantRoomEvent data = fromJson(ParticipantRoomEvent.class, args);
                reference.onRemoveParticipantEvent(data);
            }).on(CHAT_LOCK_ROOM, args -> {
                LockChat data = fromJson(LockChat.class, args);
                reference.onLockChat(data);
            }).on(CHAT_UNLOCK_ROOM, args -> {
                LockChat data = fromJson(LockChat.class, args);
                reference.onUnLockChat(data);
            }).on(CHAT_CLEAR_HISTORY, args -> {
                ChatClearHistoryEvent model = fromJson(ChatClearHistoryEvent.class, args);
                // The clear-history payload is split into user id, room and unseen count before
                // the callback.
                reference.onClearHistoryEvent(model.user_id, model.room, model.unseen_count);
            }).on(CHAT_CREATE_ROOM_EVENT, args -> {
                ChatRoomItem data = fromJson(ChatRoomItem.class, args);
                reference.onCreateRoomEvent(data);
            });

            socket.connect();
        }
    }

    /**
     * All four white-label change names route to updateWL with the same listener, which the
     * lambdas hold directly; offUpdateWL is the matching removal.
     */
    public void connect(UpdateWLListener listener) {
        initialize();

        if (socket != null) {
            socket.on(UPDATE_WHITE_LABEL_SETTING, (args) -> updateWL(args, listener))
                    .on(UPDATE_WHITE_LABEL_SETTING_MOBILE, (args) -> updateWL(args, listener))
                    .on(UPDATE_WHITE_LABEL_USER_ENV, (args) -> updateWL(args, listener))
                    .on(UPDATE_WHITE_LABEL_ACTION_CHANGE, (args) -> updateWL(args, listener));
            socket.connect();
        }
    }

    public void connect(AdminRightsListener listener) {
        initialize();

        if (socket != null) {
            // There is no dedicated off method for this name, so the handler and its listener stay
            // until disconnect.
            socket.on(ADMIN_RIGHTS_CHANGED, (args) -> updateAdminRights(args, listener));
            socket.connect();
        }
    }

    public void connect(LocationSocketListener listener) {
        initialize();

        if (socket != null) {
            // As with admin rights, only disconnect removes this handler.
            socket.on(GET_LOCATION_EVENT, (args) -> getLocation(args, listener));
            socket.connect();
        }
    }

    /**
     * Reads a task completion id and the special_user number from the first argument when it is a
     * JSONObject; other payload types and empty arrays are ignored without a log. optInt gives 0
     * when special_user is absent, so a payload holding only task_completion_id "t1" produces
     * LocationEvent("t1", 0).
     */
    private void getLocation(Object[] args,
                             LocationSocketListener listener) {
        if (args.length > 0) {
            LocationSocketListener reference = new WeakReference<>(listener).get();
            if (args[0] instanceof JSONObject) {
                JSONObject object = (JSONObject) args[0];
                // With a null fallback a missing key yields null, which TextUtils.isEmpty treats
                // as empty, sending control to the error log.
                String taskCompletionId = object.optString("task_completion_id", null);
                Integer specialUser = object.optInt("special_user");
                if (listener != null && !TextUtils.isEmpty(taskCompletionId)) {
                    reference.getLocationEvent(new LocationEvent(taskCompletionId, specialUser));
                } else {
                    Timber.e("Listener or taskCompletionId --- null");
                }
            }
        }
    }

    /**
     * Forwards the user_id of the first JSONObject argument to adminRightsChanged; a missing or
     * empty id only logs an error.
     */
    private void updateAdminRights(Object[] args,
                                   AdminRightsListener listener) {
        if (args.length > 0) {
            AdminRightsListener reference = new WeakReference<>(listener).get();
            if (args[0] instanceof JSONObject) {
                JSONObject object = (JSONObject) args[0];
                String userID = object.optString("user_id", null);
                if (listener != null && !TextUtils.isEmpty(userID)) {
                    reference.adminRightsChanged(userID);
                } else {
                    Timber.e("Listener or userID --- null");
                }
            }
        }
    }

    /**
     * Decides whether a white-label change concerns the environment currently shown. The local id
     * comes from the static presenter on WhiteLabelSettingActivity and stays null when no
     * presenter or user env is set. For a JSONObject payload onUpdate fires when
     * StringUtil.isEmptyString holds for either id or both ids are equal: local "e1" with payload
     * "e1" fires, with payload "e2" it does not. A String payload fires onUpdate without any
     * comparison.
     */
    private void updateWL(Object[] args,
                          UpdateWLListener listener) {
        String user_env_id = null;
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null &&
                WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv() != null) {
            user_env_id = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv().user_env_id;
        }
        if (args.length > 0) {
            UpdateWLListener reference = new WeakReference<>(listener).get();
            if (args[0] instanceof JSONObject) {
                JSONObject object = (JSONObject) args[0];
                String userEnvId = object.optString("user_env_id", null);
                if (reference != null && (StringUtil.isEmptyString(user_env_id) || StringUtil.isEmptyString(userEnvId) || userEnvId.equals(user_env_id))) {
                    reference.onUpdate();
                }
            }
            else if (args[0] instanceof String) {
                reference.onUpdate();
            }
        }
    }

    /**
     * Comment events for a post screen; the listener is captured directly, and
     * offPostDetailListener removes these three names.
     */
    public void connect(PostDetailListener listener) {
        initialize();
        if (socket != null) {
            PostDetailListener reference = new WeakReference<>(listener).get();
            socket.on(DELETE_COMMENT, args -> {
                Timber.d(DELETE_COMMENT);
                DeleteCommentEvent data = fromJson(DeleteCommentEvent.class, args);
                reference.onDeleteCommentEvent(data);

            }).on(EDIT_COMMENT, args -> {
                Timber.d(EDIT_COMMENT);
                EditCommentEvent data = fromJson(EditCommentEvent.class, args);
                reference.onEditCommentEvent(data);
            }).on(HIDE_CONTENT, args -> {
                HideCommentEvent data = fromJson(HideCommentEvent.class, args);
                // Only the user id of the hide-user-content payload reaches the listener.
                reference.onHideUserContent(data.user_id);
            });
            socket.connect();
        }
    }

    /**
     * Removes the delete-comment, edit-comment and hide-user-content handlers.
     */
    public void offPostDetailListener() {
        if (socket != null) {
            socket.off(DELETE_COMMENT);
            socket.off(EDIT_COMMENT);
            socket.off(HIDE_CONTENT);
        }
    }

    /**
     * Parses only the first argument and only when it is a JSONObject, via its toString; further
     * arguments are ignored and any other type, a String or an empty array, yields null. Gson
     * parse errors are not caught here and propagate out of the calling handler.
     */
    private <T> T fromJson(Class<T> classOfT, Object... json) {
        if (json.length > 0 && json[0] instanceof JSONObject) {
            return gson.fromJson(json[0].toString(), classOfT);
        }
        return null;
    }

    /**
     * off() with no arguments drops every handler for every event, including those added by other
     * overloads and the security handlers. The Socket object is dropped, so the next initialize
     * builds a new one.
     */
    public void disconnect() {
        if (socket != null) {
            socket.disconnect();
            socket.off();
            socket = null;
        }
    }

    /**
     * Behaves like disconnect when a socket exists and does nothing otherwise.
     */
    public void destroy() {
        if (socket != null) {
            disconnect();
            socket = null;
        }
    }

    /**
     * Removes all four white-label events.
     */
    public void offUpdateWL() {
        if (socket != null) {
            socket.off(UPDATE_WHITE_LABEL_SETTING);
            socket.off(UPDATE_WHITE_LABEL_SETTING_MOBILE);
            socket.off(UPDATE_WHITE_LABEL_USER_ENV);
            socket.off(UPDATE_WHITE_LABEL_ACTION_CHANGE);
        }
    }

    /**
     * Removes only the updated and deleted message handlers, for every listener that registered
     * them; the other SocketManagerListener events keep flowing.
     */
    public void offConversationEvents() {
        if (socket != null) {
            socket.off(USER_DELETED_MESSAGE);
            socket.off(USER_UPDATED_MESSAGE);
        }
    }

    /**
     * Removes five feed and message names from the socket, which also silences the message handler
     * added by connect(ChatEventListener); live stream, contest, challenge, room and
     * delete-activity handlers stay.
     */
    public void offUserEvents() {
        if (socket != null) {
            socket.off(USER_EVENT_NEW_MESSAGE);
            socket.off(USER_EVENT_NEW_ACTIVITY);
            socket.off(USER_EVENT_NEW_NOTIFICATION);
            socket.off(USER_EVENT_COMMENT_ACTIVITY);
            socket.off(USER_EVENT_LIKE_ACTIVITY);
        }
    }

    /**
     * Delete-activity handler behind a weak reference, so the event is ignored once the listener
     * is collected; parsing happens before that check and reads deleted_activity_id from the
     * result.
     */
    public void connect(DeleteActivityListener listener) {
        initialize();

        if (socket != null) {
            final WeakReference<DeleteActivityListener> reference = new WeakReference<>(listener);
            socket.on(DELETE_ACTIVITY, (args) -> {
                DeleteActivityEvent data = fromJson(DeleteActivityEvent.class, args);
                if (reference != null && reference.get() != null) {
                    reference.get().onDeleteActivity(data.deleted_activity_id);
                }
            });

            socket.connect();
        }
    }

    /**
     * False before setup has built a socket and while a built socket is not yet, or no longer,
     * connected.
     */
    public boolean connected(){
        return socket != null && socket.connected();
    }

    /**
     * Afterwards win-badge has no handler, so the next connect(SocketManagerListener) passes its
     * hasListeners check and registers one for its own listener.
     */
    public void offBadgesEvent() {
        if (socket != null) {
            socket.off(WIN_BADGE);
            socket.off(REDEEM_BADGE);
        }
    }

    /**
     * Installs force-logout and force-reload-wall handlers only where that name has none yet, and
     * returns just the handlers this call added, keyed by name. A second call while the first
     * call's handlers remain returns an empty map, as does a call with no socket, and passing such
     * a map to disconnect removes nothing.
     */
    public Map<String, Emitter.Listener> connect(MainActivity.UserSecurityListener listener) {
        initialize();

        Map<String, Emitter.Listener> listeners = new HashMap<>();

        if (socket != null) {
            if (!socket.hasListeners(FORCE_LOGOUT)) {
                Emitter.Listener onForceLogout = new Emitter.Listener() {
                    @Override
                    public void call(final Object... args) {
                        listener.onForceLogoutEvent();
                    }
                };

                socket.on(FORCE_LOGOUT, onForceLogout);

                listeners.put(FORCE_LOGOUT, onForceLogout);
            }

            if (!socket.hasListeners(FORCE_RELOAD_WALL)) {
                Emitter.Listener onForceReloadWall = new Emitter.Listener() {
                    @Override
                    public void call(final Object... args) {
                        listener.onForceReloadEvent();
                    }
                };

                socket.on(FORCE_RELOAD_WALL, onForceReloadWall);

                listeners.put(FORCE_RELOAD_WALL, onForceReloadWall);
            }

            socket.connect();
        }

        return listeners;
    }

    /**
     * Removes each handler by identity, leaving other handlers on the same names in place, then
     * empties the caller's map even when no socket exists, so the same map cannot be used to
     * remove them again.
     */
    public void disconnect(Map<String, Emitter.Listener> listeners) {
        if (socket != null) {
            for (Map.Entry<String, Emitter.Listener> entry : listeners.entrySet()) {
                socket.off(entry.getKey(), entry.getValue());
            }
        }

        listeners.clear();
    }
}
