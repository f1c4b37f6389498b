/*
 * Fills the view fields of a ChannelDetailAdapter.ChannelHolder from one post row and wires a
 * single click handler, on the author avatar, to onClickComment. Every other view is only looked
 * up, cast and stored. Field names do not always match ids: txtHeart fills tvLikedNumber and
 * txtCommentCount fills tvCommentCount. unbind clears the fields and the one listener, and may run
 * only once.
 */
package com.belredex.allysian.ui.channel.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChannelDetailAdapter$ChannelHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind so a second call throws.
   */
  private ChannelDetailAdapter.ChannelHolder target;

  /**
   * Kept only so unbind can detach the click listener from the avatar view.
   */
  private View ivCommentClickView;

  @UiThread
  public ChannelDetailAdapter$ChannelHolder_ViewBinding(ChannelDetailAdapter.ChannelHolder target, View source) {
    this.target = target;

    View view;
    // A missing id makes Butterknife throw IllegalStateException, with this description in the
    // message.
    target.ivCDList = Utils.findRequiredViewAsType(source, R.id.ivCDList, "field 'ivCDList'", ImageView.class);
    target.blueDot = Utils.findRequiredViewAsType(source, R.id.blueDot, "field 'blueDot'", ImageView.class);
    target.txtSubtitleCDList = Utils.findRequiredViewAsType(source, R.id.txtSubtitleCDList, "field 'txtSubtitleCDList'", TextView.class);
    // The id is spelled txtTitleCDlist in the layout, while the field is txtTitleCDList.
    target.txtTitleCDList = Utils.findRequiredViewAsType(source, R.id.txtTitleCDlist, "field 'txtTitleCDList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'onClickComment'");
    target.ivComment = Utils.castView(view, R.id.ivComment, "field 'ivComment'", ImageView.class);
    ivCommentClickView = view;
    // The debouncing listener ignores rapid repeated taps on the avatar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    target.txtTitleComment = Utils.findRequiredViewAsType(source, R.id.txtTitleComment, "field 'txtTitleComment'", TextView.class);
    target.txtContentComment = Utils.findRequiredViewAsType(source, R.id.txtContentComment, "field 'txtContentComment'", TextView.class);
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.txtHeart, "field 'tvLikedNumber'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.txtCommentCount, "field 'tvCommentCount'", TextView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.lnComment = Utils.findRequiredViewAsType(source, R.id.lnComment, "field 'lnComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDetailAdapter.ChannelHolder target = this.target;
    // Stops a repeated unbind before it reaches the listener field, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCDList = null;
    target.blueDot = null;
    target.txtSubtitleCDList = null;
    target.txtTitleCDList = null;
    target.ivComment = null;
    target.txtTitleComment = null;
    target.txtContentComment = null;
    target.tvLikedNumber = null;
    target.tvCommentCount = null;
    target.imgLike = null;
    target.lnComment = null;

    // Removing the listener drops the anonymous class's captured reference to the holder.
    ivCommentClickView.setOnClickListener(null);
    ivCommentClickView = null;
  }
}
