/*
 * Connects AddContactsActivity's annotated field and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up the recycler and the three clickable views. It
 * keeps references to the clickable ones so unbind can clear their listeners. unbind may run at
 * most once, because a second call finds the target already null and throws.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AddContactsActivity_ViewBinding implements Unbinder {
  private AddContactsActivity target;

  private View view7f0a0843;

  private View view7f0a07fa;

  private View view7f0a07f2;

  @UiThread
  public AddContactsActivity_ViewBinding(AddContactsActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactsActivity_ViewBinding(final AddContactsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing any of these ids fails here at bind time rather
    // than later.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtSelectAll, "method 'onClickSelectAll'");
    view7f0a0843 = view;
    // The debouncing listener drops rapid repeat taps, so one tap gives one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    view7f0a07fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtApply, "method 'onClickApply'");
    view7f0a07f2 = view;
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
    AddContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeat unbind hits the check above. Nulling the field
    // and the listeners stops these views from keeping the activity reachable.
    this.target = null;

    target.recyclerUsers = null;

    view7f0a0843.setOnClickListener(null);
    view7f0a0843 = null;
    view7f0a07fa.setOnClickListener(null);
    view7f0a07fa = null;
    view7f0a07f2.setOnClickListener(null);
    view7f0a07f2 = null;
  }
}
