/*
 * Binds SelectedTagsActivity's views by ID and connects four clickable views to its handler
 * methods: the tag count row, the filter checkbox, cancel and apply. Each click listener is a
 * DebouncingOnClickListener, so a rapid repeat tap is dropped. References to the clickable views
 * are kept so that unbind can detach their listeners. unbind also nulls every bound field and may
 * run only once per binding.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class SelectedTagsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value tells unbind that the bindings are
   * already gone.
   */
  private SelectedTagsActivity target;

  /**
   * Holds the layoutNumOfTag view so unbind can remove its click listener.
   */
  private View view2131362846;

  private View view2131362154;

  private View view2131363658;

  private View view2131363652;

  @UiThread
  public SelectedTagsActivity_ViewBinding(SelectedTagsActivity target) {
    // Uses the window's decor view as the root, so every ID below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedTagsActivity_ViewBinding(final SelectedTagsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a required view is missing
    // from the layout.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    target.tvNumOfTags = Utils.findRequiredViewAsType(source, R.id.tvNumOfTags, "field 'tvNumOfTags'", AppCompatTextView.class);
    target.tvNumOfUsers = Utils.findRequiredViewAsType(source, R.id.tvNumOfUsers, "field 'tvNumOfUsers'", AppCompatTextView.class);
    // The view is fetched once, then cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.layoutNumOfTag, "field 'layoutNumOfTag' and method 'tappedOnNumTag'");
    target.layoutNumOfTag = Utils.castView(view, R.id.layoutNumOfTag, "field 'layoutNumOfTag'", LinearLayout.class);
    view2131362846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tappedOnNumTag();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cbFilter, "field 'cbFilter' and method 'tappedOnCBFilter'");
    target.cbFilter = Utils.castView(view, R.id.cbFilter, "field 'cbFilter'", CheckBox.class);
    view2131362154 = view;
    // The checkbox has already toggled when the click arrives, so tappedOnCBFilter reads the new
    // checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tappedOnCBFilter();
      }
    });
    target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    view2131363658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplySelectedTag, "method 'tappedOnApply'");
    view2131363652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tappedOnApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedTagsActivity target = this.target;
    // A second call throws instead of nulling an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBottom = null;
    target.layoutFlow = null;
    target.layoutFilter = null;
    target.tvNumOfTags = null;
    target.tvNumOfUsers = null;
    target.layoutNumOfTag = null;
    target.progressBar = null;
    target.cbFilter = null;
    target.tvSelectedItems = null;

    // Detaches each listener before dropping the view reference, so the views no longer call into
    // the activity.
    view2131362846.setOnClickListener(null);
    view2131362846 = null;
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
    view2131363658.setOnClickListener(null);
    view2131363658 = null;
    view2131363652.setOnClickListener(null);
    view2131363652 = null;
  }
}
