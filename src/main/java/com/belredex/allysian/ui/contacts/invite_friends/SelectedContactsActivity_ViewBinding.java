/*
 * Binds the selected-contacts screen: finds the contact list and stores it on the activity, and
 * routes clicks on the cancel and apply views to onClickCancel and onClickApply through debouncing
 * listeners. The two clickable views are held here only so unbind can remove their listeners;
 * unbind clears everything and throws IllegalStateException on a second call.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SelectedContactsActivity_ViewBinding implements Unbinder {
  private SelectedContactsActivity target;

  private View view2131363834;

  private View view2131363826;

  @UiThread
  public SelectedContactsActivity_ViewBinding(SelectedContactsActivity target) {
    // Lookups start from the decor view, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedContactsActivity_ViewBinding(final SelectedContactsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    view2131363834 = view;
    // Debounced so that a quick double tap does not go back, or open the next screen, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtApply, "method 'onClickApply'");
    view2131363826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedContactsActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind fail at once rather than
    // touch cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUsers = null;

    view2131363834.setOnClickListener(null);
    view2131363834 = null;
    view2131363826.setOnClickListener(null);
    view2131363826 = null;
  }
}
