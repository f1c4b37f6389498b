/*
 * Binds the views of one comment row to the fields of a CommentAdapter.CommentListHolder and wires
 * its click handlers, then undoes both in unbind. The constructor looks up each required view in
 * source, casts it and stores it on the holder. Views that also trigger a holder method get a
 * debouncing click listener, and the view is kept in a field so unbind can detach that listener
 * later. Both the name text and the avatar image route to onClickImageComment, while the detail
 * area gets only a click handler and no field. unbind may run once; a second call throws.
 */
package com.belredex.allysian.ui.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;

public class CommentAdapter$CommentListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CommentAdapter.CommentListHolder target;

  /**
   * These click-view fields are kept only so unbind can remove the listeners installed on them.
   */
  private View textNameClickView;

  private View imageCommentClickView;

  private View btnFlagClickView;

  private View btnEditClickView;

  private View btnDeleteClickView;

  private View detailClickView;

  @UiThread
  public CommentAdapter$CommentListHolder_ViewBinding(CommentAdapter.CommentListHolder target, View source) {
    this.target = target;

    View view;
    // Butterknife throws IllegalStateException if the layout has no view with this id, and puts
    // this description string in the message.
    view = Utils.findRequiredView(source, R.id.textName, "field 'textName' and method 'onClickImageComment'");
    target.textName = Utils.castView(view, R.id.textName, "field 'textName'", TextView.class);
    textNameClickView = view;
    // The debouncing listener drops rapid repeated taps, so the handler runs once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tapping the name opens the same profile as tapping the avatar.
        target.onClickImageComment();
      }
    });
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.textCommentTime = Utils.findRequiredViewAsType(source, R.id.textCommentTime, "field 'textCommentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageComment, "field 'imageComment' and method 'onClickImageComment'");
    target.imageComment = Utils.castView(view, R.id.imageComment, "field 'imageComment'", ImageView.class);
    imageCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImageComment();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.item_comment_swipe, "field 'swipeLayout'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_report_cmt, "field 'btnFlag' and method 'onFlagCommentClick'");
    target.btnFlag = Utils.castView(view, R.id.btn_report_cmt, "field 'btnFlag'", ImageButton.class);
    btnFlagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlagCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_cmt, "field 'btnEditCmt' and method 'onClickEditCmt'");
    target.btnEditCmt = Utils.castView(view, R.id.btn_edit_cmt, "field 'btnEditCmt'", ImageButton.class);
    btnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditCmt();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_cmt, "field 'btnDeleteCmt' and method 'onClickDeleteCmt'");
    target.btnDeleteCmt = Utils.castView(view, R.id.btn_delete_cmt, "field 'btnDeleteCmt'", ImageButton.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteCmt();
      }
    });
    target.layoutCommentOpts = Utils.findRequiredViewAsType(source, R.id.layout_comment_opts, "field 'layoutCommentOpts'", LinearLayout.class);
    // This id has no matching holder field, so only the view is kept, for removing the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rlDetail, "method 'onDetailCmt'");
    detailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailCmt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentListHolder target = this.target;
    // Guards against a double unbind, since the click-view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call takes the exception path above.
    this.target = null;

    target.textName = null;
    target.textComment = null;
    target.textCommentTime = null;
    target.imageComment = null;
    target.swipeLayout = null;
    target.btnFlag = null;
    target.btnEditCmt = null;
    target.btnDeleteCmt = null;
    target.layoutCommentOpts = null;

    // The anonymous listeners capture the holder, so they are removed to stop the views from
    // keeping it reachable.
    textNameClickView.setOnClickListener(null);
    textNameClickView = null;
    imageCommentClickView.setOnClickListener(null);
    imageCommentClickView = null;
    btnFlagClickView.setOnClickListener(null);
    btnFlagClickView = null;
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
    detailClickView.setOnClickListener(null);
    detailClickView = null;
  }
}
