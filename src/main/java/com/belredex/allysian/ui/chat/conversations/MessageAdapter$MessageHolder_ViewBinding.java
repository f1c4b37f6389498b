/*
 * Base binding for MessageHolder that fills the timestamp and bottom-arrow views. Subclass
 * bindings call this constructor first and call unbind here last, which @CallSuper requires.
 * unbind drops the target before clearing fields, so a repeated unbind throws instead of silently
 * passing.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageHolder target;

  @UiThread
  public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target,
      View source) {
    this.target = target;

    target.txtTimeStamp = Utils.findRequiredViewAsType(source, R.id.item_message_time, "field 'txtTimeStamp'", AppCompatTextView.class);
    target.ivBottomArrow = Utils.findRequiredViewAsType(source, R.id.item_message_arrow, "field 'ivBottomArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimeStamp = null;
    target.ivBottomArrow = null;
  }
}
