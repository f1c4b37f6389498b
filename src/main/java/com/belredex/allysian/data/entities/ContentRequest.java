package com.belredex.allysian.data.entities;

/**
 * How far a piece of post content was completed, in percent.
 */
public class ContentRequest {
    public String post_id;
    public String content_id;
    public int progress;

    public ContentRequest(String post_id, String content_id, int progress) {
        this.post_id = post_id;
        this.content_id = content_id;
        this.progress = progress;
    }
}
