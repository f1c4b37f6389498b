package com.belredex.allysian.data.api.models;

import java.util.List;

public class DeleteTagRequest {
    public List<String> tags;

    public DeleteTagRequest(List<String> tags) {
        this.tags = tags;
    }
}
