/*
 * Connects a contact row holder to its row views. Each required view is looked up by id and cast
 * into the holder's field, and changes to the checkbox are forwarded to onCheckedUser. unbind
 * undoes this work and may run only once.
 */
package com.belredex.allysian.ui.tags.edit;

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

public class EditContactsAdapter$UserHolder_ViewBinding implements Unbinder {
  private EditContactsAdapter.UserHolder target;

  /**
   * The checkbox view is kept so that unbind can remove the listener set on it.
   */
  private View view2131362156;

  @UiThread
  public EditContactsAdapter$UserHolder_ViewBinding(final EditContactsAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout has no view with this id; the text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
    target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    view2131362156 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedUser(isChecked);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and the field cleared before anything else, so a second unbind finds null
    // and throws.
    EditContactsAdapter.UserHolder target = this.target;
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
