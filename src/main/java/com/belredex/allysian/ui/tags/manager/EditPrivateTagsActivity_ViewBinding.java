/*
 * Wires EditPrivateTagsActivity's views to its fields and sends clicks and search-text changes to
 * its handler methods. The constructor finds each view under the source root, throws if a required
 * id is missing, and keeps a reference to every view that gets a listener. unbind nulls the
 * activity's fields, then uses those kept references to detach the text watcher and the click
 * listeners. Bindings are single use: after unbind the target is null, and a second unbind throws.
 */
package com.belredex.allysian.ui.tags.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class EditPrivateTagsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state marks an unbind that has already run.
   */
  private EditPrivateTagsActivity target;

  /**
   * Held so unbind can remove exactly this watcher, since removeTextChangedListener needs the same
   * instance.
   */
  private TextWatcher edtSearchTextWatcher;
  private View edtSearchBound;
  private View lnSearchBound;
  private View txtAssignBound;
  private View txtDeleteBound;
  private View txtCancelBound;
  private View txtDoneBound;
  private View ivBackArrowBound;

  @UiThread
  public EditPrivateTagsActivity_ViewBinding(EditPrivateTagsActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPrivateTagsActivity_ViewBinding(final EditPrivateTagsActivity target, View source) {
    this.target = target;

    View view;
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.pbChannels = Utils.findRequiredViewAsType(source, R.id.pbChannels, "field 'pbChannels'", ProgressBar.class);
    target.lnBottomBar = Utils.findRequiredViewAsType(source, R.id.lnBottomBar, "field 'lnBottomBar'", LinearLayout.class);
    target.txtTextIntent = Utils.findRequiredViewAsType(source, R.id.txtTextIntent, "field 'txtTextIntent'", TextView.class);
    // edtSearch is both a field and a text-change source, so the same view is cast into the field
    // and also kept for the watcher.
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", TextView.class);
    edtSearchBound = view;
    // Only onTextChanged forwards anything, and it passes just the new text. The before and after
    // callbacks do nothing.
    edtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchBound = view;
    // Each click listener here is a DebouncingOnClickListener, which ignores further clicks that
    // arrive before the main thread has handled the current one. This means a double tap does not
    // open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtAssign, "field 'txtAssign' and method 'onClickAssign'");
    target.txtAssign = Utils.castView(view, R.id.txtAssign, "field 'txtAssign'", TextView.class);
    txtAssignBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAssign();
      }
    });
    // txtDelete, txtCancel, txtDone and ivBackArrow have no field in the activity, so they are
    // kept only here so that unbind can detach them.
    view = Utils.findRequiredView(source, R.id.txtDelete, "method 'onClickDelete'");
    txtDeleteBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    txtCancelBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClickDone'");
    txtDoneBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onClickBack'");
    ivBackArrowBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPrivateTagsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails fast at the check above.
    this.target = null;

    target.flowLayout = null;
    target.pbChannels = null;
    target.lnBottomBar = null;
    target.txtTextIntent = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.txtAssign = null;

    ((TextView) edtSearchBound).removeTextChangedListener(edtSearchTextWatcher);
    edtSearchTextWatcher = null;
    edtSearchBound = null;
    lnSearchBound.setOnClickListener(null);
    lnSearchBound = null;
    txtAssignBound.setOnClickListener(null);
    txtAssignBound = null;
    txtDeleteBound.setOnClickListener(null);
    txtDeleteBound = null;
    txtCancelBound.setOnClickListener(null);
    txtCancelBound = null;
    txtDoneBound.setOnClickListener(null);
    txtDoneBound = null;
    ivBackArrowBound.setOnClickListener(null);
    ivBackArrowBound = null;
  }
}
