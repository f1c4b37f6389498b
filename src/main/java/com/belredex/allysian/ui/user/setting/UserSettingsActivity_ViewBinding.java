/*
 * Connects the activity's layout views to its fields and click handlers, and undoes that in
 * unbind. The constructor looks up each required view by id, casts the typed ones into the
 * activity's fields, and sets a DebouncingOnClickListener that calls the matching handler.
 * Clickable views are also kept in private fields so unbind can remove their listeners, and unbind
 * can run only once.
 */
package com.belredex.allysian.ui.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class UserSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserSettingsActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View photoView;

  private View locationView;

  private View saveView;

  private View selectPhotoView;

  private View saveTopView;

  private View backView;

  @UiThread
  public UserSettingsActivity_ViewBinding(UserSettingsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingsActivity_ViewBinding(final UserSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field or method in that error.
    target.header = Utils.findRequiredView(source, R.id.user_settings_header, "field 'header'");
    view = Utils.findRequiredView(source, R.id.user_settings_photo, "field 'ivPhoto' and method 'onSelectPhotoClick'");
    target.ivPhoto = Utils.castView(view, R.id.user_settings_photo, "field 'ivPhoto'", ImageView.class);
    photoView = view;
    // The debouncing listener drops a quick repeat click, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhotoClick();
      }
    });
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.user_settings_first_name, "field 'edtFirstName'", AppCompatEditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.user_settings_last_name, "field 'edtLastName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.user_settings_location, "field 'edtLocation' and method 'onLocationClick'");
    target.edtLocation = Utils.castView(view, R.id.user_settings_location, "field 'edtLocation'", AppCompatEditText.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_settings_save, "field 'userSettingsSave' and method 'onSaveButtonClick'");
    target.userSettingsSave = Utils.castView(view, R.id.user_settings_save, "field 'userSettingsSave'", AppCompatButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
    target.txtWelcomeTitle = Utils.findRequiredViewAsType(source, R.id.user_settings_title, "field 'txtWelcomeTitle'", AppCompatTextView.class);
    // The photo and this button both route to onSelectPhotoClick, so tapping either opens the same
    // photo dialog.
    view = Utils.findRequiredView(source, R.id.user_settings_select_photo, "field 'btnSelectPhoto' and method 'onSelectPhotoClick'");
    target.btnSelectPhoto = Utils.castView(view, R.id.user_settings_select_photo, "field 'btnSelectPhoto'", AppCompatButton.class);
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPhotoClick();
      }
    });
    // The top save button and the back button get only click handlers, with no activity field.
    view = Utils.findRequiredView(source, R.id.user_settings_save_top, "method 'onSaveButtonClick'");
    saveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_settings_back, "method 'onBackButtonClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingsActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its showUploadSuccess check returns early
    // for any late callback.
    target.header = null;
    target.ivPhoto = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtLocation = null;
    target.userSettingsSave = null;
    target.txtWelcomeTitle = null;
    target.btnSelectPhoto = null;

    // Removing the listeners stops these views from holding the activity through their handlers.
    photoView.setOnClickListener(null);
    photoView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
    saveTopView.setOnClickListener(null);
    saveTopView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
