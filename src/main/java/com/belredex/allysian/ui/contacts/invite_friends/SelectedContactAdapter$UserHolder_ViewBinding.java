/*
 * Wires one contact row's name text and checkbox to its holder and forwards every checked-state
 * change of the box to onCheckedUser, passing the new state. unbind detaches that listener, clears
 * both fields, and throws on a second call.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SelectedContactAdapter$UserHolder_ViewBinding implements Unbinder {
  private SelectedContactAdapter.UserHolder target;

  private View view2131362156;

  @UiThread
  public SelectedContactAdapter$UserHolder_ViewBinding(final SelectedContactAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
    target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    view2131362156 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedUser(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedContactAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.cbUser = null;

    ((CompoundButton) view2131362156).setOnCheckedChangeListener(null);
    view2131362156 = null;
  }
}
