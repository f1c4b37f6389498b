package com.belredex.allysian.data.api.models;

public class PostCommentRequest {
    public String activity_id;
    public String user_id;
    public String text;
}
