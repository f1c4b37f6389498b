package com.belredex.allysian.data.entities;

/**
 * The channel a notification points at.
 */
public class ChannelItem {
    public String channel_id;
}
