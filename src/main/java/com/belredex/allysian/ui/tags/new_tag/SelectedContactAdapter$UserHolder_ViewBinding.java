/*
 * Wires one contact row of the selection list to its holder. It looks up the checkbox, avatar,
 * name and country views, stores them in the holder's fields, and routes every checked change of
 * the checkbox to the holder's onCheckedUser. unbind reverses this once, clearing the fields and
 * detaching the listener.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SelectedContactAdapter$UserHolder_ViewBinding implements Unbinder {
  private SelectedContactAdapter.UserHolder target;

  /**
   * Keeps the checkbox view so unbind can still remove its listener after the holder's field has
   * been nulled.
   */
  private View view2131362156;

  @UiThread
  public SelectedContactAdapter$UserHolder_ViewBinding(final SelectedContactAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    // Fails at bind time if the row layout lacks this id; the text names the field and method for
    // that error.
    target.cbUser = Utils.castView(view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'"), R.id.cbUser, "field 'cbUser'", CheckBox.class);
    view2131362156 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedUser(p1);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedContactAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbUser = null;
    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;

    ((CompoundButton) view2131362156).setOnCheckedChangeListener(null);
    view2131362156 = null;
  }
}
