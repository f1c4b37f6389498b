/*
 * Full-screen audio player screen. It reads an AudioModel from the intent and saves its fields to
 * the "Audioplayer_preferences" store; when it is opened with no extras, it rebuilds the model
 * from that store. It starts AudioPlayerService and binds to it in onStart. Once connected, it
 * hands the model to the service and registers as its observer; onStop unbinds and unregisters.
 * Service callbacks drive the seek bar, the time labels and the play icon, while button clicks are
 * forwarded to the service through the static audioServiceObject.
 */
package com.belredex.allysian.presentation.audioplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.services.audio.AudioPlayerService;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.AWSUtils;

import java.util.concurrent.TimeUnit;

import ul.media.audio.AudioModel;

public class AudioFullScreenActivity extends BaseActivity implements AudioObserver {

    private static final String BUNDLE_AUDIO_DATA = "audio_data";
    /**
     * Color string that tints every button icon through Color.parseColor. Being static, it is
     * evaluated once when the class is initialized.
     */
    public static String colorWL=whiteLabelSettingPresenter.colorMain();
    private AudioModel audioModel;

    @BindView(R.id.goBack)
    ImageView goBackbtn;

    @BindView(R.id.postImg)
    ImageView imgPost;

    @BindView(R.id.postImg2)
    ImageView imgPost2;

    @BindView(R.id.hyperlink)
    TextView hyperLink;

    @BindView(R.id.audioTitle)
    TextView titleAudio;

    @BindView(R.id.audioSubtitle)
    TextView subtitleAudio;

    @BindView(R.id.endTime)
    TextView endTimeTV;

    @BindView(R.id.startTime)
    TextView startTimeTV;

    @BindView(R.id.playfsBtn)
    ImageButton playPause;

    @BindView(R.id.timeBar)
    SeekBar seekBar;

    @BindView(R.id.repeatBtn)
    ImageButton repeatBtn;

    @BindView(R.id.slowBtn)
    ImageButton slowBtn;



    private Intent audioServiceIntent;
    /**
     * Static, so it outlives any single activity instance and is read by class name in
     * onStateChanged. It is set in onServiceConnected and cleared in onServiceDisconnected.
     */
    public static AudioPlayerService audioServiceObject;

