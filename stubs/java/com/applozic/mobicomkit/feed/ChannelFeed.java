// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.feed;

import com.applozic.mobicommons.people.channel.Channel;

import java.io.Serializable;

/** A channel's info as the service reports it. */
public class ChannelFeed implements Serializable {
    private final Integer id;
    private final String clientGroupId;
    private final String name;
    private final String adminId;

    public ChannelFeed(Channel channel) {
        id = channel.getKey();
        clientGroupId = channel.getClientGroupId();
        name = channel.getName();
        adminId = channel.getAdminKey();
    }

    @Override
    public String toString() {
        return "ChannelFeed{id=" + id + ", clientGroupId=" + clientGroupId + ", name=" + name + ", adminId=" + adminId + "}";
    }
}
