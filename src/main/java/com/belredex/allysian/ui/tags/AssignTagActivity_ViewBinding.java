/*
 * Connects AssignTagActivity's annotated fields and handlers to views in its layout, and undoes
 * that on unbind. The constructor looks up each required view by id, casts it and stores it on the
 * activity. It wires the search field's text changes and four click targets to the matching
 * activity methods, and keeps each view that has a listener in a private field so unbind can
 * detach that listener later. unbind clears the activity's fields and listeners and may run only
 * once.
 */
package com.belredex.allysian.ui.tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AssignTagActivity_ViewBinding implements Unbinder {
  private AssignTagActivity target;

  /**
   * Search field view, kept so unbind can remove the text watcher from it.
   */
  private View view2131362364;

  private TextWatcher view2131362364TextWatcher;

  /**
   * Holds the lnSearch view. This field and the next three (txtAddContact, txtCancel and
   * txtCountPerson, in that order) keep the click targets so unbind can clear their listeners.
   */
  private View view2131363025;

  private View view2131363818;

  private View view2131363834;

  private View view2131363851;

  @UiThread
  public AssignTagActivity_ViewBinding(AssignTagActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignTagActivity_ViewBinding(final AssignTagActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", TextView.class);
    view2131362364 = view;
    // Only onTextChanged is forwarded, with just the new text; the position and length arguments
    // are dropped.
    view2131362364TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362364TextWatcher);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view2131363025 = view;
    // ButterKnife's debouncing listener passes taps to doClick, which calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtAddContact, "field 'txtAddContact' and method 'onClickAddContact'");
    target.txtAddContact = Utils.castView(view, R.id.txtAddContact, "field 'txtAddContact'", TextView.class);
    view2131363818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddContact();
      }
    });
    target.txtAssignTag = Utils.findRequiredViewAsType(source, R.id.txtAssignTag, "field 'txtAssignTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
    target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", AppCompatTextView.class);
    view2131363851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountPerson();
      }
    });
    // txtCancel has no field on the activity and only its handler is bound, so the view is kept
    // only here.
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickDone'");
    view2131363834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignTagActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUsers = null;
    target.pgUser = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.txtAddContact = null;
    target.txtAssignTag = null;
    target.txtCountPerson = null;

    ((TextView) view2131362364).removeTextChangedListener(view2131362364TextWatcher);
    view2131362364TextWatcher = null;
    view2131362364 = null;
    view2131363025.setOnClickListener(null);
    view2131363025 = null;
    view2131363818.setOnClickListener(null);
    view2131363818 = null;
    view2131363851.setOnClickListener(null);
    view2131363851 = null;
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
  }
}