    /**
     * A null model adds no extra, so the intent carries no extras bundle and onCreate takes the
     * restore-from-preferences branch.
     */
    public static Intent buildIntent(Context context, AudioModel audioModel){
        Intent intent = new Intent(context, AudioFullScreenActivity.class);
        if(audioModel != null){
            intent.putExtra(BUNDLE_AUDIO_DATA, audioModel);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_view_fullscreen);
        overridePendingTransition(R.anim.slide_in_bottom, 0);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
           audioModel = extras.getParcelable(BUNDLE_AUDIO_DATA);
            // Persisting the opened track lets a later launch with no extras show the same track.
            SharedPreferences settings = getSharedPreferences("Audioplayer_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("title_post",audioModel.titlePost);
            editor.putString("subtitle_post",audioModel.subtitlePost);
            editor.putString("img_path",audioModel.imgPath);
            editor.putString("img_name",audioModel.imgName);
            editor.putString("audio_path",audioModel.audioPath);
            editor.putString("contentId",audioModel.contentId);
            editor.putString("postId",audioModel.postId);
            editor.putString("hyperlink_title",audioModel.hyperLinkTitle);
            editor.putBoolean("completed",audioModel.completed);

            editor.apply();
        }else{
            // Defaults differ by field: the image, title, subtitle and audio path fall back to
            // null; the hyperlink title and both ids fall back to empty strings; completed falls
            // back to false.
            audioModel = new AudioModel();
            SharedPreferences sharedPreferences = getSharedPreferences("Audioplayer_preferences", Context.MODE_PRIVATE);
            audioModel.imgPath = sharedPreferences.getString("img_path", null);
            audioModel.imgName = sharedPreferences.getString("img_name",null);
            audioModel.titlePost = sharedPreferences.getString("title_post",null);
            audioModel.subtitlePost = sharedPreferences.getString("subtitle_post",null);
            audioModel.audioPath = sharedPreferences.getString("audio_path",null);
            audioModel.hyperLinkTitle = sharedPreferences.getString("hyperlink_title","");
            audioModel.contentId = sharedPreferences.getString("contentId","");
            audioModel.postId = sharedPreferences.getString("postId","");
            audioModel.completed = sharedPreferences.getBoolean("completed",false);
        }
        AWSUtils.displayImage(this,imgPost,audioModel.imgPath,audioModel.imgName);
        AWSUtils.displayImageWithBlur(this,imgPost2,null,audioModel.imgPath,audioModel.imgName);
        titleAudio.setText(audioModel.titlePost);
        subtitleAudio.setText(audioModel.subtitlePost);
        hyperLink.setText(audioModel.hyperLinkTitle);


        goBackbtn.setOnClickListener(v -> { onBackPressed();
            isHideAudioPlayer = true;});

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress in onChangeProgress also fires this callback with fromUser false.
                // Without this check, every progress tick would seek the player back to its own
                // position.
                if(fromUser){
                    audioServiceObject.seekBar(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Speed control depends on PlaybackParams, which needs API 23 (M), so the button is hidden
        // on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            slowBtn.setVisibility(View.GONE);
        }

        hyperLink.setOnClickListener(v -> {onBackPressed(); isHideAudioPlayer=true;});

        repeatBtn.setOnClickListener(getRepeatActionListener());

        slowBtn.setOnClickListener(getSpeedClickListener());

        playPause.setOnClickListener(getPlayPauseClickListener());


        // Starting the service, and not only binding to it, keeps it running after onStop unbinds.
        audioServiceIntent = new Intent(getApplicationContext(), AudioPlayerService.class);
        startService(audioServiceIntent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding happens on every onStart and is paired with unbindService in onStop.
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(audioServiceIntent, mConnection, Context.BIND_AUTO_CREATE);
        isHideAudioPlayer=true;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        unbindService(mConnection);
        // Unregistering stops the service from calling back into a stopped activity.
        stopObserver();
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The icon is resynced here because state changes sent while the activity was unregistered
        // were never received. The static reference may still hold a service from an earlier
        // instance before the new binding connects.
        if(audioServiceObject != null) {
            playPause.setBackgroundResource(audioServiceObject.isAudioPlaying() ? R.drawable.icn_audioplayer_pause : R.drawable.icn_audioplayer_play);
            playPause.getBackground().setColorFilter(Color.parseColor(colorWL), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(">>>>>", "Service starts");
            // The LocalBinder cast works only because the service runs in the same process.
            audioServiceObject = ((AudioPlayerService.LocalBinder) service).getService();
            if(audioServiceObject != null) {
                // The model is handed over before registering, so the first callbacks describe
                // this track.
                audioServiceObject.setAudioData(audioModel);
                startObserver();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(">>>>>", "Service end");
            audioServiceObject = null;
        }
    };

    @Override
    public void dataAudio( String titlePost,String subtitlePost, String imagePath,String imageName) {

    }

    private void startObserver(){
        AudioPlayerService.register(this);
    }

    private void stopObserver(){
        AudioPlayerService.unRegister(this);
    }

    @Override
    public void onChangeProgress(int duration, int currentPos) {
        if(seekBar != null) {
            seekBar.setMax(duration);
            seekBar.setProgress(currentPos);
        }
        // When either value is 0, the labels keep their previous text, though the seek bar is
        // still updated above.
        if((duration == 0) || (currentPos == 0)){
            return;
        }
        double timeRemaining = duration - currentPos;
        if(endTimeTV != null && startTimeTV != null && timeRemaining >=0) {

            endTimeTV.setText(String.format("%02d:%02d"  ,
                    TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
                    TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining))
            ));

            startTimeTV.setText(String.format("%02d:%02d"  ,
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPos),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPos) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPos))
            ));
        }
    }

    @Override
    public void onStateChanged(int playbackState) {
        // These codes are the values CustomAudioPlayerImplement passes to its callback from play
        // (1), pause (2) and onCompletion (3).
        switch (playbackState){
            case 1: // started
                playPause.setBackgroundResource(R.drawable.icn_audioplayer_pause);
                playPause.getBackground().setColorFilter(Color.parseColor(colorWL), android.graphics.PorterDuff.Mode.SRC_ATOP);
                break;
            case 2: // paused
                playPause.setBackgroundResource(R.drawable.icn_audioplayer_play);
                playPause.getBackground().setColorFilter(Color.parseColor(colorWL), android.graphics.PorterDuff.Mode.SRC_ATOP);
                break;
            case 3: // completed
                // With repeat on, playback loops, so the pause icon is left in place.
                if(!AudioFullScreenActivity.audioServiceObject.statusRepeatAudio()) {
                    playPause.setBackgroundResource(R.drawable.icn_audioplayer_play);
                    playPause.getBackground().setColorFilter(Color.parseColor(colorWL), android.graphics.PorterDuff.Mode.SRC_ATOP);
                }
                break;

        }
    }
    private View.OnClickListener getRepeatActionListener() {
        // Both branches toggle repeat on the service. The icon is chosen from the state before
        // toggling: repeat currently on shows the plain icon, and repeat off shows the active
        // icon.
        return v -> {
            if(audioServiceObject.statusRepeatAudio()) {
                audioServiceObject.repeatAudioPlayer();
                repeatBtn.setBackgroundResource(R.drawable.icn_audioplayer_fs_repeat);
                repeatBtn.getBackground().setColorFilter(Color.parseColor(colorWL), android.graphics.PorterDuff.Mode.SRC_ATOP);

            }else{
                repeatBtn.setBackgroundResource(R.drawable.icn_audioplayer_fs_repeat_active_copy);
                repeatBtn.getBackground().setColorFilter(Color.parseColor(colorWL), android.graphics.PorterDuff.Mode.SRC_ATOP);
                audioServiceObject.repeatAudioPlayer();
            }
        };
    }

    private View.OnClickListener getSpeedClickListener() {
        return v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // This toggles between 1x and 2x. Any speed other than exactly 1.0 goes back to
                // 1.0, and the icon shows the new speed.
                if(audioServiceObject.getCurrentAudioSpeed() == 1.0){
                    slowBtn.setBackgroundResource(R.drawable.icn_audioplayer_fs_2_xspeed);
                    slowBtn.getBackground().setColorFilter(Color.parseColor(colorWL), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    audioServiceObject.changeAudioSpeed(2.0f);
                }else{
                    slowBtn.setBackgroundResource(R.drawable.icnaudioplayerfs1xspeed);
                    slowBtn.getBackground().setColorFilter(Color.parseColor(colorWL), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    audioServiceObject.changeAudioSpeed(1.0f);
                }
            }

        };
    }

    private View.OnClickListener getPlayPauseClickListener() {
        return v -> {

            // The icon is not changed here; it follows from the state callback that the service
            // triggers.
            audioServiceObject.playOrPauseAudioPlayer();
        };
    }

}
