/*
 * Binds the four photo-source buttons of ChoosePhotoDialog to its fields and to its onClick
 * handler. The one-argument constructor searches the dialog window's decor view, so it finds the
 * buttons only after setContentView has run, as it has by the ButterKnife.bind call in onCreate.
 * Each button is looked up, cast to TextView and stored both in the dialog and in a private field.
 * It is then given a debounced listener that forwards to target.onClick, and unbind undoes each
 * step once.
 */
package com.belredex.allysian.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChoosePhotoDialog_ViewBinding implements Unbinder {
  private ChoosePhotoDialog target;

  /**
   * Each of these holds a button view the constructor wired, so unbind can detach its listener.
   */
  private View view2131363805;

  private View view2131363798;

  private View view2131363767;

  private View view2131363761;

  @UiThread
  public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, and
    // castView then checks the TextView type.
    view = Utils.findRequiredView(source, R.id.tv_use_last_photo, "field 'tv_use_last_photo' and method 'onClick'");
    target.tv_use_last_photo = Utils.castView(view, R.id.tv_use_last_photo, "field 'tv_use_last_photo'", TextView.class);
    view2131363805 = view;
    // Debouncing keeps a quick second tap from reaching onClick while the first one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tv_take_photo' and method 'onClick'");
    target.tv_take_photo = Utils.castView(view, R.id.tv_take_photo, "field 'tv_take_photo'", TextView.class);
    view2131363798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_photo_library, "field 'tv_choose_photo_library' and method 'onClick'");
    target.tv_choose_photo_library = Utils.castView(view, R.id.tv_choose_photo_library, "field 'tv_choose_photo_library'", TextView.class);
    view2131363767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131363761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhotoDialog target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_use_last_photo = null;
    target.tv_take_photo = null;
    target.tv_choose_photo_library = null;
    target.tv_cancel = null;

    // Fields are cleared first and listeners second, so afterwards neither the dialog nor the
    // views refer to each other through this binding.
    view2131363805.setOnClickListener(null);
    view2131363805 = null;
    view2131363798.setOnClickListener(null);
    view2131363798 = null;
    view2131363767.setOnClickListener(null);
    view2131363767 = null;
    view2131363761.setOnClickListener(null);
    view2131363761 = null;
  }
}
