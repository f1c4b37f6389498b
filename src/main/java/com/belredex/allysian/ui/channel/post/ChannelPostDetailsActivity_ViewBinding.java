/*
 * Wires the post-details activity's fields to the views of its layout and sends clicks on the
 * tappable ones to methods on that activity, then undoes it all on request. The constructor looks
 * up each view by id under one root view and stores it in the activity's field. For clickable
 * views it also keeps the view in a private field and attaches a debounced listener that calls the
 * activity. unbind() may run at most once after construction; it nulls every activity field and
 * detaches each listener so neither the views nor the listeners keep the activity reachable.
 */
package com.belredex.allysian.ui.channel.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ChannelPostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set by the constructor and cleared by unbind(), which treats null
   * here as a second call and throws.
   */
  private ChannelPostDetailsActivity target;

  /**
   * Each private View field below holds one view that got a click listener, kept only so unbind()
   * can remove that listener later; views bound just for a field need no such reference.
   */
  private View view2131363654;

  private View view2131362839;

  private View view2131362553;

  private View view2131362084;

  private View view2131362095;

  private View view2131362075;

  private View view2131362554;

  private View view2131362078;

  private View view2131362096;

  private View view2131363019;

  /**
   * Uses the window's decor view as the search root, so ids resolve anywhere in the window; the
   * activity must have set its content view first or the required lookups fail.
   */
  @UiThread
  public ChannelPostDetailsActivity_ViewBinding(ChannelPostDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of an unexpected type raises an error
   * quoting the description passed as the third argument, e.g. "field 'tvTitle'".
   */
  @UiThread
  public ChannelPostDetailsActivity_ViewBinding(final ChannelPostDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once as a plain
    // View, cast into the activity's field, then remembered in a private field and given its
    // listener.
    View view;
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", LinearLayout.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.tvLikedNumber, "field 'tvLikedNumber'", TextView.class);
    target.tvSharedNumber = Utils.findRequiredViewAsType(source, R.id.tvSharedNumber, "field 'tvSharedNumber'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvCommentNumber'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_chanel_post_details, "field 'progressBar'", ProgressBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAuthorName, "field 'tvAuthorName' and method 'backToChannel'");
    target.tvAuthorName = Utils.castView(view, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    view2131363654 = view;
    // The debouncing listener ignores a click that arrives before it re-enables after the previous
    // one, so backToChannel() is not run twice by a quick double tap; the anonymous class captures
    // target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToChannel();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollMain, "field 'scrollView'", ScrollView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutImage, "field 'layoutImage' and method 'viewImage'");
    target.layoutImage = Utils.castView(view, R.id.layoutImage, "field 'layoutImage'", FrameLayout.class);
    view2131362839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAuthor, "field 'imgAuthor' and method 'onClickAuthor'");
    target.imgAuthor = Utils.castView(view, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
    view2131362553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuthor();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'like'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageButton.class);
    view2131362084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    target.layoutImageAndAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.layoutImageAndAuthorAvatar, "field 'layoutImageAndAuthorAvatar'", FrameLayout.class);
    target.layoutCommentsContainer = Utils.findRequiredViewAsType(source, R.id.layoutCommentsContainer, "field 'layoutCommentsContainer'", LinearLayout.class);
    target.tvNoComments = Utils.findRequiredViewAsType(source, R.id.tvNoComments, "field 'tvNoComments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments' and method 'seePreviousComments'");
    target.btnSeePreviousComments = Utils.castView(view, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments'", Button.class);
    view2131362095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seePreviousComments();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddComment, "field 'btnAddComment' and method 'addComment'");
    target.btnAddComment = Utils.castView(view, R.id.btnAddComment, "field 'btnAddComment'", Button.class);
    view2131362075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClickAvatar'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    view2131362554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    // The back, share and comment-row views are bound for their click methods only; no activity
    // field receives them, so the private field is the binder's sole reference to each.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'back'");
    view2131362078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'share'");
    view2131362096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnComment, "method 'viewAllComments'");
    view2131363019 = view;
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
    ChannelPostDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the teardown so any further call fails the guard above instead of running it
    // again.
    this.target = null;

    // Drops the activity's references to its views; code in the activity that touches any of these
    // fields after this point gets a NullPointerException.
    target.rootContainer = null;
    target.addView = null;
    target.tvTitle = null;
    target.tvImageTitle = null;
    target.tvSummary = null;
    target.tvLikedNumber = null;
    target.tvSharedNumber = null;
    target.tvCommentNumber = null;
    target.progressBar = null;
    target.tvDate = null;
    target.tvAuthorName = null;
    target.scrollView = null;
    target.imgCover = null;
    target.layoutImage = null;
    target.imgAuthor = null;
    target.btnLike = null;
    target.layoutImageAndAuthorAvatar = null;
    target.layoutCommentsContainer = null;
    target.tvNoComments = null;
    target.btnSeePreviousComments = null;
    target.btnAddComment = null;
    target.imgAvatar = null;

    // Each listener is detached while its reference is still held; the listener captures the
    // activity, so leaving it on a view would keep the activity reachable through that view.
    view2131363654.setOnClickListener(null);
    view2131363654 = null;
    view2131362839.setOnClickListener(null);
    view2131362839 = null;
    view2131362553.setOnClickListener(null);
    view2131362553 = null;
    view2131362084.setOnClickListener(null);
    view2131362084 = null;
    view2131362095.setOnClickListener(null);
    view2131362095 = null;
    view2131362075.setOnClickListener(null);
    view2131362075 = null;
    view2131362554.setOnClickListener(null);
    view2131362554 = null;
    view2131362078.setOnClickListener(null);
    view2131362078 = null;
    view2131362096.setOnClickListener(null);
    view2131362096 = null;
    view2131363019.setOnClickListener(null);
    view2131363019 = null;
  }
}
