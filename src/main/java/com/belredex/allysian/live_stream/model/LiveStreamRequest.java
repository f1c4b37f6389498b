package com.belredex.allysian.live_stream.model;

import java.util.List;

/**
 * Tags a finished broadcast with photo tasks.
 */
public class LiveStreamRequest {
    public String video_id;
    public List<PhotoTask> photo_tasks;

    public static class PhotoTask {
        public int task_type_id;
    }
}
