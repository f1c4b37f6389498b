/*
 * Connects the close button in a CongratulationActivity's view tree to the activity's close
 * method, and removes that connection on unbind. The one-argument constructor searches the
 * activity's whole window. Each binding can be unbound once; a second unbind throws.
 */
package com.belredex.allysian.ui.training.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CongratulationActivity_ViewBinding implements Unbinder {
  private CongratulationActivity target;

  private View btnCloseView;

  @UiThread
  public CongratulationActivity_ViewBinding(CongratulationActivity target) {
    // The window's decor view is the root of the whole window, so btnClose is found wherever it
    // sits in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CongratulationActivity_ViewBinding(final CongratulationActivity target, View source) {
    this.target = target;

    View view;
    // Fails when btnClose is absent from source; the description names the 'close' method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    btnCloseView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call close
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later unbind throw instead of detaching the listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listener captured the final target parameter, so only removing the listener
    // releases its hold on the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
