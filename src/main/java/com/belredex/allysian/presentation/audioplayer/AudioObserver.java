package com.belredex.allysian.presentation.audioplayer;

/**
 * A screen that follows the audio service: progress, play state (1 playing, 2 paused, 3 done) and
 * the playing track's details.
 */
public interface AudioObserver {

    void onChangeProgress(int totalTime, int elapsedTime);

    void onStateChanged(int stateAudioPlayer);

    void dataAudio(String title, String subtitle, String imagePath, String imageName);
}
