package com.belredex.allysian.live_stream.model;

/**
 * Whether a live stream runs in any experience of the planet.
 */
public class LiveStreamAcrossResponse {
    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
