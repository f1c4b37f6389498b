// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicommons.people.channel;

/** One member of a channel. */
public class ChannelUserMapper {
    private final String userKey;

    public ChannelUserMapper(String userKey) {
        this.userKey = userKey;
    }

    public String getUserKey() {
        return userKey;
    }
}
