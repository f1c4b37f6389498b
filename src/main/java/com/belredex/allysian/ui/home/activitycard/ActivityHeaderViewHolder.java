/*
 * Binds an ActivityItem into a sticky header row: summary text, the first user's name, a formatted
 * timestamp, the action icon and an optional tinted summary icon. The bound views are marked
 * nullable, and most uses check them first. bindData stores the item so the handlers from
 * bindEvent and onAvatarUserClick act on the latest one. Tapping the row opens the activity card
 * detail. Tapping the username or action icon passes the first user to the listener.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.squareup.picasso.Picasso;

class ActivityHeaderViewHolder extends StickyHeaderViewHolder<ActivityItem> {
    @Nullable
    @BindView(R.id.txtSummary)
    TextView txtDescription;
    @Nullable
    @BindView(R.id.txtUsername)
    TextView txtUsername;
    @Nullable
    @BindView(R.id.txtTimeStamp)
    TextView txtTimeStamp;
    @Nullable
    @BindView(R.id.ivActionIcon)
    ImageView ivActionIcon;
    @Nullable
    @BindView(R.id.ivSummaryIcon)
    ImageView ivSummaryIcon;

    /**
     * The last item passed to bindData. The click handlers read it, so it is null until the first
     * bind.
     */
    private ActivityItem activityItem;
    /**
     * Receives avatar clicks. It may be null, and onAvatarUserClick allows for that.
     */
    private StickyHeaderHomeAdapter.Listener listener;

    ActivityHeaderViewHolder(View itemView, StickyHeaderHomeAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bindData(ActivityItem activityItem) {
        this.activityItem = activityItem;
        final Context context = itemView.getContext();
        if (txtDescription != null) {
            txtDescription.setText(activityItem.summary);
        }
        // Only the first user is named. With a null or empty users list, the username text is not
        // updated.
        if (activityItem.users != null && activityItem.users.size() > 0) {
            UserEntity userApiObject = activityItem.users.get(0);
            if (txtUsername != null) {
                // Joins the first and last name with one space, so A and B give "A B". A null part
                // prints as "null" under String.format.
                txtUsername.setText(String.format("%s %s", userApiObject.first_name, userApiObject.last_name));
            }
        }
        if (!TextUtils.isEmpty(activityItem.timestamp)) {
            if (txtTimeStamp != null) {
                // The timestamp is parsed with DATE_TIME_SERVER_FORMAT_2 and shown in display
                // form. An empty timestamp leaves the text unchanged.
                txtTimeStamp.setText(DateUtils.getDisplayTime(itemView.getContext(),
                    activityItem.timestamp, DateUtils.DATE_TIME_SERVER_FORMAT_2));
            }
        }

        // Hands the action icon to a new ActionIconImageLoader on each bind.
        new ActionIconImageLoader(ivActionIcon, context).setImageInIconImageView(activityItem);
        if (!TextUtils.isEmpty(activityItem.summary_icon_name)) {
            if (ivSummaryIcon != null) {
                ivSummaryIcon.setVisibility(View.VISIBLE);
            }
            // Picasso fits and center-crops the icon built from summaryIconPath and
            // summary_icon_name. LOW priority queues it behind other loads.
            Picasso.with(context).load(AWSUtils.getUri(activityItem.summaryIconPath, activityItem.summary_icon_name)).fit()
                .centerCrop().priority(Picasso.Priority.LOW).into(ivSummaryIcon);
            // When the white-label presenter exists and returns a color, the icon is tinted with
            // it. Otherwise any filter the icon already has stays.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String selectedColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
                if (selectedColor != null) {
                    ivSummaryIcon.setColorFilter(Color.parseColor(selectedColor));
                }
            }
        } else {
            if (ivSummaryIcon != null) {
                ivSummaryIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindEvent() {
        // Reads activityItem when the row is tapped, so the most recently bound item is opened.
        itemView.setOnClickListener(v -> Navigator.openActivityCardDetail(itemView.getContext(),activityItem));
    }

    /**
     * The guard covers a missing listener, an unbound holder, or a null or empty users list before
     * get(0) is called.
     */
    @OnClick({R.id.txtUsername, R.id.ivActionIcon})
    void onAvatarUserClick() {
        if (listener == null || activityItem == null
            || activityItem.users == null || activityItem.users.isEmpty()) {
            return;
        }
        UserEntity userApiObject = activityItem.users.get(0);
        listener.onUserAvatarClick(userApiObject);
    }
}
