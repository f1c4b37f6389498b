package com.belredex.allysian.data.api.models;

/**
 * image_id is the stored asset; a true status with no id still counts as failed.
 */
public class ResizeImageResponse {
    private boolean image_status;
    private int image_id;

    public boolean isImageStatus() {
        return image_status;
    }

    public int getImageId() {
        return image_id;
    }
}
