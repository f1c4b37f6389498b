/*
 * Connects an ActivityItemViewHolder to the views of one inflated item. The constructor looks up
 * each view by id in the source hierarchy, stores the ones the holder keeps in its fields, and
 * attaches debounced click listeners that call the holder's handler methods. The views that carry
 * listeners are kept in this object's own fields so that unbind can detach them later. The
 * constructor must run first, and unbind may run only once; after it, the holder's view fields are
 * null.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

@SuppressWarnings({ "UnusedDeclaration", "unchecked", "ConstantConditions" })
public class ActivityItemViewHolder_ViewBinding implements Unbinder {
  // The holder being bound. unbind sets it to null, and a second unbind call detects that and
  // fails.
  private ActivityItemViewHolder target;

  // Listener views are held here, apart from the holder's fields, because four of them
  // (rlLikeCount, ivActionIcon, txtUsername, rlCommentCount) have no holder field at all, yet
  // unbind still has to clear their listeners.
  private View cbxLikeCountView;

  private View txtLikesCountView;

  private View ivReportButtonView;

  private View rlLikeCountView;

  private View ivActionIconView;

  private View txtUsernameView;

  private View rlCommentCountView;

  @UiThread
  public ActivityItemViewHolder_ViewBinding(final ActivityItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Optional lookups yield null when the id is absent from the layout, so the holder must accept
    // a null ivActionCover, txtCommentCount or tubePlayerView. The required lookups below throw
    // instead, naming the field or method in the message.
    target.ivActionCover = Utils.findOptionalViewAsType(source, R.id.ivBackgroundCover, "field 'ivActionCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cbxLikeCount, "method 'onLikeButtonClick'");
    target.cbxLikeCount = Utils.castView(view, R.id.cbxLikeCount, "field 'cbxLikeCount'", AppCompatCheckBox.class);
    cbxLikeCountView = view;
    // DebouncingOnClickListener filters taps that come in quick succession, so a fast double tap
    // reaches onLikeButtonClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick();
      }
    });
    target.txtCommentCount = Utils.findOptionalViewAsType(source, R.id.txtCommentCount, "field 'txtCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtLikesCount, "method 'onLikesCountClick'");
    target.txtLikesCount = Utils.castView(view, R.id.txtLikesCount, "field 'txtLikesCount'", TextView.class);
    txtLikesCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikesCountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReportButton, "method 'onReportButtonClick'");
    target.ivReportButton = Utils.castView(view, R.id.ivReportButton, "field 'ivReportButton'", ImageView.class);
    ivReportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportButtonClick();
      }
    });
    target.tubePlayerView = Utils.findOptionalViewAsType(source, R.id.youtube_player_list, "field 'tubePlayerView'", YouTubePlayerView.class);
    // The like-count row gets no holder field, only a listener, and it runs the same
    // onLikeButtonClick as the checkbox. A tap on either one takes the same path.
    view = Utils.findRequiredView(source, R.id.rlLikeCount, "method 'onLikeButtonClick'");
    rlLikeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivActionIcon, "method 'onAvatarUserClick'");
    ivActionIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarUserClick();
      }
    });
    // The username shares onAvatarUserClick with the action icon above, so both open the same
    // handler.
    view = Utils.findRequiredView(source, R.id.txtUsername, "method 'onAvatarUserClick'");
    txtUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarUserClick();
      }
    });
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
    // Copying the target to a local and nulling the field first means a repeated call throws
    // IllegalStateException and touches no views a second time.
    ActivityItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActionCover = null;
    target.cbxLikeCount = null;
    target.txtCommentCount = null;
    target.txtLikesCount = null;
    target.ivReportButton = null;
    target.tubePlayerView = null;

    // All seven listener views come from required lookups, so none can be null here. Removing the
    // listeners means views that outlive the binding no longer call into the holder.
    cbxLikeCountView.setOnClickListener(null);
    cbxLikeCountView = null;
    txtLikesCountView.setOnClickListener(null);
    txtLikesCountView = null;
    ivReportButtonView.setOnClickListener(null);
    ivReportButtonView = null;
    rlLikeCountView.setOnClickListener(null);
    rlLikeCountView = null;
    ivActionIconView.setOnClickListener(null);
    ivActionIconView = null;
    txtUsernameView.setOnClickListener(null);
    txtUsernameView = null;
    rlCommentCountView.setOnClickListener(null);
    rlCommentCountView = null;
  }
}
