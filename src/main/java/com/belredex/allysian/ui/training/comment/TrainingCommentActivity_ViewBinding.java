/*
 * Connects TrainingCommentActivity to its layout by looking up each annotated view inside a source
 * view and storing it in the activity's fields. The constructor also attaches click handlers that
 * forward to onAddCommentClick and goBack. It keeps the two clickable views so unbind can detach
 * their listeners. unbind then clears every field and works only once.
 */
package com.belredex.allysian.ui.training.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TrainingCommentActivity_ViewBinding implements Unbinder {
  private TrainingCommentActivity target;

  private View btnAddCommentView;
  private View flBackView;
  @UiThread
  public TrainingCommentActivity_ViewBinding(TrainingCommentActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingCommentActivity_ViewBinding(final TrainingCommentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backBtnTitle = Utils.findRequiredViewAsType(source, R.id.backBtnTitle, "field 'backBtnTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    // The add button is looked up once and used twice: it is stored as a Button field and gets the
    // click handler.
    View view = Utils.findRequiredView(source, R.id.btnAddComment, "field 'btnAddComment' and method 'onAddCommentClick'");
    target.btnAddComment = Utils.castView(view, R.id.btnAddComment, "field 'btnAddComment'", Button.class);
    btnAddCommentView = view;
    // The debouncing listener ignores rapid repeated taps, so one quick double tap does not open
    // the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    // The back area is needed only for its click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.flBack, "method 'goBack'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingCommentActivity target = this.target;
    // A second call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backBtnTitle = null;
    target.progressBar = null;
    target.imgAvatar = null;
    target.btnAddComment = null;
    target.btnBack = null;

    btnAddCommentView.setOnClickListener(null);
    btnAddCommentView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;


  }
}
