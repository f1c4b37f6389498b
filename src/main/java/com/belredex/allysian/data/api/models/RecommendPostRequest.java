package com.belredex.allysian.data.api.models;

/**
 * Rates a post: 5 recommends it, 0 takes the recommendation back.
 */
public class RecommendPostRequest {
    public String post_id;
    public int rating;

    public RecommendPostRequest(String post_id, int rating) {
        this.post_id = post_id;
        this.rating = rating;
    }
}
