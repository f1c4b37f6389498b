/*
 * Runs a bound service that owns at most one CustomAudioPlayer and relays its state to a static
 * list of AudioObserver instances. Clients bind to get the service through LocalBinder, then call
 * setAudioData to load a track. Until a player exists, the other playback methods do nothing or
 * return a default. Once a player is made, a Handler-posted runnable polls duration and position
 * every 100 ms and pushes them to every registered observer, until onDestroy removes it.
 * Observers, progress values and the Handler are static, so they are shared by every service
 * instance, and observers can register before binding.
 */
package com.belredex.allysian.services.audio;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.belredex.allysian.presentation.audioplayer.AudioObserver;
import com.belredex.allysian.presentation.audioplayer.CustomAudioPlayer;
import com.belredex.allysian.presentation.audioplayer.CustomAudioPlayerImplement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ul.aws.AWSManager;
import ul.media.audio.AudioModel;

public class AudioPlayerService extends Service {
    private IBinder mBinder = new LocalBinder();
    /**
     * Static list shared by every instance; an observer stays in it until unRegister removes it,
     * even after the service is destroyed.
     */
    private static List<AudioObserver> observers = new ArrayList<>();
    private static Handler myHandler = new Handler();
    /**
     * Cached copies of the last polled values, written only by updateTime.
     */
    private static int currentPosition = 0;
    private static int duration = 0;
    @Nullable
    private CustomAudioPlayer customAudioPlayer;

    public static void register(AudioObserver observer) {
        observers.add(observer);
    }

    public static void unRegister(AudioObserver observer) {
        observers.remove(observer);
    }

    public AudioPlayerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY tells the system not to recreate the service after it is killed;
        // playback is driven only through binding.
        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the polling loop; otherwise the static Handler would keep running updateTime
        // against a destroyed service.
        myHandler.removeCallbacks(UpdateSongTime);

        if (customAudioPlayer != null)
            customAudioPlayer.destroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Reads duration and position once and sends the same pair to each observer; does nothing
     * until setAudioData has created a player.
     */
    private void updateTime() {
        if (customAudioPlayer == null) return;

        duration = customAudioPlayer.duration();
        currentPosition = customAudioPlayer.currentPos();

        for (AudioObserver observer : observers) {
            observer.onChangeProgress(duration, currentPosition);
        }
    }

    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when clients bind again later.
        return false;
    }

    // Reports playback progress to observers every 100 ms
    private Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            updateTime();
            // Reschedules itself, so a single post keeps the loop running until removeCallbacks is
            // called.
            myHandler.postDelayed(this, 100);
        }
    };


    /**
     * Builds the URL and creates or switches the player on the io scheduler, while metadata goes
     * to observers at once on the caller's thread, so observers may see the new title before the
     * audio is ready. The first call creates a player and starts polling. A later call with a
     * different audioPath reuses the player through playAudioWithPath. The same path, or a player
     * with no model, leaves playback untouched.
     */
    public void setAudioData(AudioModel model) {
        Observable.create(subscriber -> {
            String audioUrl = AWSManager.getInstance().getGeneratePresignedUrl(model.audioPath, this);
            // Serialises the create-or-switch step so two overlapping calls cannot both see a null
            // player and each build one.
            synchronized (this) {
            try {
                if (customAudioPlayer == null) {
                    customAudioPlayer = new CustomAudioPlayerImplement(model, audioUrl);

                    myHandler.postDelayed(UpdateSongTime, 100);
                } else if (customAudioPlayer.getAudioModel() != null
                        && !customAudioPlayer.getAudioModel().audioPath.equals(model.audioPath)) {
                    customAudioPlayer.playAudioWithPath(audioUrl, model);

                    // Removing before posting keeps one polling chain; posting twice would run
                    // updateTime twice per interval.
                    myHandler.removeCallbacks(UpdateSongTime);
                    myHandler.postDelayed(UpdateSongTime, 100);
                }
            } catch (IOException e) {
                // A load failure is only printed; the callback below is still set if a player
                // already exists.
                e.printStackTrace();
            }
            }

            if (customAudioPlayer != null) {
                // Set on every call, so each player state change is fanned out to all observers
                // registered at that moment.
                customAudioPlayer.setCallback(callback -> {
                    for (AudioObserver observer : observers) {
                        observer.onStateChanged(callback);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        setDataPlayer(model.titlePost, model.subtitlePost, model.imgPath, model.imgName);
    }

    public boolean isAudioPlaying() {
        if (customAudioPlayer == null)
            return false;

        return customAudioPlayer.isPlaying();
    }

    /**
     * Speed changes are ignored while paused or before a player exists.
     */
    public void changeAudioSpeed(float newSpeed) {
        if (customAudioPlayer != null && customAudioPlayer.isPlaying()) {
            customAudioPlayer.changeSpeed(newSpeed);
        }
    }

    /**
     * With no player loaded, 1f is reported as normal speed.
     */
    public float getCurrentAudioSpeed() {
        if (customAudioPlayer == null)
            return 1f;

        return customAudioPlayer.getCurrentAudioSpeed();
    }

    public void playOrPauseAudioPlayer() {
        if (customAudioPlayer == null) return;

        // Uses the player's own playing state to choose between pause and play.
        if (isAudioPlaying()) {
            customAudioPlayer.pause();
        } else {
            customAudioPlayer.play();
        }
    }

    public void seekBar(int time) {
        if (customAudioPlayer != null)
            customAudioPlayer.seekBar(time);
    }

    public void repeatAudioPlayer() {
        if (customAudioPlayer != null)
            customAudioPlayer.repeat();
    }

    public boolean statusRepeatAudio() {
        if (customAudioPlayer == null)
            return false;

        return customAudioPlayer.isRepeat();
    }

    public void setDataPlayer(String title, String subtitle, String pathImg, String nameImg) {

        for (AudioObserver observer : observers) {
            observer.dataAudio(title, subtitle, pathImg, nameImg);
        }

    }

}
