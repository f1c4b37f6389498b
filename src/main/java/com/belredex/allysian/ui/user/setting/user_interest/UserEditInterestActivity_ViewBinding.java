/*
 * Binds UserEditInterestActivity's six view fields and routes four click targets to its handler
 * methods; unbind reverses both. The one-argument constructor searches from the window's decor
 * view, so the content view must already be set. Each lookup throws when the id is missing or the
 * view has another type, and the message names the field or method involved.
 */
package com.belredex.allysian.ui.user.setting.user_interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class UserEditInterestActivity_ViewBinding implements Unbinder {
  private UserEditInterestActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View tvCancelView;
  private View menuButtonView;
  private View applySelectedTagView;
  private View applyMenuSelectedTagView;

  @UiThread
  public UserEditInterestActivity_ViewBinding(UserEditInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditInterestActivity_ViewBinding(final UserEditInterestActivity target, View source) {
    this.target = target;

    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", AppCompatTextView.class);
    target.tvMenuSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvMenuSelectedItems, "field 'tvMenuSelectedItems'", AppCompatTextView.class);
    target.layoutHeaderSelectedInterest = Utils.findRequiredViewAsType(source, R.id.layout_header_selected_interest, "field 'layoutHeaderSelectedInterest'", LinearLayout.class);
    target.layoutHeaderMenuSelectedInterest = Utils.findRequiredViewAsType(source, R.id.layout_header_menu_selected_interest, "field 'layoutHeaderMenuSelectedInterest'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    tvCancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so
    // fast repeated taps reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onMenuButtonClick'");
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplySelectedTag, "method 'onApplyClick'");
    applySelectedTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplyMenuSelectedTag, "method 'onMenuApplyClick'");
    applyMenuSelectedTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditInterestActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.layoutFlow = null;
    target.progressBar = null;
    target.tvSelectedItems = null;
    target.tvMenuSelectedItems = null;
    target.layoutHeaderSelectedInterest = null;
    target.layoutHeaderMenuSelectedInterest = null;

    // Detaching the listeners stops these views from calling back into the released activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    applySelectedTagView.setOnClickListener(null);
    applySelectedTagView = null;
    applyMenuSelectedTagView.setOnClickListener(null);
    applyMenuSelectedTagView = null;
  }
}
