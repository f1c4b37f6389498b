/*
 * Implements ButterKnife's Unbinder for SnoozeFragment. The constructor finds each required view
 * in the inflated layout, assigns checkBox and blurringView on the fragment, and gives seven
 * clickable views a debouncing listener that forwards to the matching tappedOn method. Each
 * clickable view is kept in its own field so that unbind can detach its listener later. unbind
 * clears the fragment's fields and all of these listeners, and it may run only once.
 */
package com.belredex.allysian.ui.chat.snooze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BlurringView;

public class SnoozeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings were already cleared.
   */
  private SnoozeFragment target;

  /**
   * Each of these view fields is set once in the constructor and kept only so unbind can remove
   * that view's click listener.
   */
  private View view2131362841;

  private View view2131362860;

  private View view2131362815;

  private View view2131362813;

  private View view2131362849;

  private View view2131362844;

  private View view2131362617;

  @UiThread
  public SnoozeFragment_ViewBinding(final SnoozeFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup and copied into its own field before the next lookup
    // overwrites it.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // string names the member in that error message.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.blurringView = Utils.findRequiredViewAsType(source, R.id.blurringView, "field 'blurringView'", BlurringView.class);
    view = Utils.findRequiredView(source, R.id.layoutLateToday, "method 'tappedOnLateToday'");
    view2131362841 = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a rapid
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnLateToday();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutTomorrow, "method 'tappedOnTomorrow'");
    view2131362860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnTomorrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout7Day, "method 'tappedOn7Day'");
    view2131362815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOn7Day();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout30Day, "method 'tappedOn30Day'");
    view2131362813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOn30Day();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPickDate, "method 'tappedOnPickDate'");
    view2131362849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnPickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNextMsg, "method 'tappedOnNextMsg'");
    view2131362844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnNextMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.imvClose, "method 'tappedOnClose'");
    view2131362617 = view;
    // Forwards to tappedOnClose, which dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SnoozeFragment target = this.target;
    // target is nulled right after this check, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of a layout that is being torn down.
    target.checkBox = null;
    target.blurringView = null;

    // Removing each listener matters because every anonymous listener captures target, and the
    // view would otherwise keep the fragment reachable.
    view2131362841.setOnClickListener(null);
    view2131362841 = null;
    view2131362860.setOnClickListener(null);
    view2131362860 = null;
    view2131362815.setOnClickListener(null);
    view2131362815 = null;
    view2131362813.setOnClickListener(null);
    view2131362813 = null;
    view2131362849.setOnClickListener(null);
    view2131362849 = null;
    view2131362844.setOnClickListener(null);
    view2131362844 = null;
    view2131362617.setOnClickListener(null);
    view2131362617 = null;
  }
}
