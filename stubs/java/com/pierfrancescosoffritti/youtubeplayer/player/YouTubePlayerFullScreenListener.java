// Stand-in for Android-YouTube-Player 7's YouTubePlayerFullScreenListener (JitPack-only).
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
