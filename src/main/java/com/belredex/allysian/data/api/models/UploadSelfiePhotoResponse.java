package com.belredex.allysian.data.api.models;

public class UploadSelfiePhotoResponse {
    public String image_name;
    public String image_path;
}
