package com.belredex.allysian.live_stream.ytPlayer.model;

/**
 * Player parameters of an in-feed video; flags are 0 or 1 as YouTube takes them.
 */
public class YTParams {
    private int autoplay;
    private int autohide;
    private int volume = 100;
    private int mute;
    private int controls = 1;
    private PlaybackQuality playbackQuality = PlaybackQuality.medium;

    public int getAutoplay() {
        return autoplay;
    }

    public void setAutoplay(int autoplay) {
        this.autoplay = autoplay;
    }

    public void setAutohide(int autohide) {
        this.autohide = autohide;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public int getControls() {
        return controls;
    }

    public void setControls(int controls) {
        this.controls = controls;
    }

    public void setPlaybackQuality(PlaybackQuality playbackQuality) {
        this.playbackQuality = playbackQuality;
    }

    @Override
    public String toString() {
        return "autoplay=" + autoplay + "&autohide=" + autohide + "&volume=" + volume + "&mute=" + mute
                + "&controls=" + controls + "&vq=" + playbackQuality;
    }
}
