/*
 * Binds EditTagActivity's fields to the views of its layout and attaches listeners that call its
 * handlers. Clicks go through debouncing listeners, and two fields get text watchers that forward
 * each change. Every view that receives a listener, and every watcher, is kept in a field so
 * unbind can remove them later. unbind clears all of this once and throws on a second call.
 */
package com.belredex.allysian.ui.tags.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class EditTagActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private EditTagActivity target;

  /**
   * The search field, kept together with its watcher so unbind can remove exactly that watcher.
   */
  private View view2131362364;

  private TextWatcher view2131362364TextWatcher;

  private View view2131363025;

  private View view2131363023;

  private View view2131363871;

  private TextWatcher view2131363871TextWatcher;

  private View view2131362407;

  private View view2131363834;

  private View view2131363868;

  @UiThread
  public EditTagActivity_ViewBinding(EditTagActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTagActivity_ViewBinding(final EditTagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and names the field in the message.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.viewMain, "field 'viewMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    view2131362364 = view;
    // Only onTextChanged forwards; the before and after callbacks are empty, so the handler runs
    // once per change.
    view2131362364TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362364TextWatcher);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view2131363025 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // run its posted reset, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lnEditTags, "field 'lnEditTags' and method 'onClickLnEditTag'");
    target.lnEditTags = Utils.castView(view, R.id.lnEditTags, "field 'lnEditTags'", LinearLayout.class);
    view2131363023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLnEditTag();
      }
    });
    // This view carries both a click listener and a text watcher, so unbind has to remove both.
    view = Utils.findRequiredView(source, R.id.txtEditTag, "field 'txtEditTag', method 'tapEditTag', and method 'changedTextEditTag'");
    target.txtEditTag = Utils.castView(view, R.id.txtEditTag, "field 'txtEditTag'", AppCompatEditText.class);
    view2131363871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tapEditTag();
      }
    });
    view2131363871TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changedTextEditTag(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363871TextWatcher);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClickFab'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131362407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFab();
      }
    });
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    // No cast is made here; the field's type is plain View.
    target.lnBottomBar = Utils.findRequiredView(source, R.id.lnBottomBar, "field 'lnBottomBar'");
    // txtCancel and txtDone have no field in the activity; their views are kept here only so their
    // listeners can be detached.
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    view2131363834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClickDone'");
    view2131363868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as used even if a later step in unbind
    // fails.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.recyclerUsers = null;
    target.txtTitle = null;
    target.txtCount = null;
    target.pgUser = null;
    target.viewMain = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.lnEditTags = null;
    target.txtEditTag = null;
    target.txtSearch = null;
    target.fab = null;
    target.lnContent = null;
    target.lnBottomBar = null;

    ((TextView) view2131362364).removeTextChangedListener(view2131362364TextWatcher);
    view2131362364TextWatcher = null;
    view2131362364 = null;
    // Each click listener is set to null before the reference to its view is dropped.
    view2131363025.setOnClickListener(null);
    view2131363025 = null;
    view2131363023.setOnClickListener(null);
    view2131363023 = null;
    // The edit-tag field loses both of its listeners here, matching the two set in the
    // constructor.
    view2131363871.setOnClickListener(null);
    ((TextView) view2131363871).removeTextChangedListener(view2131363871TextWatcher);
    view2131363871TextWatcher = null;
    view2131363871 = null;
    view2131362407.setOnClickListener(null);
    view2131362407 = null;
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
    view2131363868.setOnClickListener(null);
    view2131363868 = null;
  }
}
