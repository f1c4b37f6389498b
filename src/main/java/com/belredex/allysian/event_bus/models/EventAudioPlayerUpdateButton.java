package com.belredex.allysian.event_bus.models;

import ul.media.audio.AudioModel;

/**
 * Posted on the EventBus when the audio player finished a track.
 */
public class EventAudioPlayerUpdateButton {
    private AudioModel audioModel;

    public EventAudioPlayerUpdateButton(AudioModel audioModel) {
        this.audioModel = audioModel;
    }

    public AudioModel getAudioModel() {
        return audioModel;
    }
}
