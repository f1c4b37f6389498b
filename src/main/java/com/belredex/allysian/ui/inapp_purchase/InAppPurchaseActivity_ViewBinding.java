/*
 * Looks up seven views of an InAppPurchaseActivity by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor passes the
 * window's decor view to the two-argument one as the search root. Each lookup throws if the id is
 * absent or the view is not of the requested class, so the activity's layout must contain all
 * seven ids before binding.
 */
package com.belredex.allysian.ui.inapp_purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class InAppPurchaseActivity_ViewBinding implements Unbinder {
  private InAppPurchaseActivity target;

  @UiThread
  public InAppPurchaseActivity_ViewBinding(InAppPurchaseActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InAppPurchaseActivity_ViewBinding(InAppPurchaseActivity target, View source) {
    this.target = target;

    target.screen_main = Utils.findRequiredViewAsType(source, R.id.screen_main, "field 'screen_main'", LinearLayout.class);
    target.screen_wait = Utils.findRequiredViewAsType(source, R.id.screen_wait, "field 'screen_wait'", ImageView.class);
    target.free_or_premium = Utils.findRequiredViewAsType(source, R.id.free_or_premium, "field 'free_or_premium'", ImageView.class);
    target.upgrade_button = Utils.findRequiredViewAsType(source, R.id.upgrade_button, "field 'upgrade_button'", ImageView.class);
    target.infinite_gas_button = Utils.findRequiredViewAsType(source, R.id.infinite_gas_button, "field 'infinite_gas_button'", ImageView.class);
    target.gas_gauge = Utils.findRequiredViewAsType(source, R.id.gas_gauge, "field 'gas_gauge'", ImageView.class);
    // The field name and the id differ here; only the id decides which view lands in bottomSheet.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.super_chat_dialog, "field 'bottomSheet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAppPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above and throw.
    this.target = null;

    target.screen_main = null;
    target.screen_wait = null;
    target.free_or_premium = null;
    target.upgrade_button = null;
    target.infinite_gas_button = null;
    target.gas_gauge = null;
    target.bottomSheet = null;
  }
}
