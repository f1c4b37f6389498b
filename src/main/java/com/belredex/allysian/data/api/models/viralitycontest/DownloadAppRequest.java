package com.belredex.allysian.data.api.models.viralitycontest;

public class DownloadAppRequest {
    public String refer_id;
}
