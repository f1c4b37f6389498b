/*
 * Connects MostRecentVideoActivity's imgClose and youtubeView fields, and its close-click handler,
 * to a view tree, and disconnects them on unbind. The constructor looks each id up and throws if
 * it is absent or of the wrong type. unbind nulls the fields, removes the listener and throws if
 * it is called a second time.
 */
package com.belredex.allysian.live_stream;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

public class MostRecentVideoActivity_ViewBinding implements Unbinder {
  private MostRecentVideoActivity target;

  private View imgCloseView;

  @UiThread
  public MostRecentVideoActivity_ViewBinding(MostRecentVideoActivity target) {
    // Using the window's decor view as the root lets the lookups reach every view in the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MostRecentVideoActivity_ViewBinding(final MostRecentVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", AppCompatImageView.class);
    // The raw view is kept so unbind can remove the listener after the target's field has already
    // been nulled.
    imgCloseView = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.youtubeView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtubeView'", YouTubePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MostRecentVideoActivity target = this.target;
    // The first unbind sets target to null, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.youtubeView = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
