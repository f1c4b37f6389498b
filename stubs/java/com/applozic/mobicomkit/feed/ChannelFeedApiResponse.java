// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.feed;

public class ChannelFeedApiResponse {
    private final String status;

    public ChannelFeedApiResponse(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ChannelFeedApiResponse{" + status + "}";
    }
}
