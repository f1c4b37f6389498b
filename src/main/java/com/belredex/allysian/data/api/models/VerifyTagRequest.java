package com.belredex.allysian.data.api.models;

/**
 * A code that unlocks a tag restricted by verification.
 */
public class VerifyTagRequest {
    public int tag_id;
    public String code;

    public VerifyTagRequest(int tag_id, String code) {
        this.tag_id = tag_id;
        this.code = code;
    }
}
