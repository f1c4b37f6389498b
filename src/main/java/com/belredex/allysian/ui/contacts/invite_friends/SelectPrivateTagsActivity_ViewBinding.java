/*
 * Connects the tag-selection screen's layout to its activity. The constructor looks up each
 * required view by id, stores most of them in the activity's fields, and attaches listeners that
 * forward search-text changes and clicks to the activity's handler methods. Views that carry a
 * listener are also kept in this object's own fields so that unbind can detach exactly those
 * listeners later. unbind is meant to run once after construction; it clears the activity's view
 * fields and listeners so the views stop calling back into the activity.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.apmem.tools.layouts.FlowLayout;

public class SelectPrivateTagsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SelectPrivateTagsActivity target;

  private View view2131362364;

  /**
   * Kept in a field because removeTextChangedListener needs the same instance that was added; a
   * new watcher would not match and the old one would stay attached.
   */
  private TextWatcher view2131362364TextWatcher;

  private View view2131363025;

  private View view2131363874;

  private View view2131363826;

  private View view2131363834;

  @UiThread
  public SelectPrivateTagsActivity_ViewBinding(SelectPrivateTagsActivity target) {
    // Uses the window's decor view as the root for every lookup, so each id below must already
    // exist in the activity's content, meaning setContentView has to run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPrivateTagsActivity_ViewBinding(final SelectPrivateTagsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.pbTags = Utils.findRequiredViewAsType(source, R.id.pbTags, "field 'pbTags'", ProgressBar.class);
    target.txtTagSelect = Utils.findRequiredViewAsType(source, R.id.txtTagSelect, "field 'txtTagSelect'", AppCompatTextView.class);
    target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
    // edtSearch is both a field and an event source, so it is found once as a plain View and then
    // cast, letting one reference serve the field, the stored view and the watcher.
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    view2131362364 = view;
    view2131362364TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback forwards anything, passing the whole current text; the other two are
        // empty, so the activity sees each edit exactly once.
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
    // The debouncing listener ignores a second click that arrives before the first has finished
    // dispatching, so a quick double tap runs onClickLnSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    // txtExit, txtApply and txtCancel are not stored on the activity; only their click handlers
    // are bound, and the views are kept here solely to clear those listeners in unbind.
    view = Utils.findRequiredView(source, R.id.txtExit, "method 'onClickExit'");
    view2131363874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtApply, "method 'onClickApply'");
    view2131363826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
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
    SelectPrivateTagsActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.pbTags = null;
    target.txtTagSelect = null;
    target.segmentedTabs = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.rbAll = null;

    ((TextView) view2131362364).removeTextChangedListener(view2131362364TextWatcher);
    view2131362364TextWatcher = null;
    view2131362364 = null;
    view2131363025.setOnClickListener(null);
    view2131363025 = null;
    view2131363874.setOnClickListener(null);
    view2131363874 = null;
    view2131363826.setOnClickListener(null);
    view2131363826 = null;
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
  }
}
