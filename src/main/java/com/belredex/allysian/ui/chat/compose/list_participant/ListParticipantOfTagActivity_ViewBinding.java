/*
 * Connects the activity's annotated view fields and click handlers by looking up each id under a
 * root view, and undoes that in unbind. The one-argument constructor uses the window's decor view
 * as the root. Every lookup is required, so a missing id or a view of the wrong type fails when
 * binding runs rather than later. The three clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.belredex.allysian.ui.chat.compose.list_participant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ListParticipantOfTagActivity_ViewBinding implements Unbinder {
  private ListParticipantOfTagActivity target;

  private View view2131362711;

  private View view2131363025;

  private View view2131363834;

  @UiThread
  public ListParticipantOfTagActivity_ViewBinding(ListParticipantOfTagActivity target) {
    // The activity's decor view is used as the root, so every id is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListParticipantOfTagActivity_ViewBinding(final ListParticipantOfTagActivity target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvParts = Utils.findRequiredViewAsType(source, R.id.rvParts, "field 'rvParts'", RecyclerView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    // The same view is both assigned to the field and given the click handler, so it is looked up
    // only once.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onClickBack'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
    view2131362711 = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the previous tap has been
    // handled, so onClickBack runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view2131363025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    // txtCancel gets only a click handler; no field in the activity holds it.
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
    ListParticipantOfTagActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvParts = null;
    target.tvEdit = null;
    target.ivBackArrow = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;

    // The listeners are removed, so the views no longer hold a reference to the activity through
    // the click handlers.
    view2131362711.setOnClickListener(null);
    view2131362711 = null;
    view2131363025.setOnClickListener(null);
    view2131363025 = null;
    view2131363834.setOnClickListener(null);
    view2131363834 = null;
  }
}
