// Stand-in for Android-YouTube-Player 7's YouTubePlayer (JitPack-only): the player a YouTubePlayerView
// hands to its init listener.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void cueVideo(String videoId, float startSeconds);

    boolean addListener(AbstractYouTubePlayerListener listener);
}
