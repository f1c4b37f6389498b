// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.channel.database;

import android.content.ContentValues;
import android.content.Context;

import com.applozic.mobicommons.people.channel.Channel;
import com.google.gson.Gson;

/** Row values for the "channel" table of MobiComDatabaseHelper. */
public class ChannelDatabaseService {
    private static final ChannelDatabaseService INSTANCE = new ChannelDatabaseService();

    public static ChannelDatabaseService getInstance(Context context) {
        return INSTANCE;
    }

    public ContentValues prepareChannelValues(Channel channel) {
        ContentValues values = new ContentValues();
        values.put("channelKey", channel.getKey());
        values.put("clientGroupId", channel.getClientGroupId());
        values.put("channelName", channel.getName());
        values.put("adminId", channel.getAdminKey());
        values.put("type", channel.getType());
        values.put("userCount", channel.getUserCount());
        values.put("channelMetadata", new Gson().toJson(channel.getMetadata()));
        values.put("notificationAfterTime", channel.getNotificationAfterTime());
        values.put("deletedAtTime", channel.getDeletedAtTime());
        return values;
    }
}
