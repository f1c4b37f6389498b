/*
 * Shows a compact audio bar inside the host activity's playerbottom CardView and mirrors the
 * service held in AudioFullScreenActivity.audioServiceObject. onCreate reads the title, subtitle
 * and image keys from the "Audioplayer_preferences" store. onViewCreated tints the controls with
 * AudioFullScreenActivity.colorWL, fills in text and image, and registers the fragment with
 * AudioPlayerService so that onChangeProgress, dataAudio and onStateChanged keep the bar current.
 * Registration is dropped when the full-screen player opens, when the bar is closed and in
 * onDestroy, and renewed in onResume while a service exists.
 */
package com.belredex.allysian.presentation.audioplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.services.audio.AudioPlayerService;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.utils.AWSUtils;

public class PlayerBottom extends BaseFragment implements AudioObserver {

    @BindView(R.id.closeBtnPlay)
    ImageButton closeBtnPlay;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.playBtnBttm)
    ImageButton playerBttm;
    @BindView(R.id.titleBttm)
    TextView titleBottom;
    @BindView(R.id.subtitleBttm)
    TextView subtitleBottom;
    @BindView(R.id.bgPlayer)
    ImageView bgPlayer;
    @BindView(R.id.BottomTime)
    SeekBar seekBarBottom;


    /**
     * Cached text and image keys, read in onCreate and null when a key is absent; dataAudio later
     * overwrites the two text fields.
     */
    private String audioTitle;
    private String audioSubtitle;
    private String bg_path;
    private String bg_name;

    public PlayerBottom() {
        // Required empty public constructor
    }

    /**
     * Hides the host's CardView and unregisters the fragment before stopping the service. It then
     * clears the static reference, which is what makes onResume skip its refresh from then on, and
     * calls setIsHideAudioPlayer(false) on the BaseActivity.
     */
    private View.OnClickListener closeAudioBttm = view -> {
        CardView player = (CardView) getActivity().findViewById(R.id.playerbottom);
        player.setVisibility(View.GONE);
        AudioPlayerService.unRegister(PlayerBottom.this);
        AudioFullScreenActivity.audioServiceObject.stopSelf();
        AudioFullScreenActivity.audioServiceObject = null;
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.setIsHideAudioPlayer(false);
    };

    /**
     * The fragment stops listening while the full-screen player is in front; onResume registers it
     * again on return if the service still exists.
     */
    private View.OnClickListener openMediaPlayer = view -> {
        startActivity(AudioFullScreenActivity.buildIntent(getActivity(), null));
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
        stopObserver();
    };

    /**
     * Only toggles playback; the icon changes later through onStateChanged, not here.
     */
    private View.OnClickListener playActionBttm = view -> AudioFullScreenActivity.audioServiceObject.playOrPauseAudioPlayer();


    private void startObserver() {
        AudioPlayerService.register(PlayerBottom.this);
    }

    private void stopObserver() {
        AudioPlayerService.unRegister(PlayerBottom.this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every key falls back to null when it has never been stored.
        SharedPreferences preferences = getActivity().getSharedPreferences("Audioplayer_preferences", Context.MODE_PRIVATE);
        audioTitle = preferences.getString("title_post", null);
        audioSubtitle = preferences.getString("subtitle_post", null);
        bg_path = preferences.getString("img_path", null);
        bg_name = preferences.getString("img_name", null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.d(">>>>>", "fragment Created");
        closeBtnPlay.setOnClickListener(closeAudioBttm);
        playerBttm.setOnClickListener(playActionBttm);
        relativeLayout.setOnClickListener(openMediaPlayer);
        // colorWL must be a string Color.parseColor accepts, such as "#RRGGBB", or this setup
        // throws IllegalArgumentException.
        closeBtnPlay.getBackground().setColorFilter(Color.parseColor(AudioFullScreenActivity.colorWL), PorterDuff.Mode.SRC_ATOP);
        seekBarBottom.getThumb().setColorFilter(Color.parseColor(AudioFullScreenActivity.colorWL), PorterDuff.Mode.SRC_ATOP);
        seekBarBottom.getProgressDrawable().setColorFilter(Color.parseColor(AudioFullScreenActivity.colorWL), PorterDuff.Mode.SRC_ATOP);
        playerBttm.getBackground().setColorFilter(Color.parseColor(AudioFullScreenActivity.colorWL), PorterDuff.Mode.SRC_ATOP);

        startObserver();
        super.onViewCreated(view, savedInstanceState);
        titleBottom.setText(audioTitle);
        subtitleBottom.setText(audioSubtitle);
        // mutate() gives this SeekBar its own thumb drawable, so the zero alpha does not hide
        // thumbs in other SeekBars that share the resource.
        seekBarBottom.getThumb().mutate().setAlpha(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up this draws the track under the thumb without a gap, which would
            // otherwise show around the invisible thumb.
            seekBarBottom.setSplitTrack(false);
        }

        // Loads the background picture from the path and name kept in preferences.
        AWSUtils.displayImage(getActivity(), bgPlayer, null, bg_path, bg_name);

        //prevent dragging
        seekBarBottom.setOnTouchListener((v, event) -> {
            return true;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_bottom;
    }

    @Override
    public void onDestroy() {
        stopObserver();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unregister then register pair leaves the fragment registered whether or not it
        // already was, for example after openMediaPlayer dropped it. The icon is then resynced
        // because state changes made while unregistered never reached onStateChanged.
        if (AudioFullScreenActivity.audioServiceObject != null) {
            stopObserver();
            startObserver();
            // setBackgroundResource installs a drawable without the tint, so the next line has to
            // apply it again.
            playerBttm.setBackgroundResource(AudioFullScreenActivity.audioServiceObject.isAudioPlaying() ?
                    R.drawable.icn_audioplayer_pause : R.drawable.icn_audioplayer_play);
            playerBttm.getBackground().setColorFilter(AudioFullScreenActivity.audioServiceObject.isAudioPlaying() ? Color.parseColor(AudioFullScreenActivity.colorWL) : Color.parseColor(AudioFullScreenActivity.colorWL), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onChangeProgress(int totalTime, int elapsedTime) {
        // Callbacks can arrive when no view is bound, since unbind nulls the view fields. For
        // example, totalTime 180000 and elapsedTime 45000 fill a quarter of the bar.
        if (seekBarBottom != null) {
            seekBarBottom.setMax(totalTime);
            seekBarBottom.setProgress(elapsedTime);
        }
    }

    @Override
    public void dataAudio(String title, String subtitle, String imagePath, String imageName) {
        // The fields keep these values for the next time the view is created; a shown view is
        // updated now.
        audioTitle = title;
        audioSubtitle = subtitle;
        // The two TextViews are bound and cleared together, so checking one is enough for both.
        if (titleBottom != null) {
            titleBottom.setText(title);
            subtitleBottom.setText(subtitle);
        }
    }

    @Override
    public void onStateChanged(int stateAudioPlayer) {
        // Same guard as onChangeProgress: a state callback with no view bound is ignored.
        if (playerBttm == null) return;
        // 1: playing, 2: stopped, 3: finished
        switch (stateAudioPlayer) {
            case 1:
                playerBttm.setBackgroundResource(R.drawable.icn_audioplayer_pause);
                playerBttm.getBackground().setColorFilter(Color.parseColor(AudioFullScreenActivity.colorWL), PorterDuff.Mode.SRC_ATOP);

                break;
            case 2:
                playerBttm.setBackgroundResource(R.drawable.icn_audioplayer_play);
                playerBttm.getBackground().setColorFilter(Color.parseColor(AudioFullScreenActivity.colorWL), PorterDuff.Mode.SRC_ATOP);

                break;
            case 3:
                // With repeat on, the icon is left as it is. Otherwise it switches back to play
                // and is re-tinted, as in the other cases.
                if (!AudioFullScreenActivity.audioServiceObject.statusRepeatAudio()) {
                    playerBttm.setBackgroundResource(R.drawable.icn_audioplayer_play);
                    playerBttm.getBackground().setColorFilter(Color.parseColor(AudioFullScreenActivity.colorWL), PorterDuff.Mode.SRC_ATOP);

                }
                break;
        }
    }
}
