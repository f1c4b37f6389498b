/*
 * Binds an EditProfileActivity to its layout. The constructor looks up each required view under a
 * root view and stores it in the activity's fields. It also attaches debounced click listeners
 * that forward taps on the photo, done and cancel views to the activity's handler methods. The
 * one-argument constructor uses the window's decor view as that root. unbind must run once after
 * binding: it clears the target's fields and detaches the three listeners, and a second call
 * throws.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * Held only so unbind can detach this view's click listener later; the two fields below serve
   * the same purpose for their views.
   */
  private View view2131364039;

  private View view2131363834;

  private View view2131363868;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // getDecorView is the top of the activity window, so every id in the layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // The photo view is both a field and a click target, so one lookup serves both, and its
    // description string names both uses.
    view = Utils.findRequiredView(source, R.id.user_settings_photo, "field 'ivPhoto' and method 'onSelectPhotoClick'");
    target.ivPhoto = Utils.castView(view, R.id.user_settings_photo, "field 'ivPhoto'", ImageView.class);
    view2131364039 = view;
    // DebouncingOnClickListener calls doClick instead of onClick, so the handler lives in doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhotoClick();
      }
    });
    target.profileHolder = Utils.findRequiredViewAsType(source, R.id.profileHolder, "field 'profileHolder'", ScrollView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.layoutLocationFlow = Utils.findRequiredViewAsType(source, R.id.layoutLocationFlow, "field 'layoutLocationFlow'", FlowLayout.class);
    target.locationUpdate = Utils.findRequiredViewAsType(source, R.id.locationUpdate, "field 'locationUpdate'", ImageView.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtTypeSomething = Utils.findRequiredViewAsType(source, R.id.edtTypeSomething, "field 'edtTypeSomething'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.countryCodeSpinner = Utils.findRequiredViewAsType(source, R.id.countryCodeSpinner, "field 'countryCodeSpinner'", Spinner.class);
    // Done and cancel are looked up only to attach listeners; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onDoneClick'");
    view2131363868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onCancelClick'");
    view2131363834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // Nulling target first means a repeated unbind fails here rather than clearing fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.profileHolder = null;
    target.layoutFlow = null;
    target.layoutLocationFlow = null;
    target.locationUpdate = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtPhone = null;
    target.edtTypeSomething = null;
    target.progressBar = null;
    target.countryCodeSpinner = null;

    // Removing the listeners drops the anonymous listeners, which each capture target, from the
    // views.
    view2131364039.setOnClickListener(null);
    view2131364039 = null;
    view2131363868.setOnClickListener(null);
    view2131363868 = null;
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
  }
}
