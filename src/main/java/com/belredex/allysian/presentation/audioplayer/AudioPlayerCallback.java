package com.belredex.allysian.presentation.audioplayer;

/**
 * Play-state changes of a CustomAudioPlayer: 1 started, 2 paused, 3 completed.
 */
public interface AudioPlayerCallback {

    void stateChanged(int state);
}
