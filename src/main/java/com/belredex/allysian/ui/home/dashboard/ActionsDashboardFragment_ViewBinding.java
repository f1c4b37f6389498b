package com.belredex.allysian.ui.home.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

/**
 * Binds the actions dialog's views and wires its apply, close and back clicks.
 */
public class ActionsDashboardFragment_ViewBinding implements Unbinder {
  private ActionsDashboardFragment target;

  private View view7f0e05bf;

  private View view7f0e05bd;

  private View view7f0e05bc;

  @UiThread
  public ActionsDashboardFragment_ViewBinding(final ActionsDashboardFragment target, View source) {
    this.target = target;

    View view;
    target.rvActions = Utils.findRequiredViewAsType(source, R.id.recyclerDashboard, "field 'rvActions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btApply, "field 'btApply' and method 'onClickApply'");
    target.btApply = Utils.castView(view, R.id.btApply, "field 'btApply'", Button.class);
    view7f0e05bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
      }
    });
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.lnDashboard = Utils.findRequiredViewAsType(source, R.id.lnDashboard, "field 'lnDashboard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCloseDialog, "method 'onClickClose'");
    view7f0e05bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackDialog, "method 'onBackClick'");
    view7f0e05bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionsDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActions = null;
    target.btApply = null;
    target.txtTitleDialog = null;
    target.lnDashboard = null;

    view7f0e05bf.setOnClickListener(null);
    view7f0e05bf = null;
    view7f0e05bd.setOnClickListener(null);
    view7f0e05bd = null;
    view7f0e05bc.setOnClickListener(null);
    view7f0e05bc = null;
  }
}
