/*
 * Wires a CardDetailsActivity to its layout's views. The constructor looks up each required view
 * by id under a root view, stores it in a field of the activity, and attaches click listeners or a
 * text watcher that forward to the activity's handler methods. Each view that got a listener is
 * also kept in a private field here, so unbind() can later detach those listeners and clear the
 * activity's view fields. The calls must come in order on the UI thread: construct once the layout
 * is in place, then call unbind() at most once, since a second call throws.
 */
package com.belredex.allysian.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.activitycard.BadgeActivityCardBackgroundLayout;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

/**
 * Holds the bound activity plus one reference per listened-to view. The activity's own fields
 * receive the looked-up views; these private fields exist so unbind() can reach the same view
 * instances again.
 */
public class CardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null first and uses that null as its already-unbound
   * check.
   */
  private CardDetailsActivity target;

  /**
   * Each of these fields is the exact view a listener was set on. They are kept because some of
   * them, rlLikeView and backContainerView, have no matching activity field to find them through
   * later.
   */
  private View avatarView;
  private View nameView;
  private View likeCheckBoxView;
  private View likeCountView;
  private View coverView;
  private View summaryView;
  private View newCommentView;
  /**
   * Kept as its own field because removeTextChangedListener needs the same instance that was
   * added; a new watcher would not match.
   */
  private TextWatcher newCommentTextWatcher;
  private View postCommentButtonView;
  private View moreCommentView;
  private View linkDetailView;
  private View photoOptionView;
  private View deleteCommentView;
  private View flagView;
  private View ctaButtonView;
  private View minToMaxView;
  private View rlLikeView;
  private View backContainerView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content is
   * reachable. It must run after the activity's layout is inflated, or the required lookups throw.
   */
  @UiThread
  public CardDetailsActivity_ViewBinding(CardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its handlers at
   * click time, not at bind time.
   */
  @UiThread
  public CardDetailsActivity_ViewBinding(final CardDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type. The quoted text names the field in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.card_detail_scrollview, "field 'scrollView'", NestedScrollView.class);
    // Views that need both a field and a listener are looked up once and then cast, so the field,
    // the listener and avatarView all refer to the same object.
    view = Utils.findRequiredView(source, R.id.card_detail_avatar, "field 'ivAvatar' and method 'onUserAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.card_detail_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores a click that arrives before its shared enabled flag is
    // reset by a post to the main thread. A fast double tap on any of these views therefore calls
    // its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAvatarClick();
      }
    });
    // Tapping the name does the same as tapping the avatar: both forward to onUserAvatarClick.
    view = Utils.findRequiredView(source, R.id.card_detail_name, "field 'txtName' and method 'onUserAvatarClick'");
    target.txtName = Utils.castView(view, R.id.card_detail_name, "field 'txtName'", AppCompatTextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAvatarClick();
      }
    });
    // The checkbox and the rlLikeCount container bound near the end both forward to onLikeClick,
    // so a tap on either area is handled the same way.
    view = Utils.findRequiredView(source, R.id.card_detail_cbx_like, "field 'cbxLike' and method 'onLikeClick'");
    target.cbxLike = Utils.castView(view, R.id.card_detail_cbx_like, "field 'cbxLike'", AppCompatCheckBox.class);
    likeCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClick();
      }
    });
    // The count has its own handler, onLikeCountClick, separate from the like toggle.
    view = Utils.findRequiredView(source, R.id.card_detail_like_count, "field 'txtLikeCount' and method 'onLikeCountClick'");
    target.txtLikeCount = Utils.castView(view, R.id.card_detail_like_count, "field 'txtLikeCount'", TextView.class);
    likeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeCountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_cover, "field 'ivCoverImage' and method 'onImageCoverClick'");
    target.ivCoverImage = Utils.castView(view, R.id.card_detail_cover, "field 'ivCoverImage'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageCoverClick();
      }
    });
    // The two progress bars are fields only; with no listener set, unbind() just clears the
    // fields.
    target.uploadProgressBar = Utils.findRequiredViewAsType(source, R.id.uploadProgressBar, "field 'uploadProgressBar'", ProgressBar.class);
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.card_detail_summary, "field 'txtSummary' and method 'onClickCardDetail'");
    target.txtSummary = Utils.castView(view, R.id.card_detail_summary, "field 'txtSummary'", AppCompatTextView.class);
    summaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCardDetail();
      }
    });
    target.txtActionContent = Utils.findRequiredViewAsType(source, R.id.card_detail_action_text, "field 'txtActionContent'", AppCompatTextView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.card_detail_rv_comments, "field 'rvComments'", RecyclerView.class);
    // The comment box gets a text watcher instead of a click listener; its description names
    // changeText as the bound method.
    view = Utils.findRequiredView(source, R.id.card_detail_new_comment, "field 'edtNewComment' and method 'changeText'");
    target.edtNewComment = Utils.castView(view, R.id.card_detail_new_comment, "field 'edtNewComment'", AppCompatEditText.class);
    newCommentView = view;
    newCommentTextWatcher = new TextWatcher() {
      // Only onTextChanged forwards, passing the whole current text s to changeText on every edit.
      // start, before and count are dropped, and the other two callbacks do nothing.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeText(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newCommentTextWatcher);
    // Cast to AppCompatTextView, so the view with this id must be that type or a subclass of it,
    // or binding throws.
    view = Utils.findRequiredView(source, R.id.btnPostComment, "field 'btnPostComment' and method 'onClickPostComment'");
    target.btnPostComment = Utils.castView(view, R.id.btnPostComment, "field 'btnPostComment'", AppCompatTextView.class);
    postCommentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPostComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_more_comments, "field 'txtMoreComment' and method 'onMoreCommentClick'");
    target.txtMoreComment = Utils.castView(view, R.id.card_detail_more_comments, "field 'txtMoreComment'", AppCompatTextView.class);
    moreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreCommentClick();
      }
    });
    // commentAnimator, ivSummary, pbPostComment, actionWrapper and rvActions are plain field
    // lookups with no listeners attached.
    target.commentAnimator = Utils.findRequiredViewAsType(source, R.id.card_detail_comments_animator, "field 'commentAnimator'", BetterViewAnimator.class);
    target.ivSummary = Utils.findRequiredViewAsType(source, R.id.card_detail_iv_summary, "field 'ivSummary'", ImageView.class);
    target.pbPostComment = Utils.findRequiredViewAsType(source, R.id.card_detail_pb_post_comment, "field 'pbPostComment'", ProgressBar.class);
    target.actionWrapper = Utils.findRequiredViewAsType(source, R.id.card_detail_action, "field 'actionWrapper'", LinearLayout.class);
    target.rvActions = Utils.findRequiredViewAsType(source, R.id.card_detail_rv_actions, "field 'rvActions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.card_detail_link_details, "field 'txtLinkDetail' and method 'onLinkDetailClick'");
    target.txtLinkDetail = Utils.castView(view, R.id.card_detail_link_details, "field 'txtLinkDetail'", AppCompatTextView.class);
    linkDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_iv_photo_option, "field 'ivOption' and method 'onPhotoOption'");
    target.ivOption = Utils.castView(view, R.id.card_detail_iv_photo_option, "field 'ivOption'", ImageView.class);
    photoOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoOption();
      }
    });
    // Deleting and flagging a comment are separate image views, each with its own handler.
    view = Utils.findRequiredView(source, R.id.card_detail_iv_photo_option_delete_comment, "field 'ivOption_delete_comment' and method 'onDeleteCommentClick'");
    target.ivOption_delete_comment = Utils.castView(view, R.id.card_detail_iv_photo_option_delete_comment, "field 'ivOption_delete_comment'", ImageView.class);
    deleteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_action_flag, "field 'iv_action_flag' and method 'onFlagCommentClick'");
    target.iv_action_flag = Utils.castView(view, R.id.card_detail_action_flag, "field 'iv_action_flag'", ImageView.class);
    flagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlagCommentClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The call-to-action button forwards to onCTADetailClick; its field is typed AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btnCTA, "field 'buttonCTA' and method 'onCTADetailClick'");
    target.buttonCTA = Utils.castView(view, R.id.btnCTA, "field 'buttonCTA'", AppCompatButton.class);
    ctaButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCTADetailClick();
      }
    });
    target.txtTapAnyIconTitle = Utils.findRequiredViewAsType(source, R.id.txtTapAnyIconTitle, "field 'txtTapAnyIconTitle'", TextView.class);
    // separator and commentsDivider use findRequiredView without a type, so any View under these
    // ids is accepted.
    target.separator = Utils.findRequiredView(source, R.id.separatorView, "field 'separator'");
    target.commentsDivider = Utils.findRequiredView(source, R.id.comment_divider, "field 'commentsDivider'");
    target.badgeActivityCardBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.badge_activity_card_layout, "field 'badgeActivityCardBackgroundLayout'", BadgeActivityCardBackgroundLayout.class);
    // Two different ids are each bound to a YouTubePlayerView, youtubeView and youtubePlayer; both
    // must exist in the layout.
    target.youtubeView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtubeView'", YouTubePlayerView.class);
    target.youtubePlayer = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youtubePlayer'", YouTubePlayerView.class);
    // fullscreenLayout must be a FrameLayout and halfScreenLayout a LinearLayout, or the typed
    // lookup throws.
    target.fullscreenLayout = Utils.findRequiredViewAsType(source, R.id.fullscreenLayout, "field 'fullscreenLayout'", FrameLayout.class);
    target.halfScreenLayout = Utils.findRequiredViewAsType(source, R.id.halfScreenLayout, "field 'halfScreenLayout'", LinearLayout.class);
    // ivMinToMax forwards to minToMax and is the last view that gets both a field and a listener.
    view = Utils.findRequiredView(source, R.id.ivMinToMax, "field 'ivMinToMax' and method 'minToMax'");
    target.ivMinToMax = Utils.castView(view, R.id.ivMinToMax, "field 'ivMinToMax'", ImageView.class);
    minToMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minToMax();
      }
    });
    // rlLikeCount gets only a listener and no activity field, so rlLikeView is the only handle
    // unbind() has for detaching it.
    view = Utils.findRequiredView(source, R.id.rlLikeCount, "method 'onLikeClick'");
    rlLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClick();
      }
    });
    // The back container also has no activity field; a tap calls onBackButtonClick.
    view = Utils.findRequiredView(source, R.id.card_detail_back_container, "method 'onBackButtonClick'");
    backContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
  }

  /**
   * Undoes the constructor: clears the activity's view fields, then detaches every listener and
   * watcher through the views kept in this binder.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binder stops referencing the activity; the local copy is
    // used for the rest of the method.
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds these views. The
    // activity must not use these fields after unbinding.
    target.scrollView = null;
    target.ivAvatar = null;
    target.txtName = null;
    target.cbxLike = null;
    target.txtLikeCount = null;
    target.ivCoverImage = null;
    target.uploadProgressBar = null;
    target.progressBarImage = null;
    target.txtSummary = null;
    target.txtActionContent = null;
    target.rvComments = null;
    target.edtNewComment = null;
    target.btnPostComment = null;
    target.txtMoreComment = null;
    target.commentAnimator = null;
    target.ivSummary = null;
    target.pbPostComment = null;
    target.actionWrapper = null;
    target.rvActions = null;
    target.txtLinkDetail = null;
    target.ivOption = null;
    target.ivOption_delete_comment = null;
    target.iv_action_flag = null;
    target.progressBar = null;
    target.appBarLayout = null;
    target.buttonCTA = null;
    target.txtTapAnyIconTitle = null;
    target.separator = null;
    target.commentsDivider = null;
    target.badgeActivityCardBackgroundLayout = null;
    target.youtubeView = null;
    target.youtubePlayer = null;
    target.fullscreenLayout = null;
    target.halfScreenLayout = null;
    target.ivMinToMax = null;

    // Each listener captured target, so leaving it attached would let a later click still call the
    // activity's handlers. Each view reference is dropped right after its listener is removed.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    likeCheckBoxView.setOnClickListener(null);
    likeCheckBoxView = null;
    likeCountView.setOnClickListener(null);
    likeCountView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    summaryView.setOnClickListener(null);
    summaryView = null;
    ((TextView) newCommentView).removeTextChangedListener(newCommentTextWatcher);
    // Cleared only after the watcher is removed just above, since removal matches by this stored
    // instance; nulling it first would leave the watcher attached.
    newCommentTextWatcher = null;
    newCommentView = null;
    postCommentButtonView.setOnClickListener(null);
    postCommentButtonView = null;
    moreCommentView.setOnClickListener(null);
    moreCommentView = null;
    linkDetailView.setOnClickListener(null);
    linkDetailView = null;
    photoOptionView.setOnClickListener(null);
    photoOptionView = null;
    deleteCommentView.setOnClickListener(null);
    deleteCommentView = null;
    flagView.setOnClickListener(null);
    flagView = null;
    ctaButtonView.setOnClickListener(null);
    ctaButtonView = null;
    minToMaxView.setOnClickListener(null);
    minToMaxView = null;
    // rlLikeView is the only reference to the rlLikeCount view, so its listener can be detached
    // only here.
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    backContainerView.setOnClickListener(null);
    backContainerView = null;
  }
}
