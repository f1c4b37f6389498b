/*
 * Wires the select-tags activity to its layout and removes that wiring again, in the manner of a
 * Butter Knife binder. The constructor looks up each required view by id, casts it and stores it
 * in the activity's fields. It also attaches debounced click listeners that forward taps to the
 * activity's handler methods. The views that got a listener are kept in this binder's own fields.
 * unbind must be called at most once; it nulls the activity's fields and detaches those listeners.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.apmem.tools.layouts.FlowLayout;

public class SelectingTagsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private SelectingTagsActivity target;

  /**
   * This field and the seven like it keep only the views that received a click listener, so that
   * unbind can remove each listener later.
   */
  private View lnSearchView;

  private View tvCancelView;

  private View tvNumOfUsersView;

  private View tvAllUsersView;

  private View tvNumOfContactsView;

  private View tvApplyView;

  private View cbFilterView;

  private View ivNumOfUsersView;

  @UiThread
  public SelectingTagsActivity_ViewBinding(SelectingTagsActivity target) {
    // The window's decor view is the root of the activity's whole view tree, so every id below is
    // searched across the full screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectingTagsActivity_ViewBinding(final SelectingTagsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent, and the quoted
    // description is what that message names. castView throws if the view is not of the given
    // class, so a layout change that renames or retypes a view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'layoutSearch' and method 'onClickLnSearch'");
    target.layoutSearch = Utils.castView(view, R.id.lnSearch, "field 'layoutSearch'", LinearLayout.class);
    lnSearchView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it on the next main-thread pass, so a quick double tap on any bound view runs
    // only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call; it is used for views that
    // get no listener and so are not kept in a binder field.
    target.layoutEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'layoutEdiText'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.tagsHolder = Utils.findRequiredViewAsType(source, R.id.tagsHolder, "field 'tagsHolder'", ScrollView.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    target.layoutNumTags = Utils.findRequiredViewAsType(source, R.id.layoutNumTags, "field 'layoutNumTags'", LinearLayout.class);
    target.ivNumTags = Utils.findRequiredViewAsType(source, R.id.ivNumTags, "field 'ivNumTags'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'tappedOnCancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnCancel();
      }
    });
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'tvSearch'", TextView.class);
    target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", TextView.class);
    // This view, tvNumOfContacts and ivNumOfUsers all forward to the same onClickShowUsers
    // handler, so a change there affects all three.
    view = Utils.findRequiredView(source, R.id.tvNumOfUsers, "field 'tvNumOfUsers' and method 'onClickShowUsers'");
    target.tvNumOfUsers = Utils.castView(view, R.id.tvNumOfUsers, "field 'tvNumOfUsers'", TextView.class);
    tvNumOfUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowUsers();
      }
    });
    target.tvNumTags = Utils.findRequiredViewAsType(source, R.id.tvNumTags, "field 'tvNumTags'", TextView.class);
    // Tapping the all-users label calls createBroadcastAllUsers rather than the show-users handler
    // used by the nearby count views.
    view = Utils.findRequiredView(source, R.id.tvAllUsers, "field 'tvAllUsers' and method 'createBroadcastAllUsers'");
    target.tvAllUsers = Utils.castView(view, R.id.tvAllUsers, "field 'tvAllUsers'", TextView.class);
    tvAllUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createBroadcastAllUsers();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNumOfContacts, "field 'tvNumOfContacts' and method 'onClickShowUsers'");
    target.tvNumOfContacts = Utils.castView(view, R.id.tvNumOfContacts, "field 'tvNumOfContacts'", TextView.class);
    tvNumOfContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowUsers();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBarTags = Utils.findRequiredViewAsType(source, R.id.progressBarTags, "field 'progressBarTags'", ProgressBar.class);
    target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'tappedOnApply'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", AppCompatTextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnApply();
      }
    });
    target.layoutSearchSelectedTags = Utils.findRequiredViewAsType(source, R.id.layoutSearchSelectedTags, "field 'layoutSearchSelectedTags'", FrameLayout.class);
    // The check box gets a plain click listener, so tappedOnCBFilter runs on each tap, but through
    // the shared debounce it is dropped during the brief window after another bound view's click.
    view = Utils.findRequiredView(source, R.id.cbFilter, "field 'cbFilter' and method 'tappedOnCBFilter'");
    target.cbFilter = Utils.castView(view, R.id.cbFilter, "field 'cbFilter'", CheckBox.class);
    cbFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnCBFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNumOfUsers, "field 'ivNumOfUsers' and method 'onClickShowUsers'");
    target.ivNumOfUsers = Utils.castView(view, R.id.ivNumOfUsers, "field 'ivNumOfUsers'", ImageView.class);
    ivNumOfUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowUsers();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectingTagsActivity target = this.target;
    // A second call finds target already null and fails instead of touching fields that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so even a partial unbind cannot be repeated.
    this.target = null;

    // Nulling every view field stops the activity from using detached views after unbind.
    target.layoutSearch = null;
    target.layoutEdiText = null;
    target.layoutBottom = null;
    target.layoutFlow = null;
    target.tagsHolder = null;
    target.layoutFilter = null;
    target.layoutNumTags = null;
    target.ivNumTags = null;
    target.edtSearch = null;
    target.tvCancel = null;
    target.txtCancel = null;
    target.tvFilter = null;
    target.tvSearch = null;
    target.tvSelectedItems = null;
    target.tvNumOfUsers = null;
    target.tvNumTags = null;
    target.tvAllUsers = null;
    target.tvNumOfContacts = null;
    target.progressBar = null;
    target.progressBarTags = null;
    target.segmentedTabs = null;
    target.tvApply = null;
    target.layoutSearchSelectedTags = null;
    target.cbFilter = null;
    target.ivNumOfUsers = null;

    // The anonymous listeners capture the activity, so each is removed to drop the views'
    // references to it.
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvNumOfUsersView.setOnClickListener(null);
    tvNumOfUsersView = null;
    tvAllUsersView.setOnClickListener(null);
    tvAllUsersView = null;
    tvNumOfContactsView.setOnClickListener(null);
    tvNumOfContactsView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    cbFilterView.setOnClickListener(null);
    cbFilterView = null;
    ivNumOfUsersView.setOnClickListener(null);
    ivNumOfUsersView = null;
  }
}
