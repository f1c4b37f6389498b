/*
 * Connects a UserHolder's row widgets to its fields and sends the row checkbox's state changes to
 * the holder's onCheckedUser. The constructor looks up every view in the row. unbind reverses that
 * work by clearing the fields and detaching the checkbox listener.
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

public class UserAdapter$UserHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private UserAdapter.UserHolder target;

  /**
   * Kept so unbind can remove the listener from the same checkbox after the holder's own field has
   * been cleared.
   */
  private View cbUserBound;

  @UiThread
  public UserAdapter$UserHolder_ViewBinding(final UserAdapter.UserHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the row layout lacks this id, and the exception message uses this text to name the
    // field and method.
    view = Utils.findRequiredView(source, R.id.cbUser, "field 'cbUser' and method 'onCheckedUser'");
    target.cbUser = Utils.castView(view, R.id.cbUser, "field 'cbUser'", CheckBox.class);
    cbUserBound = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedUser(p1);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    target.ivBlocked = Utils.findRequiredViewAsType(source, R.id.ivBlocked, "field 'ivBlocked'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.ivUserfriend = Utils.findRequiredViewAsType(source, R.id.ivUserfriend, "field 'ivUserfriend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbUser = null;
    target.ivUser = null;
    target.ivBlocked = null;
    target.tvName = null;
    target.tvCountry = null;
    target.ivUserfriend = null;

    ((CompoundButton) cbUserBound).setOnCheckedChangeListener(null);
    cbUserBound = null;
  }
}
