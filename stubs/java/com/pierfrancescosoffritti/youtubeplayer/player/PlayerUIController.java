// Stand-in for Android-YouTube-Player 7's PlayerUIController (JitPack-only): which player controls show.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface PlayerUIController {
    void showUI(boolean show);

    void showSeekBar(boolean show);

    void showFullscreenButton(boolean show);

    void showPlayPauseButton(boolean show);

    void showVideoTitle(boolean show);

    void showYouTubeButton(boolean show);

    void showDuration(boolean show);

    void showCurrentTime(boolean show);
}
