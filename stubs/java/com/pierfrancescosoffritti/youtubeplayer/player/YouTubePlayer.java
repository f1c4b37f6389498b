// Stand-in for Android-YouTube-Player 7's YouTubePlayer (JitPack-only): the player a YouTubePlayerView
// hands to its init listener.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void cueVideo(String videoId, float startSeconds);

    /** Nothing plays in the stand-in, so there is nothing to pause. */
    void pause();

    /** Nothing plays in the stand-in, so there is no sound to silence or bring back. */
    void mute();

    void unMute();

    boolean addListener(AbstractYouTubePlayerListener listener);
}
