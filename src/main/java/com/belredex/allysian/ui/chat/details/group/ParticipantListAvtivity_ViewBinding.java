/*
 * Connects ParticipantListAvtivity's layout views to its fields, and its edit and back views to
 * onEditClick and onBackClick. The one-argument constructor binds against the window's decor view.
 * The two-argument constructor looks up each required id, fails if one is absent or has the wrong
 * type, and sets debouncing click listeners. unbind may run once: it nulls the activity's view
 * fields and detaches both listeners, which is why the activity null-checks swipeRefreshLayout.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ParticipantListAvtivity_ViewBinding implements Unbinder {
  private ParticipantListAvtivity target;

  private View editClickView;
  private View backClickView;

  @UiThread
  public ParticipantListAvtivity_ViewBinding(ParticipantListAvtivity target) {
    // The decor view holds the whole window, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParticipantListAvtivity_ViewBinding(final ParticipantListAvtivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvParts = Utils.findRequiredViewAsType(source, R.id.rvParts, "field 'rvParts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onEditClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    editClickView = view;
    // Debouncing drops a tap that arrives while another is being handled, so a double tap opens
    // the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onBackClick'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.txtNumOfParticipant = Utils.findRequiredViewAsType(source, R.id.txtNumOfParticipant, "field 'txtNumOfParticipant'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantListAvtivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvParts = null;
    target.tvEdit = null;
    target.ivBackArrow = null;
    target.txtNumOfParticipant = null;

    // The listeners capture the activity, so detaching them stops the views from calling into it.
    editClickView.setOnClickListener(null);
    editClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
