package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The parts of a Vimeo player config that are read: the progressive files and the video info.
 */
public class GetVimeoVideoConfigResponse {
    public Request request;
    public Video video;

    public static class Request {
        public Files files;
    }

    public static class Files {
        public List<Progressive> progressive;
    }

    public static class Progressive {
        public int height;
        public String url;
    }

    public static class Video {
        @SerializedName("share_url")
        public String shareUrl;
        public Thumbs thumbs;
    }

    public static class Thumbs {
        @SerializedName("base")
        public String thumbBase;
    }
}
