package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.ContentRequest;

import java.util.List;

public class PostCompleteContentRequest {
    public List<ContentRequest> contents;

    public PostCompleteContentRequest(List<ContentRequest> contents) {
        this.contents = contents;
    }
}
