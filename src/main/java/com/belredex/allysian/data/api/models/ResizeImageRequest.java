package com.belredex.allysian.data.api.models;

public class ResizeImageRequest {
    public String image_name;
    public String image_path;

    public ResizeImageRequest(String image_name, String image_path) {
        this.image_name = image_name;
        this.image_path = image_path;
    }
}
