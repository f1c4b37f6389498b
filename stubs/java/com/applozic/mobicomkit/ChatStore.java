// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.people.ChannelInfo;
import com.applozic.mobicomkit.listners.ApplozicUIListener;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.channel.ChannelUserMapper;
import com.applozic.mobicommons.people.contact.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Users, channels, members and messages of the stand-in chat service, kept in memory. Events go
 * to the registered listener (and to an open conversation screen) on the main thread. Messages
 * belong to the logged-in user and are dropped on logout; getTo() is the peer of a one-to-one chat.
 */
public final class ChatStore {
    private final Map<String, Contact> contacts = new HashMap<>();
    private final Map<Integer, Channel> channels = new LinkedHashMap<>();
    private final Map<Integer, List<String>> members = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Set<String> blocked = new HashSet<>();
    private Handler main;
    private ApplozicUIListener listener;
    private Runnable screen;
    private String me;
    /** The app server, which the chat service tells of each member that the SDK adds to or removes from a group. */
    public volatile java.util.function.BiConsumer<Integer, String> server;
    /** Group keys of the chat service are large numbers, unlike the app server's ids. */
    private int lastChannelKey = 10000;

    /** The store lives with the SDK's instance, so a new app process starts with an empty one. */
    public static ChatStore get() {
        return Applozic.getInstance(null).store;
    }

    public synchronized void login(User user) {
        Contact contact = contact(user.getUserId());
        contact.setDisplayName(user.getDisplayName());
        contact.setImageURL(user.getImageLink());
        me = user.getUserId();
    }

    public synchronized void logout() {
        me = null;
        messages.clear();
        blocked.clear();
    }

    public synchronized String currentUserId() {
        return me;
    }

    public synchronized Contact contact(String userId) {
        Contact contact = contacts.get(userId);
        if (contact == null) contacts.put(userId, contact = new Contact(userId));
        return contact;
    }

    public synchronized void setListener(ApplozicUIListener listener) {
        this.listener = listener;
    }

    public synchronized void setScreen(Runnable screen) {
        this.screen = screen;
    }

    public synchronized void send(Message message) {
        message.setKey(UUID.randomUUID().toString());
        message.setFrom(me);
        message.setCreatedAtTime(System.currentTimeMillis());
        messages.add(message);
        fire(l -> l.onMessageSent(message));
    }

    /** A message from another user to the logged-in one (from a push). */
    public synchronized void receive(Message message) {
        if (me == null || blocked.contains(message.getFrom())) return;
        if (message.getKey() == null) message.setKey(UUID.randomUUID().toString());
        if (message.getCreatedAtTime() == null) message.setCreatedAtTime(System.currentTimeMillis());
        if (!isGroup(message.getGroupId()) && TextUtils.isEmpty(message.getTo())) message.setTo(message.getFrom());
        messages.add(message);
        fire(l -> l.onMessageReceived(message));
    }

    /** The latest message of each conversation, newest first. */
    public synchronized List<Message> latestMessages() {
        Map<String, Message> last = new LinkedHashMap<>();
        for (Message m : messages) {
            String conversation = conversation(m.getGroupId(), m.getTo());
            last.remove(conversation);
            last.put(conversation, m);
        }
        List<Message> list = new ArrayList<>(last.values());
        Collections.reverse(list);
        return list;
    }

