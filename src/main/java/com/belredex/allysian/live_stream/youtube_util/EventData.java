package com.belredex.allysian.live_stream.youtube_util;

/**
 * One upcoming YouTube live broadcast: its id, title and the RTMP address to stream it to.
 */
public class EventData {
    private final String id;
    private final String title;
    private final String ingestionAddress;

    EventData(String id, String title, String ingestionAddress) {
        this.id = id;
        this.title = title;
        this.ingestionAddress = ingestionAddress;
    }

    public String getId() {
        return id;
    }

    public String getIngestionAddress() {
        return ingestionAddress;
    }

    @Override
    public String toString() {
        return title + " (" + id + ") " + ingestionAddress;
    }
}
