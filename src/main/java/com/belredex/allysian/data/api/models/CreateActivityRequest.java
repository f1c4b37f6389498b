package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Records task activities (verbs) for the user, with the object they refer to.
 */
public class CreateActivityRequest {
    public List<String> tasks;
    public Data data;

    public CreateActivityRequest(List<String> tasks, Data data) {
        this.tasks = tasks;
        this.data = data;
    }

    public static class Data {
        @SerializedName("channel_id")
        public String channelId;
        public String post_id;
        public String tier_id;
        public String level_id;
    }
}
