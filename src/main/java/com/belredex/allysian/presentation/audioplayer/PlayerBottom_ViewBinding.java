/*
 * Connects PlayerBottom's seven view fields to views found by id under a source view, and unbind
 * clears them again. Each quoted description names the field in the error Utils raises when an id
 * is missing or the view has another type.
 */
package com.belredex.allysian.presentation.audioplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PlayerBottom_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private PlayerBottom target;

  @UiThread
  public PlayerBottom_ViewBinding(PlayerBottom target, View source) {
    this.target = target;

    target.closeBtnPlay = Utils.findRequiredViewAsType(source, R.id.closeBtnPlay, "field 'closeBtnPlay'", ImageButton.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.playerBttm = Utils.findRequiredViewAsType(source, R.id.playBtnBttm, "field 'playerBttm'", ImageButton.class);
    target.titleBottom = Utils.findRequiredViewAsType(source, R.id.titleBttm, "field 'titleBottom'", TextView.class);
    target.subtitleBottom = Utils.findRequiredViewAsType(source, R.id.subtitleBttm, "field 'subtitleBottom'", TextView.class);
    target.bgPlayer = Utils.findRequiredViewAsType(source, R.id.bgPlayer, "field 'bgPlayer'", ImageView.class);
    target.seekBarBottom = Utils.findRequiredViewAsType(source, R.id.BottomTime, "field 'seekBarBottom'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerBottom target = this.target;
    // A second unbind call throws instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what PlayerBottom's null checks in onChangeProgress, dataAudio and
    // onStateChanged detect once the view is gone.
    target.closeBtnPlay = null;
    target.relativeLayout = null;
    target.playerBttm = null;
    target.titleBottom = null;
    target.subtitleBottom = null;
    target.bgPlayer = null;
    target.seekBarBottom = null;
  }
}
