/*
 * Fills a TrainingPostDetailActivity's view fields by looking up ids in a source view, and
 * attaches click listeners that forward to the activity's handler methods; unbind reverses both.
 * The one-argument constructor uses the activity's window decor view as the source. Every lookup
 * is required, so a missing id, or a view of the wrong type, makes construction fail. Ten views
 * get click listeners. Seven of them are also stored in activity fields, while btnBack, btnShare
 * and lnComment are held only here so that unbind can detach them.
 */
package com.belredex.allysian.ui.training.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TrainingPostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind; that null marks the binding as cleared.
   */
  private TrainingPostDetailActivity target;

  /**
   * Each ClickView field keeps the view that carries a listener, so unbind can remove the listener
   * even after the activity's own field has been nulled.
   */
  private View layoutImageClickView;

  private View imgAuthorClickView;

  private View btnLikeClickView;

  private View tvAuthorNameClickView;

  private View btnSeePreviousCommentsClickView;

  private View btnAddCommentClickView;

  private View imgAvatarClickView;

  private View btnBackClickView;

  private View btnShareClickView;

  private View lnCommentClickView;

  @UiThread
  public TrainingPostDetailActivity_ViewBinding(TrainingPostDetailActivity target) {
    // The decor view roots the whole window, so every id below is searched across the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingPostDetailActivity_ViewBinding(final TrainingPostDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Several field names differ from their ids: containerViews comes from addView, imageTraining
    // from imgCover, progressBar from progressBar2, and scrollView from scrollMain.
    target.containerViews = Utils.findRequiredViewAsType(source, R.id.addView, "field 'containerViews'", LinearLayout.class);
    // One lookup serves both the field and the click. castView then fails, naming the field, if
    // the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.layoutImage, "field 'layoutImage' and method 'viewImage'");
    target.layoutImage = Utils.castView(view, R.id.layoutImage, "field 'layoutImage'", FrameLayout.class);
    layoutImageClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap runs viewImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewImage();
      }
    });
    // The cover image is stored as imageTraining, not under its id name.
    target.imageTraining = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imageTraining'", ImageView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvSharedNumber = Utils.findRequiredViewAsType(source, R.id.tvSharedNumber, "field 'tvSharedNumber'", TextView.class);
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.tvLikedNumber, "field 'tvLikedNumber'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvCommentNumber'", TextView.class);
    // The progress bar's id is progressBar2, while the field is progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
    // The main scroll container's id is scrollMain and must be a ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollMain, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.imgAuthor, "field 'imgAuthor' and method 'onClickAuthor'");
    target.imgAuthor = Utils.castView(view, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
    imgAuthorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuthor();
      }
    });
    // btnLike must be an ImageButton; the same view receives the like click.
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'like'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageButton.class);
    btnLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    // A click on the author name calls backToCourse, not onClickAuthor, which belongs to
    // imgAuthor.
    view = Utils.findRequiredView(source, R.id.tvAuthorName, "field 'tvAuthorName' and method 'backToCourse'");
    target.tvAuthorName = Utils.castView(view, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    tvAuthorNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToCourse();
      }
    });
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    target.imgAudio = Utils.findRequiredViewAsType(source, R.id.imgAudio, "field 'imgAudio'", ImageView.class);
    target.imgLesson = Utils.findRequiredViewAsType(source, R.id.imgLesson, "field 'imgLesson'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tvAudio, "field 'tvAudio'", TextView.class);
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tvLesson, "field 'tvLesson'", TextView.class);
    target.layoutCompletionChecklist = Utils.findRequiredViewAsType(source, R.id.layoutCompletionChecklist, "field 'layoutCompletionChecklist'", LinearLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", LinearLayout.class);
    target.layoutAudio = Utils.findRequiredViewAsType(source, R.id.layoutAudio, "field 'layoutAudio'", LinearLayout.class);
    // The frame that holds both the image and the author avatar.
    target.layoutImageAndAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.layoutImageAndAuthorAvatar, "field 'layoutImageAndAuthorAvatar'", FrameLayout.class);
    target.layoutCommentsContainer = Utils.findRequiredViewAsType(source, R.id.layoutCommentsContainer, "field 'layoutCommentsContainer'", LinearLayout.class);
    target.tvNoComments = Utils.findRequiredViewAsType(source, R.id.tvNoComments, "field 'tvNoComments'", TextView.class);
    // btnSeePreviousComments and btnAddComment must both be Buttons, not just Views.
    view = Utils.findRequiredView(source, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments' and method 'seePreviousComments'");
    target.btnSeePreviousComments = Utils.castView(view, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments'", Button.class);
    btnSeePreviousCommentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seePreviousComments();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddComment, "field 'btnAddComment' and method 'onAddCommentClick'");
    target.btnAddComment = Utils.castView(view, R.id.btnAddComment, "field 'btnAddComment'", Button.class);
    btnAddCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
    // imgAvatar has its own handler, onClickAvatar, separate from imgAuthor's onClickAuthor.
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClickAvatar'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.llCompletionChecklist = Utils.findRequiredViewAsType(source, R.id.llCompletionChecklist, "field 'llCompletionChecklist'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // tvDate must be an AppCompatTextView at runtime, a narrower type than the other text fields.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    // btnBack, btnShare and lnComment have no activity field; these ClickView fields are their
    // only references.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'back'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'share'");
    btnShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // A click on the comment row calls viewAllComments.
    view = Utils.findRequiredView(source, R.id.lnComment, "method 'viewAllComments'");
    lnCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllComments();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared first while the activity's fields are still
    // reachable for nulling.
    TrainingPostDetailActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the view tree after
    // unbinding.
    target.containerViews = null;
    target.layoutImage = null;
    target.imageTraining = null;
    target.tvSummary = null;
    target.tvSharedNumber = null;
    target.tvLikedNumber = null;
    target.tvCommentNumber = null;
    target.progressBar = null;
    target.tvTitle = null;
    target.tvImageTitle = null;
    target.scrollView = null;
    target.imgAuthor = null;
    target.btnLike = null;
    target.tvAuthorName = null;
    target.imgCheck = null;
    target.imgVideo = null;
    target.imgAudio = null;
    target.imgLesson = null;
    target.tvVideo = null;
    target.tvAudio = null;
    target.tvLesson = null;
    target.layoutCompletionChecklist = null;
    target.layoutVideo = null;
    target.layoutAudio = null;
    target.layoutImageAndAuthorAvatar = null;
    target.layoutCommentsContainer = null;
    target.tvNoComments = null;
    target.btnSeePreviousComments = null;
    target.btnAddComment = null;
    target.imgAvatar = null;
    target.llCompletionChecklist = null;
    target.linearLayout = null;
    target.tvDate = null;

    // Each anonymous listener captured the final target parameter rather than this.target, so only
    // removing the listener releases that hold on the activity.
    layoutImageClickView.setOnClickListener(null);
    layoutImageClickView = null;
    imgAuthorClickView.setOnClickListener(null);
    imgAuthorClickView = null;
    btnLikeClickView.setOnClickListener(null);
    btnLikeClickView = null;
    tvAuthorNameClickView.setOnClickListener(null);
    tvAuthorNameClickView = null;
    btnSeePreviousCommentsClickView.setOnClickListener(null);
    btnSeePreviousCommentsClickView = null;
    btnAddCommentClickView.setOnClickListener(null);
    btnAddCommentClickView = null;
    imgAvatarClickView.setOnClickListener(null);
    imgAvatarClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;
    lnCommentClickView.setOnClickListener(null);
    lnCommentClickView = null;
  }
}
