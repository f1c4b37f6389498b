/*
 * Fills a CoinWidgetAdapter view holder from its item view: five child views that must all exist
 * by id, plus the up and down change colours read from resources through the item view's context.
 * unbind nulls the view fields and the target reference, and calling it a second time throws
 * because the target is already gone.
 */
package com.belredex.allysian.ui.widget.widget_adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CoinWidgetAdapter$CoinWidgetViewHolder_ViewBinding implements Unbinder {
  private CoinWidgetAdapter.CoinWidgetViewHolder target;

  @UiThread
  public CoinWidgetAdapter$CoinWidgetViewHolder_ViewBinding(CoinWidgetAdapter.CoinWidgetViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so an item layout lacking any of these ids cannot be bound at all.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue, "field 'txtValue'", TextView.class);
    target.txtChange = Utils.findRequiredViewAsType(source, R.id.txtChange, "field 'txtChange'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    // The colours are resolved once per holder, when it is bound, rather than on each item shown.
    Context context = source.getContext();
    target.colorChangeUp = ContextCompat.getColor(context, R.color.widget_item_change_up);
    target.colorChangeDown = ContextCompat.getColor(context, R.color.widget_item_change_down);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinWidgetAdapter.CoinWidgetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; colorChangeUp and colorChangeDown are ints and keep their
    // resolved values.
    target.imgLogo = null;
    target.txtName = null;
    target.txtValue = null;
    target.txtChange = null;
    target.imgArrow = null;
  }
}
