/*
 * Binds TrainingActivityNew's view fields and click handlers by view id and undoes both in unbind.
 * The constructor finds each required view in the source view, casts it into the target's field,
 * and wraps the three click handlers in DebouncingOnClickListener. The clickable views are kept
 * here so unbind can remove their listeners; unbind also clears every bound field and throws when
 * called a second time.
 */
package com.belredex.allysian.ui.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class TrainingActivityNew_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this as its guard against running twice.
   */
  private TrainingActivityNew target;

  /**
   * The three clickable views are held so unbind can remove their listeners; ivBackChannels has no
   * field on the activity.
   */
  private View lnSearchView;
  private View txtCancelView;
  private View ivBackChannelsView;

  @UiThread public TrainingActivityNew_ViewBinding(TrainingActivityNew target) {
    // The default source is the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingActivityNew_ViewBinding(final TrainingActivityNew target, View source) {
    this.target = target;

    // Reused for each view that has a click handler.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'",
        TabLayout.class);
    target.vpTraining = Utils.findRequiredViewAsType(source, R.id.vpTraining, "field 'vpTraining'",
        ViewPager.class);
    target.imageTraining = Utils.findRequiredViewAsType(source, R.id.imageTraining, "field 'imageTraining'",
        ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.training_loading, "field 'loading'",
        ProgressBar.class);
    target.layoutHeaderTraining =
        Utils.findRequiredViewAsType(source, R.id.layout_header_training, "field 'layoutHeaderTraining'",
            LinearLayout.class);
    target.txtTitle =
        Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.edtSearch =
        Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtSearch =
        Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.lnEdiText =
        Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    // lnSearch is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    // Only a click handler is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ivBackChannels, "method 'onCancelClick'");
    ivBackChannelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    TrainingActivityNew target = this.target;
    // A second unbind fails here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpTraining = null;
    target.imageTraining = null;
    target.loading = null;
    target.layoutHeaderTraining = null;
    target.txtTitle = null;
    target.edtSearch = null;
    target.txtSearch = null;
    target.lnEdiText = null;
    target.lnSearch = null;
    target.txtCancel = null;

    // Removing the listeners drops the handlers' references to the activity.
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    ivBackChannelsView.setOnClickListener(null);
    ivBackChannelsView = null;
  }
}
