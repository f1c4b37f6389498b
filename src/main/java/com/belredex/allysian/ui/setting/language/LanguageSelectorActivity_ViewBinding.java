/*
 * Connects LanguageSelectorActivity's annotated fields to views found under a root view and routes
 * clicks on the search row, back arrow and cancel text to the activity's handlers. The constructor
 * looks up each view, failing if a required one is absent, and keeps the three clickable views.
 * unbind later uses these to detach the listeners and clears every field. A second unbind is
 * rejected.
 */
package com.belredex.allysian.ui.setting.language;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class LanguageSelectorActivity_ViewBinding implements Unbinder {
  private LanguageSelectorActivity target;

  private View view2131363025;

  private View view2131362711;

  private View view2131363834;

  @UiThread
  public LanguageSelectorActivity_ViewBinding(LanguageSelectorActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageSelectorActivity_ViewBinding(final LanguageSelectorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    target.recyclerLangguage = Utils.findRequiredViewAsType(source, R.id.recyclerLangguage, "field 'recyclerLangguage'", RecyclerView.class);
    target.pgLanguages = Utils.findRequiredViewAsType(source, R.id.pgLanguages, "field 'pgLanguages'", ProgressBar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // lnSearch is both a field and a click target, so it is found once, cast, and then kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view2131363025 = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    // The back arrow and cancel text have no fields; only their views are kept so their listeners
    // can be removed.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onBack'");
    view2131362711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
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
    LanguageSelectorActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLangguage = null;
    target.pgLanguages = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.lnContent = null;

    // Removing the listeners releases the anonymous listeners, which refer to the activity.
    view2131363025.setOnClickListener(null);
    view2131363025 = null;
    view2131362711.setOnClickListener(null);
    view2131362711 = null;
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
  }
}
