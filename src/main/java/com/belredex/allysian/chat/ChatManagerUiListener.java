/*
 * Receives Applozic UI events for a ChatManager and mirrors them into local storage through its
 * chatInteractor, passing lock state, deletions and sync results to its ActionCallback. Text
 * messages are saved when sent, received or synced. A received message that carries chat_lock is
 * not saved; its lock state is merged into the stored channel metadata instead. A channel update
 * re-runs ChatManager.getChannels on a computation thread and then posts SyncCompletedEvent and
 * callbacks on the main thread. It reads ChatManager's package-level fields, so it must stay in
 * the same package.
 */
package com.belredex.allysian.chat;

import android.annotation.SuppressLint;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicomkit.listners.ApplozicUIListener;
import com.applozic.mobicommons.people.channel.Channel;
import com.belredex.allysian.event_bus.rxbus.events.SyncCompletedEvent;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class ChatManagerUiListener implements ApplozicUIListener {

    /**
     * Each subscribeOnEvents call creates a new listener bound to the same manager.
     */
    final ChatManager chatManager;

    ChatManagerUiListener(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onMessageSent(Message message) {

        // Messages with empty text or any metadata are not saved; this includes the lock notices
        // sent by updateChannelMetadata.
        if (message == null || message.getMessage().isEmpty() || !message.getMetadata().isEmpty())
            return;
        Timber.e("ChatManager onMessageSent: " + message.toString());
        chatManager.chatInteractor.saveConversation(message, chatManager.context);
    }

    @Override
    public void onMessageReceived(Message message) {

        if (message == null || message.getMessage().isEmpty() || !message.getMetadata().isEmpty()) {

            if (message != null && !message.getMetadata().isEmpty()) {

                // merge the lock state into the stored channel metadata
                if (message.getMetadata().containsKey("chat_lock")) {
                    Channel channel = ChannelService.getInstance(chatManager.context).getChannelByChannelKey(message.getGroupId());
                    Map<String, String> newMetadata = new HashMap<>();

                    // Stored metadata goes in first so that the message's keys override it. For
                    // example, stored chat_lock "true" and HIDE "true", merged with a message's
                    // chat_lock "false", gives chat_lock "false" and HIDE "true".
                    newMetadata.putAll(channel.getMetadata());
                    newMetadata.putAll(message.getMetadata());
                    channel.setMetadata(newMetadata);
                    chatManager.updateChannel(channel);

                    if (chatManager.callback != null) {
                        boolean isLocked = Boolean.valueOf(message.getMetadata().get("chat_lock"));
                        chatManager.callback.chatIsLocked(isLocked);
                    }
                }

            }
            return;
        }

        Timber.e("ChatManager onMessageReceived: " + message.toString());
        chatManager.chatInteractor.saveConversation(message, chatManager.context);
    }

    @Override
    public void onLoadMore(boolean loadMore) {
        Timber.e("ChatManager onLoadMore " + loadMore);
    }

    @Override
    public void onMessageSync(Message message, String key) {

        Timber.e("ChatManager onMessageSync: " + String.valueOf(message));

        // Unlike sent and received messages, synced messages are skipped only for chat_lock
        // metadata, so other metadata messages are saved here.
        if (message == null || message.getMessage().isEmpty() ||
                message.getMetadata().containsKey("chat_lock")) {
            return;
        }

        Timber.d("ChatManager onMessageSent: " + message.toString());
        chatManager.chatInteractor.saveConversation(message, chatManager.context);
    }

    @Override
    public void onMessageDeleted(String messageKey, String userId) {
        Timber.e("ChatManager onMessageDeleted messageKey=" + messageKey + " userId =" + userId);
    }

    @Override
    public void onMessageDelivered(Message message, String userId) {
        Timber.e("ChatManager onMessageDelivered userId=" + userId);
    }

    @Override
    public void onAllMessagesDelivered(String userId) {
        Timber.e("ChatManager onAllMessagesDelivered userId=" + userId);
    }

    @Override
    public void onAllMessagesRead(String userId) {
        Timber.e("ChatManager onAllMessagesRead userId=" + userId);
    }

    @Override
    public void onConversationDeleted(String userId, Integer channelKey, String clientGroupId) {
        Timber.e("ChatManager onConversationDeleted: userId = " +
                userId + " channelKey = " + channelKey);
        // The local copy is removed first and the UI is notified afterwards, so the UI reloads
        // data that no longer holds the conversation.
        this.chatManager.chatInteractor.deleteConversationWithUser(userId, channelKey);

        if (this.chatManager.callback != null) {
            this.chatManager.callback.deleteHistoryComplete();
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void onChannelUpdated() {
        Timber.e("ChatManager onChannelUpdated");

        final ChatManagerUiListener listener = this;

        // getChannels does database work and prunes conversationList, so it runs on the
        // computation scheduler; only the result handling returns to the main thread.
        Observable.fromCallable(() -> listener.chatManager.getChannels())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channels -> {

                    if (channels != null) {
                        Timber.e(">>> onChannelUpdated >>>>>>>>  " + channels.size());
                        listener.chatManager.bus.send(new SyncCompletedEvent());

                    } else {
                        Timber.e(">>> onChannelUpdated >>>>>>>>  " + String.valueOf(channels));
                    }

                    // syncComplete is sent after any successful run, and chatEmpty follows when
                    // the list is null or empty.
                    if (listener.chatManager.callback != null) {
                        listener.chatManager.callback.syncComplete();
                        if (channels == null || channels.isEmpty()) {
                            listener.chatManager.callback.chatEmpty();
                        }
                    }
                }, error -> {
                    if (listener.chatManager.callback != null) {
                        listener.chatManager.callback.syncError(error);
                    }
                    error.printStackTrace();
                });
    }

    @Override
    public void onConversationRead(String userId, boolean isGroup) {
        Timber.e("ChatManager onConversationRead: userId=" + userId + " isGroup=" + isGroup);
        // Passes the read state on to local storage, keyed by user id and whether it is a group.
        chatManager.chatInteractor.updateConversationReadStatus(userId, isGroup);
    }

    @Override
    public void onUserDetailUpdated(String userId) {
        Timber.e("ChatManager onUserDetailUpdated: userId=" + userId);
    }

    @Override
    public void onMessageMetadataUpdated(String keyString) {
        Timber.e("ChatManager onMessageMetadataUpdated: keyString=" + keyString);
    }

    @Override
    public void onMqttDisconnected() {

    }

    @Override
    public void onUpdateLastSeen(String clientGroupId) {

    }

    @Override
    public void onUpdateTypingStatus(String userId, String isTyping) {

    }

}
