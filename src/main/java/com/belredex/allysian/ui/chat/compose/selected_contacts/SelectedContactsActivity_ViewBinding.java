/*
 * Wires SelectedContactsActivity to its layout by looking up the contact RecyclerView and the
 * cancel, apply and deselect-all views by id. Clicks on those three views are routed to the
 * activity's handlers. The click views are kept in fields only so that unbind can detach their
 * listeners later. unbind may run once; it clears the activity's view field and every listener set
 * here.
 */
package com.belredex.allysian.ui.chat.compose.selected_contacts;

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

  private View view7f0b025a;

  private View view7f0b0252;

  private View view7f0b026b;

  @UiThread
  public SelectedContactsActivity_ViewBinding(SelectedContactsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedContactsActivity_ViewBinding(final SelectedContactsActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from the layout or has the wrong type, so
    // every id bound here must exist in activity_selected_contacts.
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'tappedOnCancel'");
    view7f0b025a = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApply, "method 'tappedOnApply'");
    view7f0b0252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeselectAll, "method 'tappedOnDeselectAll'");
    view7f0b026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnDeselectAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedContactsActivity target = this.target;
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContacts = null;

    view7f0b025a.setOnClickListener(null);
    view7f0b025a = null;
    view7f0b0252.setOnClickListener(null);
    view7f0b0252 = null;
    view7f0b026b.setOnClickListener(null);
    view7f0b026b = null;
  }
}
