/*
 * Wires SkylabWebViewActivity to its layout. The constructor looks up every view field and
 * attaches debounced click listeners on the menu, back and refresh views, which call
 * onMenuButtonClick, onBackClick and launchHomePage. The menu and back views are both fields and
 * click targets, so each is found once and then cast. unbind sets all eight view fields to null,
 * removes the three listeners, and throws if called again.
 */
package com.belredex.allysian.ui.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SkylabWebViewActivity_ViewBinding implements Unbinder {
  private SkylabWebViewActivity target;

  /**
   * These are kept for unbind: view2131361838 is the menu button, view2131361836 the back button
   * and view2131361840 the refresh button.
   */
  private View view2131361838;

  private View view2131361836;

  private View view2131361840;

  @UiThread
  public SkylabWebViewActivity_ViewBinding(SkylabWebViewActivity target) {
    // The decor view is the lookup root, so every view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkylabWebViewActivity_ViewBinding(final SkylabWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.activity_menu_store_arrow_view, "field 'arrowImageView'", ImageView.class);
    // Found without a type check, because the field is a plain View.
    target.emptyContainerView = Utils.findRequiredView(source, R.id.activity_menu_store_empty_view, "field 'emptyContainerView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webViewStore, "field 'webView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.txtTitleAddressBook = Utils.findRequiredViewAsType(source, R.id.txtTitleAddressBook, "field 'txtTitleAddressBook'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_menu_store_progress_bar_view, "field 'progressBar'", ProgressBar.class);
    // Each required lookup fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.activity_menu_store_menu_view, "field 'menuView' and method 'onMenuButtonClick'");
    // castView checks that the found view is an ImageButton before it is stored in menuView.
    target.menuView = Utils.castView(view, R.id.activity_menu_store_menu_view, "field 'menuView'", ImageButton.class);
    view2131361838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_menu_store_back_view, "field 'backView' and method 'onBackClick'");
    target.backView = Utils.castView(view, R.id.activity_menu_store_back_view, "field 'backView'", ImageButton.class);
    view2131361836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The refresh button has no field; only its view is kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.activity_menu_store_refresh_button, "method 'launchHomePage'");
    view2131361840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.launchHomePage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkylabWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.arrowImageView = null;
    target.emptyContainerView = null;
    target.webView = null;
    target.refreshLayout = null;
    target.txtTitleAddressBook = null;
    target.progressBar = null;
    target.menuView = null;
    target.backView = null;

    view2131361838.setOnClickListener(null);
    view2131361838 = null;
    view2131361836.setOnClickListener(null);
    view2131361836 = null;
    view2131361840.setOnClickListener(null);
    view2131361840 = null;
  }
}
