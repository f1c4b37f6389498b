// Stand-in for Android-YouTube-Player 7's AbstractYouTubePlayerListener (JitPack-only): player events
// to override; only readiness is ever reported here.
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    public void onReady() {
    }
}
