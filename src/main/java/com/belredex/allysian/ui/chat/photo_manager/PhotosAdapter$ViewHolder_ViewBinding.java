/*
 * Connects one photo-grid cell to its layout. The constructor finds the thumbnail image and the
 * selection overlay inside the cell view and stores them in the holder's fields. It also sends
 * debounced taps on the thumbnail to tappedOnPhoto. unbind undoes all of this, and a second call
 * throws IllegalStateException.
 */
package com.belredex.allysian.ui.chat.photo_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotosAdapter.ViewHolder target;

  private View photoView;

  @UiThread
  public PhotosAdapter$ViewHolder_ViewBinding(PhotosAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imvPhoto, "field 'imvPhoto' and method 'tappedOnPhoto'");
    target.imvPhoto = Utils.castView(view, R.id.imvPhoto, "field 'imvPhoto'", ImageView.class);
    // The thumbnail view is kept here so that unbind can detach its click listener after the
    // holder's own field has been nulled.
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnPhoto();
      }
    });
    target.viewSelection = Utils.findRequiredView(source, R.id.viewSelection, "field 'viewSelection'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosAdapter.ViewHolder target = this.target;
    // Binding and unbinding happen once per instance, and a null target marks that unbind has
    // already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvPhoto = null;
    target.viewSelection = null;

    photoView.setOnClickListener(null);
    photoView = null;
  }
}
