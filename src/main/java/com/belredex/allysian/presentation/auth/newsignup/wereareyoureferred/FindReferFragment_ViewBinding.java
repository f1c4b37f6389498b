package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

/**
 * ButterKnife binding. The views are kept so unbind can detach their listeners. Debouncing
 * listeners ignore repeat clicks until the main thread has had a pass.
 */
public class FindReferFragment_ViewBinding implements Unbinder {
  private FindReferFragment target;

  private View view2131362800;
  private View view2131363795;

  @UiThread
  public FindReferFragment_ViewBinding(final FindReferFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_seventh_photo, "field 'iv_seventh_photo' and method 'onButtonFindClick'");
    target.iv_seventh_photo = Utils.castView(view, R.id.iv_seventh_photo, "field 'iv_seventh_photo'", ImageView.class);
    view2131362800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seventh_nobody, "method 'onButtonNobodyClick'");
    view2131363795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNobodyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindReferFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_seventh_photo = null;

    view2131362800.setOnClickListener(null);
    view2131362800 = null;
    view2131363795.setOnClickListener(null);
    view2131363795 = null;
  }
}
