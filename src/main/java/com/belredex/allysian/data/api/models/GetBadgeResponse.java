package com.belredex.allysian.data.api.models;

/**
 * Unseen counts shown on the navigation tabs.
 */
public class GetBadgeResponse {
    public Count channels;
    public Count training;

    public static class Count {
        public int text;
    }
}
