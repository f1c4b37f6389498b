/*
 * Request body, extending BaseRequest, that pairs a list of user ids with the tag ids to assign to
 * them.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

public class AssignTagRequest extends BaseRequest {
    public List<Integer> tags;
    public List<String> users;

    public AssignTagRequest(List<String> users, List<Integer> tags) {
        this.tags = tags;
        this.users = users;
    }
}
