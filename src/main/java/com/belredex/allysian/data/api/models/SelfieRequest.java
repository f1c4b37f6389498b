package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Posts a photo task (selfie) or plain tasks as done.
 */
public class SelfieRequest {
    public String user_id;
    public String preresized_asset;
    public List<String> tasks;
    public List<PhotoTask> photo_tasks;

    public static class PhotoTask {
        public int task_type_id;
    }
}
