package com.belredex.allysian.data.api.models;

public class PostMyCommentRequest {
    public String user_id;
    public String post_id;
    public String text;

    public PostMyCommentRequest(String user_id, String post_id, String text) {
        this.user_id = user_id;
        this.post_id = post_id;
        this.text = text;
    }
}
