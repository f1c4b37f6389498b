/*
 * Wires the four views of a plain chat row into MyViewHolder and clears them on unbind: the avatar
 * image, name, message text and parent layout. Each lookup requires the view to exist with the
 * stated type. A layout missing one of these ids therefore fails when the holder is built, not
 * later when a row is bound.
 */
package com.belredex.allysian.live_stream.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class FetchLiveChatRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FetchLiveChatRecyclerAdapter.MyViewHolder target;

  @UiThread
  public FetchLiveChatRecyclerAdapter$MyViewHolder_ViewBinding(
      FetchLiveChatRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.cirImageUser = Utils.findRequiredViewAsType(source, R.id.cir_image_user, "field 'cirImageUser'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", AppCompatTextView.class);
    target.relParent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'relParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FetchLiveChatRecyclerAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cirImageUser = null;
    target.txtName = null;
    target.txtMsg = null;
    target.relParent = null;
  }
}
