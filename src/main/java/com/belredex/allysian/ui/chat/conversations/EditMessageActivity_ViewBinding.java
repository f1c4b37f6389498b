/*
 * Connects EditMessageActivity to its layout: finds the required EditText and the save and cancel
 * views in the given root, routes debounced clicks to onClickSave and onClickCancel, and undoes
 * all of it in unbind.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EditMessageActivity_ViewBinding implements Unbinder {
  private EditMessageActivity target;

  private View view2131362349;

  private View view2131362348;

  @UiThread
  public EditMessageActivity_ViewBinding(EditMessageActivity target) {
    // Uses the activity window's decor view as root, so the views must already be in place, as
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMessageActivity_ViewBinding(final EditMessageActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_message_text_message, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_message_save, "method 'onClickSave'");
    view2131362349 = view;
    // Debounced listener, so rapid repeated taps call onClickSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_message_cancel, "method 'onClickCancel'");
    view2131362348 = view;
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
    EditMessageActivity target = this.target;
    // Works once: target is cleared first, so a second call throws; listeners are removed and
    // references dropped so the views no longer point back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    view2131362349.setOnClickListener(null);
    view2131362349 = null;
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
  }
}
