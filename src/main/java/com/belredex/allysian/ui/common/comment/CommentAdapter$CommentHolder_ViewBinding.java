/*
 * Connects a CommentHolder to the views of one inflated comment row. The constructor looks up each
 * required view inside the source view, casts it, and stores it in the holder's fields. It also
 * attaches debounced click listeners that forward taps to the holder's handler methods. Each
 * clicked view is kept in a field here as well, so that unbind can later detach its listener. The
 * constructor must run first; unbind may then be called only once, because a second call throws
 * IllegalStateException.
 */
package com.belredex.allysian.ui.common.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;

public class CommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Anonymous listeners capture the constructor's final parameter rather
   * than this field, and unbind sets the field to null to mark the bindings as cleared.
   */
  private CommentAdapter.CommentHolder target;

  /**
   * The flag button, kept only so unbind can remove its click listener.
   */
  private View view2131362113;

  private View view2131362109;

  private View view2131362107;

  private View view2131362653;

  private View view2131362655;

  private View view2131363377;

  @UiThread
  public CommentAdapter$CommentHolder_ViewBinding(final CommentAdapter.CommentHolder target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click handler.
    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.item_comment_swipe, "field 'swipeLayout'", SwipeLayout.class);
    // The description names both the field and the handler method, so a failed lookup reports
    // every use of the missing id.
    view = Utils.findRequiredView(source, R.id.btn_report_cmt, "field 'btnFlag' and method 'onFlagCommentClick'");
    target.btnFlag = Utils.castView(view, R.id.btn_report_cmt, "field 'btnFlag'", ImageButton.class);
    view2131362113 = view;
    // Because the listener is debounced, rapid repeated taps do not each trigger the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlagCommentClick();
      }
    });
    target.layoutCommentOpts = Utils.findRequiredViewAsType(source, R.id.layout_comment_opts, "field 'layoutCommentOpts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_cmt, "field 'btnEditCmt' and method 'onEditCommentClick'");
    target.btnEditCmt = Utils.castView(view, R.id.btn_edit_cmt, "field 'btnEditCmt'", ImageButton.class);
    view2131362109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_cmt, "field 'btnDeleteCmt' and method 'onDeleteCommentClick'");
    target.btnDeleteCmt = Utils.castView(view, R.id.btn_delete_cmt, "field 'btnDeleteCmt'", ImageButton.class);
    view2131362107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCommentClick();
      }
    });
    // The avatar and the name below both route to onAvatarClick. Each one gets its own listener
    // and its own field so both can be cleared.
    view = Utils.findRequiredView(source, R.id.item_comment_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.item_comment_avatar, "field 'ivAvatar'", ImageView.class);
    view2131362653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_comment_name, "field 'txtName' and method 'onAvatarClick'");
    target.txtName = Utils.castView(view, R.id.item_comment_name, "field 'txtName'", AppCompatTextView.class);
    view2131362655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.item_comment_time, "field 'txtTime'", AppCompatTextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'txtContent'", AppCompatTextView.class);
    // This row has only a click handler and no holder field, so the view is stored only here.
    view = Utils.findRequiredView(source, R.id.rlDetail, "method 'onDetailCommentClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailCommentClick();
      }
    });
  }

  /**
   * Clears the holder's view fields first and then the listeners, so the holder no longer
   * references the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentHolder target = this.target;
    // Calling unbind twice fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.btnFlag = null;
    target.layoutCommentOpts = null;
    target.btnEditCmt = null;
    target.btnDeleteCmt = null;
    target.ivAvatar = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtContent = null;

    // Removing the listeners also drops the anonymous objects that capture the holder, so the
    // views stop keeping it reachable.
    view2131362113.setOnClickListener(null);
    view2131362113 = null;
    view2131362109.setOnClickListener(null);
    view2131362109 = null;
    view2131362107.setOnClickListener(null);
    view2131362107 = null;
    view2131362653.setOnClickListener(null);
    view2131362653 = null;
    view2131362655.setOnClickListener(null);
    view2131362655 = null;
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
