package com.belredex.allysian.live_stream.model;

/**
 * Socket payload of live-stream-start/stop; receivers only refresh the live state.
 */
public class LiveStreamEvent {
}
