/*
 * Connects RecognitionWallLayout's two text views to its fields by id and sends clicks on the
 * filter view to onClickRecognitionWall through a debouncing listener; unbind undoes both.
 */
package com.belredex.allysian.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class RecognitionWallLayout_ViewBinding implements Unbinder {
  private RecognitionWallLayout target;

  private View view7f0a07cc;

  @UiThread
  public RecognitionWallLayout_ViewBinding(RecognitionWallLayout target) {
    // Searches the layout's own subtree, because the layout is its own source view.
    this(target, target);
  }

  @UiThread
  public RecognitionWallLayout_ViewBinding(final RecognitionWallLayout target, View source) {
    this.target = target;

    View view;
    // The id must exist in the source, or findRequiredView throws; the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_recognition_wall_filter, "field 'filterTv' and method 'onClickRecognitionWall'");
    target.filterTv = Utils.castView(view, R.id.tv_recognition_wall_filter, "field 'filterTv'", AppCompatTextView.class);
    // The clicked view is kept so unbind can detach its listener after the target's fields are
    // nulled.
    view7f0a07cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecognitionWall();
      }
    });
    target.tvWallTitle = Utils.findRequiredViewAsType(source, R.id.txtRecognitionWall, "field 'tvWallTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecognitionWallLayout target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterTv = null;
    target.tvWallTitle = null;

    view7f0a07cc.setOnClickListener(null);
    view7f0a07cc = null;
  }
}
