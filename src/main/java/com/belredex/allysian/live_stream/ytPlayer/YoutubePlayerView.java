package com.belredex.allysian.live_stream.ytPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.belredex.allysian.live_stream.ytPlayer.model.YTParams;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

/**
 * The in-feed YouTube player of activity cards, on top of the YouTube player view. Events are
 * reported to a {@link YouTubeListener}; only what the underlying player reports is passed on.
 */
public class YoutubePlayerView extends com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView {

    public enum STATE {
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE
    }

    public interface YouTubeListener {
        void onReady();

        void onStateChange(STATE state);

        void onPlaybackQualityChange(String quality);

        void onPlaybackRateChange(String rate);

        void onError(String error);

        void onApiChange(String api);

        void onCurrentSecond(double second);

        void onDuration(double duration);

        void logs(String log);

        void isMuteState(String muteState);
    }

    private YouTubePlayer player;
    private YouTubeListener listener;
    private String videoId;
    private boolean muted;

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the video (playing at once when params ask for autoplay, otherwise cued).
     */
    public void initializeWithUrl(String videoId, YTParams params, YouTubeListener listener) {
        this.videoId = videoId;
        this.listener = listener;
        muted = params.getMute() == 1;
        listener.logs("initialize " + videoId + " " + params);
        initialize(youTubePlayer -> {
            player = youTubePlayer;
            youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    if (params.getAutoplay() == 1) {
                        youTubePlayer.loadVideo(videoId, 0);
                    } else {
                        youTubePlayer.cueVideo(videoId, 0);
                    }
                    if (muted) youTubePlayer.mute();
                    listener.onReady();
                    listener.onStateChange(STATE.CUED);
                }
            });
        }, true);
    }

    /**
     * Height of a 16:9 video at the view's full width (the screen width).
     */
    public void setAutoPlayerHeight(Context context) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
            setLayoutParams(params);
        }
    }

    public void play() {
        if (player != null) player.loadVideo(videoId, 0);
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public boolean isMuted() {
        return muted;
    }

    public void muteVideo() {
        muted = true;
        if (player != null) player.mute();
        if (listener != null) listener.isMuteState("mute");
    }

    public void unmuteVideo() {
        muted = false;
        if (player != null) player.unMute();
        if (listener != null) listener.isMuteState("unmute");
    }
}
