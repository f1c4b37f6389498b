package com.belredex.allysian.live_stream.model;

import com.google.gson.annotations.SerializedName;

/**
 * The stream record the server created when a broadcast started.
 */
public class LiveStreamResponseBean {
    private int id;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("admin_id")
    private String adminId;

    public int getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getAdminId() {
        return adminId;
    }
}
