/*
 * Wires the seven views of a paid chat row into PaidViewHolder and releases them on unbind.
 * PaidViewHolder is built from either the portrait or the landscape paid layout. Both layouts must
 * therefore contain every one of these ids with a matching view type, or the lookup throws while
 * the holder is being created.
 */
package com.belredex.allysian.live_stream.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class FetchLiveChatRecyclerAdapter$PaidViewHolder_ViewBinding implements Unbinder {
  private FetchLiveChatRecyclerAdapter.PaidViewHolder target;

  @UiThread
  public FetchLiveChatRecyclerAdapter$PaidViewHolder_ViewBinding(
      FetchLiveChatRecyclerAdapter.PaidViewHolder target, View source) {
    this.target = target;

    // The adapter later gives linearLayout the long-click handler and a colored background. It
    // hides displayStatusLayout for blank messages.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.displayProfileLayout = Utils.findRequiredViewAsType(source, R.id.displayProfileLayout, "field 'displayProfileLayout'", LinearLayout.class);
    target.displayStatusLayout = Utils.findRequiredViewAsType(source, R.id.displayStatusLayout, "field 'displayStatusLayout'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FetchLiveChatRecyclerAdapter.PaidViewHolder target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.displayProfileLayout = null;
    target.displayStatusLayout = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.ivProfile = null;
  }
}
