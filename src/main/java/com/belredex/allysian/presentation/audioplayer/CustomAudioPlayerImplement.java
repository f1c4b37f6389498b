/*
 * Wraps one MediaPlayer that plays one audio path at a time. The constructor and playAudioWithPath
 * reset the player and start an asynchronous prepare, and onPrepared starts playback
 * automatically. State changes are reported to an optional callback as 1 started, 2 paused and 3
 * completed. An EventAudioPlayerUpdateButton is posted on completion, on error, and on a seek to
 * exactly the end. The playerPrepared flag keeps duration and currentPos at 0 until playback has
 * started.
 */
package com.belredex.allysian.presentation.audioplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;

import com.belredex.allysian.event_bus.models.EventAudioPlayerUpdateButton;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import ul.media.audio.AudioModel;

public class CustomAudioPlayerImplement implements CustomAudioPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer;
    /**
     * Set to true only in play, which onPrepared calls; set back to false when a new source is
     * loaded or an error occurs.
     */
    private boolean playerPrepared;
    private AudioPlayerCallback callback;
    private EventBus bus = EventBus.getDefault();
    private AudioModel audioModel;


    public CustomAudioPlayerImplement(AudioModel audioModel, String audioPath) throws IOException {
        this.audioModel=audioModel;
        initMediaPlayer();
        setupWithAudioFile(audioPath);
    }

    /**
     * An existing player is reused. The completion listener is attached in play, not here.
     */
    private void initMediaPlayer(){
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public void playAudioWithPath(String audioPath, AudioModel audioModel) throws IOException {
        this.audioModel=audioModel;
        setupWithAudioFile(audioPath);
    }

    private void setupWithAudioFile(String audioFilePath) throws IOException {
        playerPrepared = false;
        // reset returns the player to the idle state so setDataSource is allowed again for a new
        // track. Any IOException from setDataSource propagates to the constructor or
        // playAudioWithPath caller.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(audioFilePath);
        // This call returns immediately, and playback begins only when onPrepared fires.
        mediaPlayer.prepareAsync();
    }

    /**
     * Called when MediaPlayer is ready
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        play();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("MEDIA PLayer error", "what = " + what + " extra=" + extra);
        playerPrepared = false;
        onCompletion(mp);
        // Returning true marks the error as handled, so MediaPlayer does not call the completion
        // listener itself; onCompletion is invoked directly above instead.
        return true;
    }

    @Override
    public void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(this);
        }
        // This is set even when the player was already playing.
        playerPrepared = true;
        if(callback != null) {
            // started
            callback.stateChanged(1);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
        if(callback != null) {
            // paused
            callback.stateChanged(2);
        }
    }

    @Override
    public void changeSpeed(float speed) {
        // Calls made while paused are ignored, so the speed changes only during playback.
        if (mediaPlayer != null && mediaPlayer.isPlaying()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams params = new PlaybackParams();
                params.setSpeed(speed);
                mediaPlayer.setPlaybackParams(params);
            }
        }
    }

    @Override
    public float getCurrentAudioSpeed() {
        float currentSpeed=1.0f;
        // Below API 23, the reported speed is always 1.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            currentSpeed= mediaPlayer.getPlaybackParams().getSpeed();
        }
        return currentSpeed;
    }

    @Override
    public void seekBar(int seekPos) {
        int durationAudio = duration();
        // Example: with duration 200000, a seek to 200000 posts the event and a seek to 199999
        // does not. While unprepared, the duration is 0 and the check is skipped.
        if(durationAudio > 0 ){
            if(durationAudio == seekPos){
                bus.post(new EventAudioPlayerUpdateButton(audioModel));
            }
        }

        mediaPlayer.seekTo(seekPos);
    }

    @Override
    public void repeat() {
         // Looping is flipped on each call, and isRepeat reads the same flag back.
         if(mediaPlayer.isLooping()){
             mediaPlayer.setLooping(false);
         }else{
             mediaPlayer.setLooping(true);
         }

    }

    @Override
    public boolean isRepeat() {
            return  mediaPlayer.isLooping();

    }

    @Override
    public AudioModel getAudioModel() {
        return audioModel;
    }

    @Override
    public void setCallback(AudioPlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public String title() {
        return null;
    }

    @Override
    public String subtitle() {
        return null;
    }



    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int duration() {
        // Returns 0 before the first play after a new source or an error, even if the player knows
        // the length.
        if (mediaPlayer != null && playerPrepared) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int currentPos() {
        if (mediaPlayer != null && playerPrepared){
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void destroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // After release, the null player makes the null checks in play, pause, isPlaying,
            // duration and currentPos skip the player. Clearing the callback stops state reports.
            mediaPlayer = null;
        }
        callback = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The event is posted before state 3 reaches the callback.
        bus.post(new EventAudioPlayerUpdateButton(audioModel));
        if(callback!=null){
            // completed
            callback.stateChanged(3);
        }
    }
}
