// Stand-in for Android-YouTube-Player 7's YouTubePlayerInitListener (JitPack-only).
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
