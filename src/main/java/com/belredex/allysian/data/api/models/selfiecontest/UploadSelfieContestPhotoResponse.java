package com.belredex.allysian.data.api.models.selfiecontest;

public class UploadSelfieContestPhotoResponse {
    public SelfieContestPhoto result;
}
