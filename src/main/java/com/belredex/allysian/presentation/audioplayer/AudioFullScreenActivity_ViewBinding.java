/*
 * Attaches the activity's twelve @BindView fields to views found under a root view and sets them
 * back to null on unbind. Each field is looked up by its layout id and checked against the
 * declared widget type.
 */
package com.belredex.allysian.presentation.audioplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AudioFullScreenActivity_ViewBinding implements Unbinder {
  private AudioFullScreenActivity target;

  @UiThread
  public AudioFullScreenActivity_ViewBinding(AudioFullScreenActivity target) {
    // The window's decor view serves as the root, so this constructor works only after
    // setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioFullScreenActivity_ViewBinding(AudioFullScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The field
    // name in the message identifies which binding failed.
    target.goBackbtn = Utils.findRequiredViewAsType(source, R.id.goBack, "field 'goBackbtn'", ImageView.class);
    target.imgPost = Utils.findRequiredViewAsType(source, R.id.postImg, "field 'imgPost'", ImageView.class);
    target.imgPost2 = Utils.findRequiredViewAsType(source, R.id.postImg2, "field 'imgPost2'", ImageView.class);
    target.hyperLink = Utils.findRequiredViewAsType(source, R.id.hyperlink, "field 'hyperLink'", TextView.class);
    target.titleAudio = Utils.findRequiredViewAsType(source, R.id.audioTitle, "field 'titleAudio'", TextView.class);
    target.subtitleAudio = Utils.findRequiredViewAsType(source, R.id.audioSubtitle, "field 'subtitleAudio'", TextView.class);
    target.endTimeTV = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTimeTV'", TextView.class);
    target.startTimeTV = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTimeTV'", TextView.class);
    target.playPause = Utils.findRequiredViewAsType(source, R.id.playfsBtn, "field 'playPause'", ImageButton.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.timeBar, "field 'seekBar'", SeekBar.class);
    target.repeatBtn = Utils.findRequiredViewAsType(source, R.id.repeatBtn, "field 'repeatBtn'", ImageButton.class);
    target.slowBtn = Utils.findRequiredViewAsType(source, R.id.slowBtn, "field 'slowBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFullScreenActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so this binding no longer holds the activity, then
    // each view field is cleared.
    this.target = null;

    target.goBackbtn = null;
    target.imgPost = null;
    target.imgPost2 = null;
    target.hyperLink = null;
    target.titleAudio = null;
    target.subtitleAudio = null;
    target.endTimeTV = null;
    target.startTimeTV = null;
    target.playPause = null;
    target.seekBar = null;
    target.repeatBtn = null;
    target.slowBtn = null;
  }
}
