/*
 * Binds an ActivityItem into a card row with like, comment and report controls and a circular
 * cover image, and sends taps to the listener or to Navigator. bindData records the item and its
 * liked state in isLike. The like handler uses that field to report the toggled state while
 * leaving the checkbox as bound. Tapping the row opens the card detail, the comment count opens it
 * for commenting, and the likes count opens the likers list. The avatar and report controls go
 * through the listener.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import timber.log.Timber;

class ActivityItemViewHolder extends StickyItemViewHolder<ActivityItem> {
    @Nullable
    @BindView(R.id.txtLikesCount)
    TextView txtLikesCount;
    @Nullable
    @BindView(R.id.cbxLikeCount)
    AppCompatCheckBox cbxLikeCount;
    @Nullable
    @BindView(R.id.txtCommentCount)
    TextView txtCommentCount;
    @Nullable
    @BindView(R.id.ivBackgroundCover)
    ImageView ivActionCover;

    @Nullable
    @BindView(R.id.ivReportButton)
    ImageView ivReportButton;

    @Nullable
    @BindView(R.id.youtube_player_list)
    YouTubePlayerView tubePlayerView;

    private ActivityItem activityItem;
    private StickyHeaderHomeAdapter.Listener listener;

    /**
     * Whether the bound item was liked, taken from userLiked > 0. Only bindData changes it.
     */
    private boolean isLike = false;

    ActivityItemViewHolder(View itemView, StickyHeaderHomeAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
        // The comment drawable is set once, in the constructor, because it does not depend on the
        // item.
        Drawable unLikeIcon = AppCompatResources.getDrawable(itemView.getContext(),
            R.drawable.ic_comment);
        if (txtCommentCount != null) {
            txtCommentCount.setCompoundDrawablesWithIntrinsicBounds(unLikeIcon, null, null, null);
        }
    }

    @Override
    public void bindData(ActivityItem activityItem) {
        Resources resources = itemView.getResources();

        this.activityItem = activityItem;
        final Context context = itemView.getContext();

        if (cbxLikeCount != null) {
            // userLiked above zero counts as liked: 1 checks the box and 0 clears it.
            cbxLikeCount.setChecked(activityItem.userLiked > 0);
        }
        isLike = activityItem.userLiked > 0;

        if (txtLikesCount != null) {
            // The like count fills the placeholder in the string resource; for example, likes 5
            // puts 5 into it.
            txtLikesCount.setText(resources.getString(R.string.recognition_wall_activity_card_number_of_likes,
                activityItem.likes));
        }
        cbxLikeCount.setText(String.valueOf(activityItem.likes));

        if (txtCommentCount != null) {
            txtCommentCount.setText(String.valueOf(activityItem.commentCount));
        }

        // The report button is shown only when highlight equals "user"; an empty highlight hides
        // it.
        if (!TextUtils.isEmpty(activityItem.highlight)) {
            if (ivReportButton != null) {
                if (activityItem.highlight.equals("user")) {
                    ivReportButton.setVisibility(View.VISIBLE);
                } else {
                    ivReportButton.setVisibility(View.GONE);
                }
            }
        } else if (ivReportButton != null) {
            ivReportButton.setVisibility(View.GONE);
        }

        // Uses image_name_large when it is non-empty, otherwise image_name, both under image_path.
        Uri imageFile = AWSUtils.getUri(activityItem.image_path, activityItem.image_name);
        if (!TextUtils.isEmpty(activityItem.image_name_large)) {
            imageFile = AWSUtils.getUri(activityItem.image_path, activityItem.image_name_large);
        }
        Timber.d(imageFile.toString());
        // The cover is loaded circle-cropped, with the same placeholder shown while loading and on
        // failure.
        Glide.with(context).load(imageFile).apply(new RequestOptions()
            .placeholder(R.drawable.bg_white_place_holder_radius).centerCrop()
            .error(R.drawable.bg_white_place_holder_radius).apply(RequestOptions.circleCropTransform())).into(
            ivActionCover);
    }

    @Override
    public void bindEvent() {
        itemView.setOnClickListener(v -> Navigator.openActivityCardDetail(itemView.getContext(), activityItem));
    }

    @OnClick({2131363378, R.id.cbxLikeCount})
    @Nullable
    void onLikeButtonClick() {
        // Does nothing until an item is bound, or when the checkbox or the listener is absent.
        if (cbxLikeCount == null || listener == null || activityItem == null) {
            return;
        }
        // The like is reported for the user stored in UserDBEntity, not for any user of the item.
        String user_id = UserDBEntity.get().user_id;
        // Toggle to report the new state, then restore the stored state until the server confirms
        cbxLikeCount.setChecked(!isLike);
        // isChecked here equals !isLike, so an item that is not liked (isLike false) reports true.
        listener.onLikeClick(user_id, activityItem.activityId, cbxLikeCount.isChecked());
        cbxLikeCount.setChecked(isLike);
    }

    @OnClick({R.id.ivActionIcon, R.id.txtUsername})
    @Nullable
    void onAvatarUserClick() {
        if (listener == null || activityItem == null) {
            return;
        }

        // Only the first user goes to the listener. With no users, the tap is ignored.
        if (activityItem.users == null || activityItem.users.isEmpty()) {
            return;
        }
        UserEntity userApiObject = activityItem.users.get(0);
        listener.onUserAvatarClick(userApiObject);
    }

    @OnClick(R.id.txtCommentCount)
    @Nullable
    void onCommentButtonClick() {
        // Opens the card detail for commenting on the bound item.
        Navigator.openActivityCardDetailToComment(itemView.getContext(), activityItem);
    }

    @OnClick(R.id.txtLikesCount)
    @Nullable
    void onLikesCountClick() {
        // Opens the likers list using the first user's id and the activity id. A row with no users
        // ignores the tap.
        if(activityItem.users == null || activityItem.users.isEmpty()){
            return;
        }
        String user_id = activityItem.users.get(0).user_id;
        Navigator.openLikerActivity(itemView.getContext(), user_id, activityItem.activityId);
    }

    @OnClick(R.id.ivReportButton)
    @Nullable
    void onReportButtonClick() {
        if (listener == null || activityItem == null) {
            return;
        }
        // Reports with the user stored in UserDBEntity and the activity id. Whether the button is
        // visible was decided in bindData.
        String user_id = UserDBEntity.get().user_id;
        listener.onReportButtonClick(user_id, activityItem.activityId);
    }
}
