/*
 * Connects the update dialog's fields and click handler to the inflated popup views, as used by
 * ButterKnife.bind(this, rootView) in onCreateView. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the target. The three buttons also keep their
 * view in a private field and forward debounced clicks to target.onClick. unbind reverses this
 * once, nulling the target's fields and removing the click listeners.
 */
package com.belredex.allysian.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class CheckedUpdateDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CheckedUpdateDialog target;

  /**
   * Each of these holds a button view the constructor wired, so unbind can detach its listener.
   */
  private View view2131363743;

  private View view2131363752;

  private View view2131363744;

  @UiThread
  public CheckedUpdateDialog_ViewBinding(CheckedUpdateDialog target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if source has no view with this id or the view is of
    // another type.
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
    target.tv_Content = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tv_Content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Go_To_Store, "field 'tv_Go_To_Store' and method 'onClick'");
    target.tv_Go_To_Store = Utils.castView(view, R.id.tv_Go_To_Store, "field 'tv_Go_To_Store'", TextView.class);
    view2131363743 = view;
    // The debouncing listener keeps a quick second tap from reaching onClick while the first one
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
    target.ln_Alert = Utils.findRequiredViewAsType(source, R.id.ln_Alert, "field 'ln_Alert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Ignore, "field 'tv_Ignore' and method 'onClick'");
    target.tv_Ignore = Utils.castView(view, R.id.tv_Ignore, "field 'tv_Ignore'", TextView.class);
    view2131363744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Show, "field 'tv_Show' and method 'onClick'");
    target.tv_Show = Utils.castView(view, R.id.tv_Show, "field 'tv_Show'", TextView.class);
    view2131363752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckedUpdateDialog target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.tv_Content = null;
    target.tv_Go_To_Store = null;
    target.blurringView = null;
    target.ln_Alert = null;
    target.tv_Ignore = null;
    target.tv_Show = null;

    // Removing the listeners stops the kept views from calling back into a dialog whose fields are
    // now null.
    view2131363743.setOnClickListener(null);
    view2131363743 = null;
    view2131363744.setOnClickListener(null);
    view2131363744 = null;
    view2131363752.setOnClickListener(null);
    view2131363752 = null;
  }
}
