/*
 * Connects one comment row's views to a CommentListHolder and wires their clicks to the holder's
 * handler methods. The constructor looks up each view by id under the row's root view, stores it
 * in the matching holder field, and attaches click listeners that call the holder's methods. It
 * also keeps its own reference to each of the six clickable views. unbind reverses all of this: it
 * clears the holder's view fields and every listener set here, and it can run only once per
 * binding.
 */
package com.belredex.allysian.ui.training.comment;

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

public class TrainingCommentAdapter$CommentListHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and a null here is how a second unbind call is
   * detected.
   */
  private TrainingCommentAdapter.CommentListHolder target;

  /**
   * These six fields hold each view that received a click listener, so unbind can remove it later.
   * The rlDetail view is held only here, because the holder has no field for it.
   */
  private View view2131363595;

  private View view2131362526;

  private View view2131362113;

  private View view2131362107;

  private View view2131362109;

  private View view2131363377;

  @UiThread
  public TrainingCommentAdapter$CommentListHolder_ViewBinding(final TrainingCommentAdapter.CommentListHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the row layout, and the description string
    // names the field and method in that error. The same view is then cast, stored in the holder
    // and given its listener.
    view = Utils.findRequiredView(source, R.id.textName, "field 'textName' and method 'onClickImageComment'");
    target.textName = Utils.castView(view, R.id.textName, "field 'textName'", TextView.class);
    view2131363595 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap opens the profile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImageComment();
      }
    });
    target.textComment = Utils.findRequiredViewAsType(source, R.id.textComment, "field 'textComment'", TextView.class);
    target.textCommentTime = Utils.findRequiredViewAsType(source, R.id.textCommentTime, "field 'textCommentTime'", TextView.class);
    // The avatar uses the same handler as the name, so tapping either one opens the same profile.
    view = Utils.findRequiredView(source, R.id.imageComment, "field 'imageComment' and method 'onClickImageComment'");
    target.imageComment = Utils.castView(view, R.id.imageComment, "field 'imageComment'", ImageView.class);
    view2131362526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImageComment();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.item_comment_swipe, "field 'swipeLayout'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_report_cmt, "field 'btnFlag' and method 'onClickReportCommentPost'");
    target.btnFlag = Utils.castView(view, R.id.btn_report_cmt, "field 'btnFlag'", ImageButton.class);
    view2131362113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReportCommentPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_cmt, "field 'btnDelete' and method 'onClickDeleteComment'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete_cmt, "field 'btnDelete'", ImageButton.class);
    view2131362107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeleteComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_cmt, "field 'btnEdit' and method 'onClickEditComment'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit_cmt, "field 'btnEdit'", ImageButton.class);
    view2131362109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditComment();
      }
    });
    target.layoutCommentOpts = Utils.findRequiredViewAsType(source, R.id.layout_comment_opts, "field 'layoutCommentOpts'", LinearLayout.class);
    // rlDetail only gets a listener; no holder field is assigned for it.
    view = Utils.findRequiredView(source, R.id.rlDetail, "method 'onDetailCmt'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetailCmt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and nulls the field before clearing, so any later call finds null
    // and throws.
    TrainingCommentAdapter.CommentListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textComment = null;
    target.textCommentTime = null;
    target.imageComment = null;
    target.swipeLayout = null;
    target.btnFlag = null;
    target.btnDelete = null;
    target.btnEdit = null;
    target.layoutCommentOpts = null;

    // Removing each listener drops the anonymous listener's reference to the holder, and then the
    // view reference itself is released.
    view2131363595.setOnClickListener(null);
    view2131363595 = null;
    view2131362526.setOnClickListener(null);
    view2131362526 = null;
    view2131362113.setOnClickListener(null);
    view2131362113 = null;
    view2131362107.setOnClickListener(null);
    view2131362107 = null;
    view2131362109.setOnClickListener(null);
    view2131362109 = null;
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
