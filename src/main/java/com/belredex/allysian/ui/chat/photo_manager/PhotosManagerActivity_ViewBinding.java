/*
 * Connects PhotosManagerActivity to its layout. The constructor finds the grid, the preview, the
 * caption field and the progress bar and assigns them to the activity's fields. It then attaches
 * debounced click listeners that forward the cancel, send, delete, rotate and add buttons to the
 * matching tapped methods. Each clickable view is kept in its own field so unbind can remove its
 * listener. unbind nulls the activity's fields and listeners, and it may run only once.
 */
package com.belredex.allysian.ui.chat.photo_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class PhotosManagerActivity_ViewBinding implements Unbinder {
  private PhotosManagerActivity target;

  private View view2131363658;

  private View view2131363716;

  private View view2131362618;

  private View view2131362624;

  private View view2131362608;

  @UiThread
  public PhotosManagerActivity_ViewBinding(PhotosManagerActivity target) {
    // For an activity, the whole window's decor view is the root searched for every view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotosManagerActivity_ViewBinding(final PhotosManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the view is missing from the
    // layout or has the wrong type.
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
    target.imvPhoto = Utils.findRequiredViewAsType(source, R.id.imvPhoto, "field 'imvPhoto'", ImageViewTouch.class);
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'tappedOnCancel'");
    view2131363658 = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // on a button runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'tappedOnSend'");
    view2131363716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.imvDelete, "method 'tappedOnDelete'");
    view2131362618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.imvRotate, "method 'tappedOnRotate'");
    view2131362624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnRotate();
      }
    });
    view = Utils.findRequiredView(source, R.id.imvAddNewPhotos, "method 'tappedOnAddNewPhotos'");
    view2131362608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnAddNewPhotos();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosManagerActivity target = this.target;
    // A null target means unbind already ran, and calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotos = null;
    target.imvPhoto = null;
    target.edtMsg = null;
    target.progressBar = null;

    // Each stored button loses its listener, so later clicks no longer reach the released
    // activity.
    view2131363658.setOnClickListener(null);
    view2131363658 = null;
    view2131363716.setOnClickListener(null);
    view2131363716 = null;
    view2131362618.setOnClickListener(null);
    view2131362618 = null;
    view2131362624.setOnClickListener(null);
    view2131362624 = null;
    view2131362608.setOnClickListener(null);
    view2131362608 = null;
  }
}
