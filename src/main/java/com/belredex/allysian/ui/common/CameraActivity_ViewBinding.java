package com.belredex.allysian.ui.common;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

/**
 * Binds the camera screen's views and wires its buttons; the shutter also gets a touch listener.
 */
public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View view7f0e00e0;

  private View view7f0e00df;

  private View view7f0e00e1;

  private View view7f0e00e2;

  private View view7f0e00e4;

  private View view7f0e00e3;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", SurfaceView.class);
    target.surfaceFrame = Utils.findRequiredView(source, R.id.surfaceFrame, "field 'surfaceFrame'");
    view = Utils.findRequiredView(source, R.id.takePicture, "field 'btnTakePicture', method 'onTakePhotoClick', and method 'changTakeIcon'");
    target.btnTakePicture = view;
    view7f0e00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.changTakeIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnOk' and method 'onOk'");
    target.btnOk = view;
    view7f0e00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRotatePicture, "field 'btnRotatePicture' and method 'rotatePicture'");
    target.btnRotatePicture = view;
    view7f0e00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotatePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraFlash, "field 'btnCameraFlash' and method 'switchFlashMode'");
    target.btnCameraFlash = Utils.castView(view, R.id.cameraFlash, "field 'btnCameraFlash'", ImageView.class);
    view7f0e00df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchFlashMode();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.switchCamera, "field 'btnSwitchCamera' and method 'switchCamera'");
    target.btnSwitchCamera = view;
    view7f0e00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera();
      }
    });
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    view7f0e00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surface = null;
    target.surfaceFrame = null;
    target.btnTakePicture = null;
    target.btnOk = null;
    target.btnRotatePicture = null;
    target.btnCameraFlash = null;
    target.progressBar = null;
    target.btnSwitchCamera = null;
    target.imgPreview = null;
    target.title = null;

    view7f0e00e0.setOnClickListener(null);
    view7f0e00e0 = null;
    view7f0e00df.setOnClickListener(null);
    view7f0e00df = null;
    view7f0e00e1.setOnClickListener(null);
    view7f0e00e1.setOnTouchListener(null);
    view7f0e00e1 = null;
    view7f0e00e2.setOnClickListener(null);
    view7f0e00e2 = null;
    view7f0e00e4.setOnClickListener(null);
    view7f0e00e4 = null;
    view7f0e00e3.setOnClickListener(null);
    view7f0e00e3 = null;
  }
}
