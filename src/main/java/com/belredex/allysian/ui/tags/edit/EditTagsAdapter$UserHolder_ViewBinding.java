/*
 * Connects an EditTagsAdapter.UserHolder to its row layout. The constructor finds the checkbox,
 * avatar, name and location views by id and stores them in the holder. It also routes every
 * checked-state change of the checkbox to the holder's onCheckedUser. unbind undoes this once,
 * clearing the holder's view fields and the checkbox listener; a second call throws
 * IllegalStateException.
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

public class EditTagsAdapter$UserHolder_ViewBinding implements Unbinder {
  private EditTagsAdapter.UserHolder target;

  /**
   * Kept so unbind can still remove the listener after the holder's cbUser field is nulled.
   */
  private View cbUserView;

  @UiThread
  public EditTagsAdapter$UserHolder_ViewBinding(final EditTagsAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, since this one view serves as a
    // field and as an event source.
    view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
    target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    cbUserView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is passed on; the button argument is dropped.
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
    EditTagsAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbUser = null;
    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;

    ((CompoundButton) cbUserView).setOnCheckedChangeListener(null);
    cbUserView = null;
  }
}
