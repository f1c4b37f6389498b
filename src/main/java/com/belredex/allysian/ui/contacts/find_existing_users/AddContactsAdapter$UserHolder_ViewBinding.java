/*
 * Binds one row holder's checkbox, image and two text views, and routes the checkbox's
 * checked-state changes to onCheckedUser. The checkbox is fetched once and serves both as the
 * cbUser field and as the source of the listener. Its reference is kept so unbind can detach the
 * listener before dropping it, and calling unbind twice throws.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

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

public class AddContactsAdapter$UserHolder_ViewBinding implements Unbinder {
  private AddContactsAdapter.UserHolder target;

  private View view7f0a016c;

  @UiThread
  public AddContactsAdapter$UserHolder_ViewBinding(final AddContactsAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
    // The cast checks that the view found under this id really is a CheckBox before it is stored.
    target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    view7f0a016c = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded; the button argument is ignored.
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
    AddContactsAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbUser = null;
    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;

    ((CompoundButton) view7f0a016c).setOnCheckedChangeListener(null);
    view7f0a016c = null;
  }
}
