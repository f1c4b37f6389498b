/*
 * Binds PhotoDetailFragment's five annotated view fields for ButterKnife. The constructor looks up
 * each view by id in the inflated layout and assigns it to the fragment, and unbind nulls those
 * fields again.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ScaleAndZoomImageView;

public class PhotoDetailFragment_ViewBinding implements Unbinder {
  private PhotoDetailFragment target;

  @UiThread
  public PhotoDetailFragment_ViewBinding(PhotoDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ScaleAndZoomImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.imgPhotoBackground = Utils.findRequiredViewAsType(source, R.id.imgPhotoBackground, "field 'imgPhotoBackground'", ImageView.class);
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDetailFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind call fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.btnBack = null;
    target.imgPhotoBackground = null;
    target.progressBarImage = null;
    target.blurringView = null;
  }
}
