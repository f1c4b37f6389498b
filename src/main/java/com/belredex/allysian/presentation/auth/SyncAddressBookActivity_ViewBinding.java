/*
 * Binds edtPhoneNumber, btAddressBook and progressBar, routes btAddressBook clicks to
 * onClickAddressBook and ivClose clicks to onClickClose, and detaches both listeners in unbind.
 */
package com.belredex.allysian.presentation.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SyncAddressBookActivity_ViewBinding implements Unbinder {
  private SyncAddressBookActivity target;

  /**
   * view2131362067 holds the btAddressBook view and view2131362736 the ivClose view, so unbind can
   * remove their listeners.
   */
  private View view2131362067;

  private View view2131362736;

  @UiThread
  public SyncAddressBookActivity_ViewBinding(SyncAddressBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncAddressBookActivity_ViewBinding(final SyncAddressBookActivity target, View source) {
    this.target = target;

    View view;
    target.edtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edtPhoneNumber, "field 'edtPhoneNumber'", AppCompatEditText.class);
    // btAddressBook is both a field and a click target, so it is found once as a plain View and
    // then cast. The description names both uses for the error raised on a missing id.
    view = Utils.findRequiredView(source, R.id.btAddressBook, "field 'btAddressBook' and method 'onClickAddressBook'");
    target.btAddressBook = Utils.castView(view, R.id.btAddressBook, "field 'btAddressBook'", Button.class);
    view2131362067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddressBook();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // ivClose has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    view2131362736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncAddressBookActivity target = this.target;
    // A second unbind call throws instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhoneNumber = null;
    target.btAddressBook = null;
    target.progressBar = null;

    // The listeners captured target, so they are removed here or they would keep calling the
    // activity after unbind.
    view2131362067.setOnClickListener(null);
    view2131362067 = null;
    view2131362736.setOnClickListener(null);
    view2131362736 = null;
  }
}
