package com.belredex.allysian.data.api.models;

/**
 * Removes one user from one tag.
 */
public class UnassignTagRequest extends BaseRequest {
    public String user_id;
    public int tag_id;

    public UnassignTagRequest(String user_id, int tag_id) {
        this.user_id = user_id;
        this.tag_id = tag_id;
    }
}
