package com.belredex.allysian.data.api.models;

public class UploadAssetResponse {
    public ChatMessageAsset asset;
}
