/*
 * Binds an ActivityViewHolder to an activity card layout. The constructor resolves text, image,
 * comment-preview, badge and video-player views by id into the holder's fields, then hooks
 * debounced click listeners to the holder's handlers. Most lookups are required and throw if the
 * id is missing. The badge layout, action icon and username are found with plain findViewById
 * instead, so the same holder also works with layouts that lack them. Views carrying listeners are
 * cached here so unbind can detach them; unbind nulls the holder's fields and may be called only
 * once.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.belredex.allysian.live_stream.ytPlayer.YoutubePlayerView;

@SuppressWarnings({ "UnusedDeclaration", "unchecked", "ConstantConditions" })
public class ActivityViewHolder_ViewBinding implements Unbinder {
  // Cleared by unbind. A null value marks the bindings as already released, and unbind then
  // throws.
  private ActivityViewHolder target;

  // Cached listener views. badgeView, ivActionIconView and txtUsernameView stay null when the
  // layout lacks their id, which is why unbind null-checks only those three.
  private View summaryView;

  private View ctaView;

  private View cbxLikeCountView;

  private View txtLikesCountView;

  private View ivReportButtonView;

  private View badgeView;

  private View rlLikeCountView;

  private View ivActionIconView;

  private View txtUsernameView;

  private View rlCommentCountView;

  @UiThread
  public ActivityViewHolder_ViewBinding(final ActivityViewHolder target, View source) {
    this.target = target;

    View view;
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.activity_card_name_text_view, "field 'nameTextView'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.activity_card_avatar_image_view, "field 'avatarImageView'", ImageView.class);
    // The description string becomes the error text if the id is missing. It names both the field
    // and the handler, because one view serves both.
    view = Utils.findRequiredView(source, R.id.activity_card_summary_text_view, "field 'txtDescription' and method 'onSummaryClick'");
    target.txtDescription = Utils.castView(view, R.id.activity_card_summary_text_view, "field 'txtDescription'", TextView.class);
    summaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSummaryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_card_cta_text_view, "field 'ctaButton' and method 'onCTAButtonClick'");
    target.ctaButton = Utils.castView(view, R.id.activity_card_cta_text_view, "field 'ctaButton'", AutoResizeTextView.class);
    ctaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCTAButtonClick();
      }
    });
    // The summary icon is the only optional typed lookup in this binding, so ivSummaryIcon may be
    // null in layouts without that id.
    target.ivSummaryIcon = Utils.findOptionalViewAsType(source, R.id.card_detail_iv_summary, "field 'ivSummaryIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cbxLikeCount, "field 'cbxLikeCount' and method 'onLikeButtonClick'");
    target.cbxLikeCount = Utils.castView(view, R.id.cbxLikeCount, "field 'cbxLikeCount'", AppCompatCheckBox.class);
    cbxLikeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick();
      }
    });
    // Unlike in the item holder's binding, txtCommentCount and ivActionCover are required here. An
    // activity card layout without them fails when the binding is built.
    target.txtCommentCount = Utils.findRequiredViewAsType(source, R.id.txtCommentCount, "field 'txtCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtLikesCount, "method 'onLikesCountClick'");
    target.txtLikesCount = Utils.castView(view, R.id.txtLikesCount, "field 'txtLikesCount'", TextView.class);
    txtLikesCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikesCountClick();
      }
    });
    target.ivActionCover = Utils.findRequiredViewAsType(source, R.id.ivBackgroundCover, "field 'ivActionCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivReportButton, "method 'onReportButtonClick'");
    target.ivReportButton = Utils.castView(view, R.id.ivReportButton, "field 'ivReportButton'", ImageView.class);
    ivReportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportButtonClick();
      }
    });
    target.commentCounter = Utils.findRequiredViewAsType(source, R.id.commentCounter, "field 'commentCounter'", TextView.class);
    // Plain findViewById returns null when the card has no badge area. In that case the listener
    // is skipped, and badgeView stays null for unbind to check.
    view = source.findViewById(R.id.badge_activity_card_layout);
    target.badgeActivityCardBackgroundLayout = Utils.castView(view, R.id.badge_activity_card_layout, "field 'badgeActivityCardBackgroundLayout'", BadgeActivityCardBackgroundLayout.class);
    if (view != null) {
      badgeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.badgeViewClicked();
        }
      });
    }
    target.commentCaptionTitle = Utils.findRequiredViewAsType(source, R.id.commentCaptionTitle, "field 'commentCaptionTitle'", TextView.class);
    target.commentCaptionText = Utils.findRequiredViewAsType(source, R.id.commentCaptionText, "field 'commentCaptionText'", TextView.class);
    target.commentCaptionLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionLast, "field 'commentCaptionLast'", TextView.class);
    target.commentCaptionTextLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionTextLast, "field 'commentCaptionTextLast'", TextView.class);
    target.loadComments = Utils.findRequiredViewAsType(source, R.id.loadComments, "field 'loadComments'", TextView.class);
    target.cardCommentLayout = Utils.findRequiredViewAsType(source, R.id.card_comment_layout, "field 'cardCommentLayout'", LinearLayout.class);
    target.rel_bg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'rel_bg'", RelativeLayout.class);
    // The player here is typed as the app's own YoutubePlayerView, not the library player used by
    // the item holder binding. The lookup fails if the view under this id is some other class.
    target.youtube_player_list = Utils.findRequiredViewAsType(source, R.id.youtube_player_list, "field 'youtube_player_list'", YoutubePlayerView.class);
    target.youtubeMinMax = Utils.findRequiredViewAsType(source, R.id.ivMinMax, "field 'youtubeMinMax'", ImageView.class);
    target.youtubeMuteUnmute = Utils.findRequiredViewAsType(source, R.id.ivMuteUnmute, "field 'youtubeMuteUnmute'", ImageView.class);
    target.rel_youtube_parent = Utils.findRequiredViewAsType(source, R.id.rel_youtube_parent, "field 'rel_youtube_parent'", RelativeLayout.class);
    // The like-count row has no holder field. It runs onLikeButtonClick, the same handler as the
    // checkbox above.
    view = Utils.findRequiredView(source, R.id.rlLikeCount, "method 'onLikeButtonClick'");
    rlLikeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick();
      }
    });
    // Both the avatar icon and the username are optional in this layout. When present, each opens
    // onAvatarUserClick.
    view = source.findViewById(R.id.ivActionIcon);
    if (view != null) {
      ivActionIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAvatarUserClick();
        }
      });
    }
    view = source.findViewById(R.id.txtUsername);
    if (view != null) {
      txtUsernameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAvatarUserClick();
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.rlCommentCount, "method 'onCommentButtonClick'");
    rlCommentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target into a local before nulling the field makes a second call fail fast with
    // IllegalStateException.
    ActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields that the constructor assigned on the holder are cleared here. Views with no
    // holder field are handled through the cached references below.
    target.nameTextView = null;
    target.avatarImageView = null;
    target.txtDescription = null;
    target.ctaButton = null;
    target.ivSummaryIcon = null;
    target.cbxLikeCount = null;
    target.txtCommentCount = null;
    target.txtLikesCount = null;
    target.ivActionCover = null;
    target.ivReportButton = null;
    target.commentCounter = null;
    target.badgeActivityCardBackgroundLayout = null;
    target.commentCaptionTitle = null;
    target.commentCaptionText = null;
    target.commentCaptionLast = null;
    target.commentCaptionTextLast = null;
    target.loadComments = null;
    target.cardCommentLayout = null;
    target.rel_bg = null;
    target.youtube_player_list = null;
    target.youtubeMinMax = null;
    target.youtubeMuteUnmute = null;
    target.rel_youtube_parent = null;

    summaryView.setOnClickListener(null);
    summaryView = null;
    ctaView.setOnClickListener(null);
    ctaView = null;
    cbxLikeCountView.setOnClickListener(null);
    cbxLikeCountView = null;
    txtLikesCountView.setOnClickListener(null);
    txtLikesCountView = null;
    ivReportButtonView.setOnClickListener(null);
    ivReportButtonView = null;
    // Null checks are needed only for the views found with findViewById. The others came from
    // required lookups and cannot be null.
    if (badgeView != null) {
      badgeView.setOnClickListener(null);
      badgeView = null;
    }
    rlLikeCountView.setOnClickListener(null);
    rlLikeCountView = null;
    if (ivActionIconView != null) {
      ivActionIconView.setOnClickListener(null);
      ivActionIconView = null;
    }
    if (txtUsernameView != null) {
      txtUsernameView.setOnClickListener(null);
      txtUsernameView = null;
    }
    rlCommentCountView.setOnClickListener(null);
    rlCommentCountView = null;
  }
}
