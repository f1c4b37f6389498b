/*
 * Wires a photo holder to its item view by storing the photo view and selection overlay in its
 * fields and sending photo taps to tappedOnPhoto. The constructor does everything, and unbind
 * reverses it once.
 */
package com.belredex.allysian.ui.chat.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.ViewHolder target;

  private View imvPhotoClickView;

  @UiThread
  public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.imvPhoto, "field 'imvPhoto' and method 'tappedOnPhoto'");
    target.imvPhoto = Utils.castView(view, R.id.imvPhoto, "field 'imvPhoto'", ImageView.class);
    imvPhotoClickView = view;
    // The debouncing listener ignores rapid repeat taps, so a single tap reaches tappedOnPhoto
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tappedOnPhoto();
      }
    });
    target.viewSelection = Utils.findRequiredView(source, R.id.viewSelection, "field 'viewSelection'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdapter.ViewHolder target = this.target;
    // target is cleared first, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvPhoto = null;
    target.viewSelection = null;

    // Removing the listener drops its captured reference to the holder.
    imvPhotoClickView.setOnClickListener(null);
    imvPhotoClickView = null;
  }
}
