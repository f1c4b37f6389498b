package com.belredex.allysian.data.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The post a notification points at: a channel post (channel set) or a training lesson.
 */
public class PostItem {
    @SerializedName("channel_id")
    public String channelId;
    @SerializedName("channel_title")
    public String channelTitle;
    @SerializedName("level_id")
    public String levelId;
    @SerializedName("tier_id")
    public String tierId;
    @SerializedName("tier_title")
    public String tierTitle;
}
