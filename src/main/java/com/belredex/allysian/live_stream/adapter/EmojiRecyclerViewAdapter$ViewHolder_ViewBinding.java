/*
 * Binds the emoji row's text view into its ViewHolder. The constructor looks up txt_emoji in the
 * inflated row and assigns it to the holder, and unbind clears that field.
 */
package com.belredex.allysian.live_stream.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EmojiRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EmojiRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public EmojiRecyclerViewAdapter$ViewHolder_ViewBinding(EmojiRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtEmoji = Utils.findRequiredViewAsType(source, R.id.txt_emoji, "field 'txtEmoji'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiRecyclerViewAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmoji = null;
  }
}
