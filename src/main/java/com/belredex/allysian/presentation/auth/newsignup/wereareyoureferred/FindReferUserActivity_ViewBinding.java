package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

/**
 * ButterKnife binding. The one-argument constructor binds against the window's decor view, so
 * setContentView must already have run.
 */
public class FindReferUserActivity_ViewBinding implements Unbinder {
  private FindReferUserActivity target;

  private View view2131362393;
  private TextWatcher view2131362393TextWatcher;
  private View view2131363765;
  private View view2131363793;

  @UiThread
  public FindReferUserActivity_ViewBinding(FindReferUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindReferUserActivity_ViewBinding(final FindReferUserActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list_users = Utils.findRequiredViewAsType(source, R.id.rv_list_users, "field 'rv_list_users'", RecyclerView.class);
    target.pb_search_refer = Utils.findRequiredViewAsType(source, R.id.pb_search_refer, "field 'pb_search_refer'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.et_search_refer, "field 'et_search_refer' and method 'onTextChanged'");
    target.et_search_refer = Utils.castView(view, R.id.et_search_refer, "field 'et_search_refer'", EditText.class);
    view2131362393 = view;
    // Every text change, including text set from code, calls onTextChanged with the whole current
    // text. The before and after callbacks do nothing.
    view2131362393TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362393TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tv_cancel_search' and method 'onClickCancel'");
    target.tv_cancel_search = Utils.castView(view, R.id.tv_cancel_search, "field 'tv_cancel_search'", TextView.class);
    view2131363765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    // The confirm click goes to onClickConfirm and is debounced like the cancel click.
    view = Utils.findRequiredView(source, R.id.tv_select_refer, "field 'tv_select_refer' and method 'onClickConfirm'");
    target.tv_select_refer = Utils.castView(view, R.id.tv_select_refer, "field 'tv_select_refer'", TextView.class);
    view2131363793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  /**
   * May run only once; a second call throws. It removes the text watcher and the click listeners
   * so the views stop calling into the activity, then clears the view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindReferUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list_users = null;
    target.pb_search_refer = null;
    target.et_search_refer = null;
    target.tv_cancel_search = null;
    target.tv_select_refer = null;

    ((TextView) view2131362393).removeTextChangedListener(view2131362393TextWatcher);
    view2131362393TextWatcher = null;
    view2131362393 = null;
    view2131363765.setOnClickListener(null);
    view2131363765 = null;
    view2131363793.setOnClickListener(null);
    view2131363793 = null;
  }
}
