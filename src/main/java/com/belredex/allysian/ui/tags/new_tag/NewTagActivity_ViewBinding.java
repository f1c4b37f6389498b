/*
 * Connects NewTagActivity to its layout: finds the flow layout and the tag name field, and routes
 * edits and cancel taps to the activity's handlers. The name field gets a text watcher that passes
 * each changed text to onTextChanged. The cancel view gets a debouncing click listener that calls
 * onClickCancel. unbind clears the fields and detaches both listeners, and may run only once.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class NewTagActivity_ViewBinding implements Unbinder {
  private NewTagActivity target;

  /**
   * Views and the watcher are kept so unbind can detach exactly the listeners attached here.
   */
  private View view2131362365;

  private TextWatcher view2131362365TextWatcher;

  private View view2131363834;

  @UiThread
  public NewTagActivity_ViewBinding(NewTagActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTagActivity_ViewBinding(final NewTagActivity target, View source) {
    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    // Required lookups fail at once if the layout lacks a view, naming the field or method in the
    // error.
    view = Utils.findRequiredView(source, R.id.edtTagName, "field 'edtTagName' and method 'onTextChanged'");
    target.edtTagName = Utils.castView(view, R.id.edtTagName, "field 'edtTagName'", EditText.class);
    view2131362365 = view;
    view2131362365TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362365TextWatcher);
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    view2131363834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTagActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.edtTagName = null;

    ((TextView) view2131362365).removeTextChangedListener(view2131362365TextWatcher);
    view2131362365TextWatcher = null;
    view2131362365 = null;

    view2131363834.setOnClickListener(null);
    view2131363834 = null;
  }
}
