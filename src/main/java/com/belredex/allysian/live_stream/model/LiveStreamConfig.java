package com.belredex.allysian.live_stream.model;

/**
 * Socket payload of live-config-insert/update; receivers only reload the configuration.
 */
public class LiveStreamConfig {
}
