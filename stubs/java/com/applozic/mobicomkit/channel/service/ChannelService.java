// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.channel.service;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.feed.ChannelFeed;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.channel.ChannelUserMapper;

import java.util.ArrayList;
import java.util.List;

/** Reads and changes the channels of the in-memory store. */
public class ChannelService {
    private static final ChannelService INSTANCE = new ChannelService();

    public static ChannelService getInstance(Context context) {
        return INSTANCE;
    }

    public Channel getChannelByChannelKey(Integer key) {
        return ChatStore.get().channel(key);
    }

    public Channel getChannelInfo(Integer key) {
        return ChatStore.get().channel(key);
    }

    public List<Channel> getChannelList() {
        return ChatStore.get().channels();
    }

    public List<ChannelUserMapper> getListOfUsersFromChannelUserMapper(Integer key) {
        return ChatStore.get().members(key);
    }

    public List<ChannelFeed> getGroupInfoFromClientGroupIds(List<String> clientGroupIds) {
        List<ChannelFeed> feeds = new ArrayList<>();
        for (Channel channel : ChatStore.get().channels()) {
            if (clientGroupIds.contains(channel.getClientGroupId())) feeds.add(new ChannelFeed(channel));
        }
        return feeds;
    }

    /** Nothing to fetch; tells the listener that channels may have changed. */
    public void syncChannels(boolean isMetadataUpdate) {
        ChatStore.get().channelsChanged();
    }

    public void addMemberToChannelProcess(Integer key, String userId) {
        if (ChatStore.get().setMember(key, userId, true)) tellServer(key, userId);
    }

    public void removeMemberFromChannelProcess(Integer key, String userId) {
        if (ChatStore.get().setMember(key, userId, false)) tellServer(key, userId);
    }

    /** The chat service tells the app server of the member change (outside the store's lock). */
    private static void tellServer(Integer key, String userId) {
        java.util.function.BiConsumer<Integer, String> server = ChatStore.get().server;
        if (server != null) server.accept(key, userId);
    }
}
