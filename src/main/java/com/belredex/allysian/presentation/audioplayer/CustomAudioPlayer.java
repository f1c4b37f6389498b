package com.belredex.allysian.presentation.audioplayer;

import java.io.IOException;

import ul.media.audio.AudioModel;

/**
 * The audio player behind AudioPlayerService. Times are in milliseconds.
 */
public interface CustomAudioPlayer {

    void playAudioWithPath(String audioPath, AudioModel audioModel) throws IOException;

    void play();

    void pause();

    void changeSpeed(float speed);

    float getCurrentAudioSpeed();

    void seekBar(int seekPos);

    void repeat();

    boolean isRepeat();

    AudioModel getAudioModel();

    void setCallback(AudioPlayerCallback callback);

    String title();

    String subtitle();

    boolean isPlaying();

    int duration();

    int currentPos();

    void destroy();
}
