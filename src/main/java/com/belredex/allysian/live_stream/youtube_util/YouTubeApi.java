package com.belredex.allysian.live_stream.youtube_util;

import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.CdnSettings;
import com.google.api.services.youtube.model.IngestionInfo;
import com.google.api.services.youtube.model.LiveBroadcast;
import com.google.api.services.youtube.model.LiveBroadcastSnippet;
import com.google.api.services.youtube.model.LiveBroadcastStatus;
import com.google.api.services.youtube.model.LiveStream;
import com.google.api.services.youtube.model.LiveStreamSnippet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * YouTube Data API v3 calls for a live broadcast: create it bound to a new RTMP stream, list the
 * upcoming ones with their ingestion address, and move one to live or to complete. Every call is
 * blocking and throws what the API reports.
 */
public class YouTubeApi {

    public static void createLiveEvent(YouTube youtube, String description, String name, String privacy) throws IOException {
        LiveBroadcastSnippet broadcastSnippet = new LiveBroadcastSnippet()
                .setTitle(name)
                .setDescription(description)
                .setScheduledStartTime(new DateTime(System.currentTimeMillis()));
        LiveBroadcast broadcast = youtube.liveBroadcasts().insert("snippet,status", new LiveBroadcast()
                .setKind("youtube#liveBroadcast")
                .setSnippet(broadcastSnippet)
                .setStatus(new LiveBroadcastStatus().setPrivacyStatus(privacy))).execute();

        LiveStream stream = youtube.liveStreams().insert("snippet,cdn", new LiveStream()
                .setKind("youtube#liveStream")
                .setSnippet(new LiveStreamSnippet().setTitle(name))
                .setCdn(new CdnSettings().setFormat("720p").setIngestionType("rtmp"))).execute();

        youtube.liveBroadcasts().bind(broadcast.getId(), "id,contentDetails")
                .setStreamId(stream.getId()).execute();
    }

    /**
     * The user's upcoming broadcasts, newest first, each with the full RTMP URL of its bound stream
     * (empty when none is bound).
     */
    public static List<EventData> getLiveBroadcastEvent(YouTube youtube) throws IOException {
        List<LiveBroadcast> broadcasts = youtube.liveBroadcasts().list("id,snippet,contentDetails")
                .setBroadcastStatus("upcoming").setMaxResults(10L).execute().getItems();
        List<EventData> events = new ArrayList<>();
        if (broadcasts == null) return events;
        Collections.sort(broadcasts, (a, b) -> Long.compare(published(b), published(a)));
        for (LiveBroadcast broadcast : broadcasts) {
            String address = "";
            String streamId = broadcast.getContentDetails() != null ? broadcast.getContentDetails().getBoundStreamId() : null;
            if (streamId != null) {
                List<LiveStream> streams = youtube.liveStreams().list("cdn").setId(streamId).execute().getItems();
                if (streams != null && !streams.isEmpty()) {
                    IngestionInfo info = streams.get(0).getCdn().getIngestionInfo();
                    address = info.getIngestionAddress() + "/" + info.getStreamName();
                }
            }
            events.add(new EventData(broadcast.getId(), broadcast.getSnippet().getTitle(), address));
        }
        return events;
    }

    private static long published(LiveBroadcast broadcast) {
        DateTime time = broadcast.getSnippet() != null ? broadcast.getSnippet().getPublishedAt() : null;
        return time != null ? time.getValue() : 0;
    }

    public static void startEvent(YouTube youtube, String broadcastId) throws IOException {
        youtube.liveBroadcasts().transition("live", broadcastId, "status").execute();
    }

    public static void endEvent(YouTube youtube, String broadcastId) throws IOException {
        youtube.liveBroadcasts().transition("complete", broadcastId, "status").execute();
    }
}
