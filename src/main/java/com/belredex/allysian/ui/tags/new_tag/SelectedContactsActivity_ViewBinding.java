/*
 * Connects the contact selection screen's views to its fields and click handlers. The recycler is
 * stored in the activity, and the select-all, cancel and apply views each get a debouncing
 * listener that calls the matching method. unbind may run once; a second call throws, and the
 * single call nulls the field and detaches all three listeners.
 */
package com.belredex.allysian.ui.tags.new_tag;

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

  private View view2131363907;

  private View view2131363834;

  private View view2131363826;

  @UiThread
  public SelectedContactsActivity_ViewBinding(SelectedContactsActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the content
    // view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedContactsActivity_ViewBinding(final SelectedContactsActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtSelectAll, "method 'onClickSelectAll'");
    view2131363907 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // handling the current one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    view2131363834 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUsers = null;

    view2131363907.setOnClickListener(null);
    view2131363907 = null;
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
    view2131363826.setOnClickListener(null);
    view2131363826 = null;
  }
}
