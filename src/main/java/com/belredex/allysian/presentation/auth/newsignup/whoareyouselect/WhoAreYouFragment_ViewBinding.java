package com.belredex.allysian.presentation.auth.newsignup.whoareyouselect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import org.apmem.tools.layouts.FlowLayout;

/**
 * Binds the tag-selection screen's views and routes the next arrow's click to onButtonNextClick.
 */
public class WhoAreYouFragment_ViewBinding implements Unbinder {
  private WhoAreYouFragment target;

  private View view7f0e03fe;

  @UiThread
  public WhoAreYouFragment_ViewBinding(final WhoAreYouFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_forth_arrow_next, "field 'ivNext' and method 'onButtonNextClick'");
    target.ivNext = Utils.castView(view, R.id.iv_forth_arrow_next, "field 'ivNext'", ImageView.class);
    view7f0e03fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClick();
      }
    });
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.profileHolder, "field 'scrollView'", ScrollView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhoAreYouFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNext = null;
    target.layoutFlow = null;
    target.progressBar = null;
    target.scrollView = null;
    target.tvGuide = null;
    target.tvHeader = null;

    view7f0e03fe.setOnClickListener(null);
    view7f0e03fe = null;
  }
}
