/*
 * Binds an ImageMessageHolder as a standalone Unbinder rather than extending the MessageHolder
 * binding, because that holder extends BaseHolder directly. It looks up the nested image list and
 * the arrow; the arrow uses item_message_arrow, the same id that MessageHolder binds as
 * ivBottomArrow. unbind nulls both fields, and a second call throws.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MessageAdapter$ImageMessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ImageMessageHolder target;

  @UiThread
  public MessageAdapter$ImageMessageHolder_ViewBinding(MessageAdapter.ImageMessageHolder target,
      View source) {
    this.target = target;

    target.rvImages = Utils.findRequiredViewAsType(source, R.id.item_message_images, "field 'rvImages'", RecyclerView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.item_message_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ImageMessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.ivArrow = null;
  }
}
