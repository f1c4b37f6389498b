/*
 * Connects BadgeBottomSheet's fields and its click handler to views found in a source view, and
 * releases them again. The constructor looks up each required view by id and assigns it to the
 * target's field. Each of the four clickable containers gets a debouncing listener that forwards
 * to target.onClick. Those containers are also kept here so unbind can remove their listeners.
 * unbind works once: it nulls the target, so a second call throws.
 */
package com.belredex.allysian.ui.home.contests.badges.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class BadgeBottomSheet_ViewBinding implements Unbinder {
  private BadgeBottomSheet target;

  private View locationContainerView;

  private View webContainerView;

  private View callContainerView;

  private View termsContainerView;

  @UiThread
  public BadgeBottomSheet_ViewBinding(BadgeBottomSheet target) {
    // The one-argument form searches the sheet itself as the root, matching ButterKnife.bind(this)
    // in onFinishInflate.
    this(target, target);
  }

  @UiThread
  public BadgeBottomSheet_ViewBinding(final BadgeBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description names the field in that error.
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.badge_bottom_sheet_location_text_view, "field 'locationTextView'", TextView.class);
    target.callTextView = Utils.findRequiredViewAsType(source, R.id.badge_bottom_sheet_call_text_view, "field 'callTextView'", TextView.class);
    target.webTextView = Utils.findRequiredViewAsType(source, R.id.badge_bottom_sheet_web_text_view, "field 'webTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.badges_bottom_sheet_title_info_instruction, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.badges_bottom_sheet_description_info_instruction, "field 'descriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.badge_bottom_sheet_container_location, "field 'locationView' and method 'onClick'");
    target.locationView = view;
    locationContainerView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the next frame, so a
    // rapid double tap gives one onClick call rather than two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.badge_bottom_sheet_container_web, "field 'webView' and method 'onClick'");
    target.webView = view;
    webContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.badge_bottom_sheet_container_call, "field 'callView' and method 'onClick'");
    target.callView = view;
    callContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blurImageView = Utils.findRequiredViewAsType(source, R.id.badges_bottom_sheet_blur_background, "field 'blurImageView'", ImageView.class);
      // The terms container fills no field on the target and only gets a listener, so it is kept
      // solely in termsContainerView for unbind.
      view = Utils.findRequiredView(source, R.id.badge_bottom_sheet_container_termn_and_condition, "method 'onClick'");
      termsContainerView = view;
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
    BadgeBottomSheet target = this.target;
    // Reading and then nulling target first makes a repeated unbind fail fast instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationTextView = null;
    target.callTextView = null;
    target.webTextView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.locationView = null;
    target.webView = null;
    target.callView = null;
    target.blurImageView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the sheet.
    locationContainerView.setOnClickListener(null);
    locationContainerView = null;
    webContainerView.setOnClickListener(null);
    webContainerView = null;
    callContainerView.setOnClickListener(null);
    callContainerView = null;
    termsContainerView.setOnClickListener(null);
    termsContainerView=null;
  }
}
