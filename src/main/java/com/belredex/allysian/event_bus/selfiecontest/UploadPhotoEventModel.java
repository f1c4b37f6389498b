package com.belredex.allysian.event_bus.selfiecontest;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.entities.UserEntity;

/**
 * Socket payload of upload-selfie-photo: the new photo of contest id and its author.
 */
public class UploadPhotoEventModel {
    public String id;
    public SelfieContestPhoto photo;
    public UserEntity user;
}
