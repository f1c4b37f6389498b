/*
 * Plays one YouTube video whose id comes from a parcelable response passed in the launching intent
 * under "live_stream_data". onCreate binds the views, reads that extra, creates and binds a
 * presenter, and then sets up the player. The video loads only once the player reports ready.
 * onDestroy releases the player and unbinds the presenter before calling super. Tapping the close
 * icon finishes the activity, and the presenter's view callbacks do nothing here.
 */
package com.belredex.allysian.live_stream;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.ui.base.BaseActivity;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

public class MostRecentVideoActivity extends BaseActivity implements MostRecentVideoPresenter.View {
    public FetchLiveStreamResponse mFetchLiveStreamResponse;
    @BindView(R.id.youtube_view)
    YouTubePlayerView youtubeView;
    @BindView(R.id.img_close)
    AppCompatImageView imgClose;
    private MostRecentVideoPresenter mostRecentVideoPresenter;
    private long currentDateTime = 0;
    private long serverDateTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_recent_video);
        // Binding must follow setContentView so the ids resolve; it fills youtubeView and
        // imgClose, which initView and onDestroy rely on.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("live_stream_data")) {
            // This response supplies the video id that onReady loads later.
            mFetchLiveStreamResponse = bundle.getParcelable("live_stream_data");
        }
        mostRecentVideoPresenter = new MostRecentVideoPresenter(this, this);
        // The presenter is bound to this activity as its view and is unbound again in onDestroy.
        mostRecentVideoPresenter.bindView(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the activity and its views still
        // exist.
        youtubeView.release();
        mostRecentVideoPresenter.unbindView();
        super.onDestroy();
    }

    @Override
    protected void onUpdateWL() {

    }

    private void initView() {
        // loadVideo waits for the onReady callback because the player cannot take commands before
        // then; the 0 starts playback at zero seconds.
        youtubeView.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {
                youTubePlayer.loadVideo(mFetchLiveStreamResponse.getVideoId(), 0);
            }
        }), true);
        // Hides the seek bar in the player's built-in controls.
        youtubeView.getPlayerUIController().showSeekBar(false);
    }

    @Override
    public void hideLoadingLoginUi() {

    }

    @Override
    public void showLoadingLoginUi() {

    }

    @Override
    public void liveUserCount(int count) {

    }

    @OnClick(R.id.img_close)
    public void onViewClicked(View view) {
        int id = view.getId();
        // The handler receives the tapped view, so it checks the id even though only img_close is
        // wired to it.
        if (id == R.id.img_close) {
            finish();
        }
    }
}
