// Stand-in for Android-YouTube-Player 7's YouTubePlayerView (JitPack-only). The YouTube web player
// cannot be had: the view shows the loaded video's address, which opens it outside the app, and
// keeps the full-screen state for its listeners.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {
    private final TextView videoLink;
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private boolean fullScreen;
    private Uri videoUri;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoLink = new TextView(context);
        videoLink.setTextColor(Color.WHITE);
        videoLink.setGravity(Gravity.CENTER);
        videoLink.setOnClickListener(v -> {
            try {
                if (videoUri != null) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, videoUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } catch (ActivityNotFoundException ignored) {
                // nothing on the device opens web links
            }
        });
        addView(videoLink, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hands a player to {@code initListener} at once; its listeners hear onReady right after. */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId, float startSeconds) {
                cueVideo(videoId, startSeconds);
            }

            @Override
            public void cueVideo(String videoId, float startSeconds) {
                videoUri = Uri.parse("https://www.youtube.com/watch?v=" + videoId + "&t=" + (int) startSeconds);
                videoLink.setText("\u25B6 " + videoUri);
            }

            @Override
            public void pause() {
            }

            @Override
            public void mute() {
            }

            @Override
            public void unMute() {
            }

            @Override
            public boolean addListener(AbstractYouTubePlayerListener listener) {
                return listeners.add(listener);
            }
        };
        initListener.onInitSuccess(player);
        post(() -> {
            for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
                listener.onReady();
            }
        });
    }

    /** The view is done with: it forgets its video and shows nothing. */
    public void release() {
        videoUri = null;
        videoLink.setText(null);
    }

    public PlayerUIController getPlayerUIController() {
        return new PlayerUIController() {
            @Override
            public void showUI(boolean show) {
                // the player's controls; the link stands in for the video itself, which stays
            }

            @Override
            public void showSeekBar(boolean show) {
            }

            @Override
            public void showFullscreenButton(boolean show) {
            }

            @Override
            public void showPlayPauseButton(boolean show) {
            }

            @Override
            public void showVideoTitle(boolean show) {
            }

            @Override
            public void showYouTubeButton(boolean show) {
            }

            @Override
            public void showDuration(boolean show) {
            }

            @Override
            public void showCurrentTime(boolean show) {
            }
        };
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    public void enterFullScreen() {
        if (!fullScreen) {
            fullScreen = true;
            for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
                listener.onYouTubePlayerEnterFullScreen();
            }
        }
    }

    public void exitFullScreen() {
        if (fullScreen) {
            fullScreen = false;
            for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
                listener.onYouTubePlayerExitFullScreen();
            }
        }
    }

    public void toggleFullScreen() {
        if (fullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }
}
