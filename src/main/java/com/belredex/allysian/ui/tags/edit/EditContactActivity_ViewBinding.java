/*
 * Connects EditContactActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and attaches a text watcher and click listeners that call
 * the activity's handlers. Views that carry listeners are also kept in this object's fields so
 * that unbind can detach exactly those listeners and then clear every reference. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.belredex.allysian.ui.tags.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class EditContactActivity_ViewBinding implements Unbinder {
  private EditContactActivity target;

  private View view2131362364;

  /**
   * Kept so that unbind can remove the exact watcher instance added to the search field.
   */
  private TextWatcher view2131362364TextWatcher;

  private View view2131363025;

  private View view2131363851;

  private View view2131363868;

  @UiThread
  public EditContactActivity_ViewBinding(EditContactActivity target) {
    // Binds against the window's decor view, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContactActivity_ViewBinding(final EditContactActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is missing from the layout, with the quoted field
    // name in the message.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", TextView.class);
    view2131362364 = view;
    // Only onTextChanged is forwarded, so the activity reruns its search on every single edit of
    // the field.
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
    // Clicks go through the library's debouncing listener before reaching onClickLnSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLnSearch();
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.lnEditText = Utils.findRequiredViewAsType(source, R.id.lnEditText, "field 'lnEditText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
    target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", TextView.class);
    view2131363851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCountPerson();
      }
    });
    // txtDone has a handler but no activity field, so only its view is kept here, and only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClick'");
    view2131363868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContactActivity target = this.target;
    // Guards against a second unbind, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.recyclerUsers = null;
    target.pgUser = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.llMain = null;
    target.lnEditText = null;
    target.txtCountPerson = null;

    ((TextView) view2131362364).removeTextChangedListener(view2131362364TextWatcher);
    view2131362364TextWatcher = null;
    view2131362364 = null;
    view2131363025.setOnClickListener(null);
    view2131363025 = null;
    view2131363851.setOnClickListener(null);
    view2131363851 = null;
    view2131363868.setOnClickListener(null);
    view2131363868 = null;
  }
}
