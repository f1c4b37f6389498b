package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Puts every listed user under every listed private tag.
 */
public class AssignTagsRequest {
    public List<String> users;
    public List<String> tags;

    public AssignTagsRequest(List<String> users, List<String> tags) {
        this.users = users;
        this.tags = tags;
    }
}
