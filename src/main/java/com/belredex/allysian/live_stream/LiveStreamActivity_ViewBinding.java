/*
 * Connects LiveStreamActivity's view fields and click handlers to the inflated layout and undoes
 * that link on unbind. The constructor finds each view by id under a root view, checks its type
 * and stores it in the activity's field; for the cross, new-live and play views it also installs a
 * debounced click listener that forwards to the matching onViewClicked overload. unbind clears
 * those fields and listeners and may run only once per binding.
 */
package com.belredex.allysian.live_stream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

public class LiveStreamActivity_ViewBinding implements Unbinder {
    private LiveStreamActivity target;

    private View imgCrossView;
    private View linNewLiveView;
    private View imgPlayView;

    @UiThread
    public LiveStreamActivity_ViewBinding(LiveStreamActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set, as
        // onCreate does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveStreamActivity_ViewBinding(final LiveStreamActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.imgCross, "field 'imgCross' and method 'onViewClicked'");
        target.imgCross = Utils.castView(view, R.id.imgCross, "field 'imgCross'", AppCompatImageView.class);
        imgCrossView = view;
        // The debouncing listener drops a second click that comes before the first has been
        // handled, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_new_live, "field 'linNewLive' and method 'onViewClicked'");
        target.linNewLive = Utils.castView(view, R.id.lin_new_live, "field 'linNewLive'", LinearLayout.class);
        linNewLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linMostRecent = Utils.findRequiredViewAsType(source, R.id.lin_most_recent, "field 'linMostRecent'", LinearLayout.class);
        target.youtubePlayer = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youtubePlayer'", YouTubePlayerView.class);
        target.linBack = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'linBack'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
        target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", AppCompatImageView.class);
        imgPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The play view maps to the no-argument onViewClicked, unlike the two views above,
                // which pass the clicked view.
                target.onViewClicked();
            }
        });
        target.imgYoutubeThumbnail = Utils.findRequiredViewAsType(source, R.id.img_youtube_thumbnail, "field 'imgYoutubeThumbnail'", AppCompatImageView.class);
        target.txtNovideo = Utils.findRequiredViewAsType(source, R.id.txt_novideo, "field 'txtNovideo'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveStreamActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCross = null;
        target.linNewLive = null;
        target.linMostRecent = null;
        target.youtubePlayer = null;
        target.linBack = null;
        target.imgPlay = null;
        target.imgYoutubeThumbnail = null;
        target.txtNovideo = null;

        // Listeners are removed through the kept view references so these views no longer point
        // back to the activity.
        imgCrossView.setOnClickListener(null);
        imgCrossView = null;
        linNewLiveView.setOnClickListener(null);
        linNewLiveView = null;
        imgPlayView.setOnClickListener(null);
        imgPlayView = null;
    }
}