    public synchronized List<Message> messages(String userId, Integer groupId) {
        String conversation = conversation(groupId, userId);
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (conversation(m.getGroupId(), m.getTo()).equals(conversation)) list.add(m);
        }
        return list;
    }

    public synchronized void deleteConversation(String userId, Channel channel) {
        Integer key = channel == null ? null : channel.getKey();
        if (key == null && userId == null) return;
        String conversation = conversation(key, userId);
        messages.removeIf(m -> conversation(m.getGroupId(), m.getTo()).equals(conversation));
        String clientGroupId = channel == null ? null : channel.getClientGroupId();
        fire(l -> l.onConversationDeleted(key == null ? userId : null, key, clientGroupId));
    }

    /** Creates a channel with the logged-in user as admin and member; null when nobody is logged in. */
    public synchronized Channel createChannel(ChannelInfo info) {
        if (me == null) return null;
        Integer key = ++lastChannelKey;
        Channel channel = new Channel(key, String.valueOf(key), info.getGroupName(), me);
        channel.setType(info.getType());
        channel.setMetadata(new HashMap<>(info.getMetadata()));
        Set<String> ids = new LinkedHashSet<>();
        ids.add(me);
        ids.addAll(info.getGroupMemberList());
        for (ChannelInfo.GroupUser user : info.getUsers()) ids.add(user.getUserId());
        members.put(key, new ArrayList<>(ids));
        channel.setUserCount(ids.size());
        channels.put(key, channel);
        fire(ApplozicUIListener::onChannelUpdated);
        return channel;
    }

    /**
     * What the app's server does through the chat service's server API: a group of the given
     * members (the first one its admin), for whoever is logged in to see if among them.
     */
    public synchronized Channel serverGroup(String name, List<String> userIds, Map<String, String> metadata) {
        return serverGroup(++lastChannelKey, userIds.get(0), name, userIds, metadata);
    }

    /** The same (made anew) under a key the server gives it, with the given admin. */
    public synchronized Channel serverGroup(Integer key, String admin, String name, List<String> userIds, Map<String, String> metadata) {
        Channel channel = new Channel(key, String.valueOf(key), name, admin);
        channel.setType(Channel.GroupType.PUBLIC.getValue());
        channel.setMetadata(new HashMap<>(metadata));
        members.put(key, new ArrayList<>(new LinkedHashSet<>(userIds)));
        channel.setUserCount(members.get(key).size());
        channels.put(key, channel);
        fire(ApplozicUIListener::onChannelUpdated);
        return channel;
    }

    /** The server's leave (gone is false) or end (gone is true) of a group; null when unknown. */
    public synchronized Channel serverChange(String clientGroupId, String userId, boolean gone) {
        Channel channel = channelByClientId(clientGroupId);
        if (channel == null || channel.isDeleted()) return null;
        if (gone) {
            channel.setDeletedAtTime(System.currentTimeMillis());
            fire(ApplozicUIListener::onChannelUpdated);
        } else {
            setMember(channel.getKey(), userId, false);
        }
        return channel;
    }

    public synchronized Channel channelByClientId(String clientGroupId) {
        for (Channel channel : channels.values()) if (channel.getClientGroupId().equals(clientGroupId)) return channel;
        return null;
    }

    public synchronized Channel channel(Integer key) {
        return channels.get(key);
    }

    public synchronized List<Channel> channels() {
        return new ArrayList<>(channels.values());
    }

    public synchronized List<ChannelUserMapper> members(Integer key) {
        List<ChannelUserMapper> list = new ArrayList<>();
        List<String> ids = members.get(key);
        if (ids != null) {
            for (String id : ids) list.add(new ChannelUserMapper(id));
        }
        return list;
    }

    public synchronized boolean setMember(Integer key, String userId, boolean add) {
        List<String> ids = members.get(key);
        if (ids == null) return false;
        ids.remove(userId);
        if (add) ids.add(userId);
        channels.get(key).setUserCount(ids.size());
        fire(ApplozicUIListener::onChannelUpdated);
        return true;
    }

    /** Sets the name and/or merges the metadata of a channel; false when the key is unknown. */
    public synchronized boolean updateChannel(Integer key, String name, Map<String, String> metadata) {
        Channel channel = channels.get(key);
        if (channel == null) return false;
        if (name != null) channel.setName(name);
        if (metadata != null) {
            Map<String, String> merged = new HashMap<>(channel.getMetadata());
            merged.putAll(metadata);
            channel.setMetadata(merged);
        }
        fire(ApplozicUIListener::onChannelUpdated);
        return true;
    }

    public synchronized boolean muteChannel(Integer key, Long until) {
        Channel channel = channels.get(key);
        if (channel == null) return false;
        channel.setNotificationAfterTime(until);
        return true;
    }

    public synchronized void muteUser(String userId, long until) {
        contact(userId).setNotificationAfterTime(until);
    }

    public synchronized void block(String userId, boolean block) {
        if (block) blocked.add(userId);
        else blocked.remove(userId);
    }

    public synchronized void channelsChanged() {
        fire(ApplozicUIListener::onChannelUpdated);
    }

    private static boolean isGroup(Integer groupId) {
        return groupId != null && groupId != 0;
    }

    private static String conversation(Integer groupId, String userId) {
        return isGroup(groupId) ? "g" + groupId : "u" + userId;
    }

    private void fire(Event event) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            ApplozicUIListener l;
            Runnable s;
            synchronized (this) {
                l = listener;
                s = screen;
            }
            if (l != null) event.on(l);
            if (s != null) s.run();
        });
    }

    private interface Event {
        void on(ApplozicUIListener listener);
    }
}
