/*
 * Binds a BadgeEntity to a grid cell showing a circular badge image, a title, a description and
 * one status area. bindData first hides every status container and resets the text styling,
 * because the holder is reused for other badges. It then sizes the cell from the screen width and
 * picks the training, prize or achievement path by the badge's type string. Those paths choose
 * which of the percent, days-left, in-progress or blocked areas become visible. Clicks are passed
 * to the listener set through setListener.
 */
package com.belredex.allysian.ui.home.contests.badges;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.view.CirclePhoto;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class BadgeViewHolder extends BaseHolder<BadgeEntity> {

    @BindView(R.id.badge_view_holder_title) public TextView titleTextView;
    @BindView(R.id.badge_view_holder_description) public TextView descriptionTextView;
    @BindView(R.id.badge_holder_image_container) FrameLayout imageContainer;
    @BindView(R.id.ln_Container) LinearLayout ln_Container;
    @BindView(R.id.ivItemEarned) CirclePhoto ivItemEarned;
    @BindView(R.id.txtPercent) TextView txtPercent;
    @BindView(R.id.txtDay) TextView txtDay;
    @BindView(R.id.tv_Days_Left) TextView tv_Days_Left;
    @BindView(R.id.llMainLefDay) FrameLayout llMainLefDay;
    @BindView(R.id.llMainPercent) LinearLayout llMainPercent;
    @BindView(R.id.badge_view_holder_status_in_progress_container) LinearLayout llInProgress;
    @BindView(R.id.badge_view_holder_status_blocked_container) LinearLayout llBlocked;
    @BindView(R.id.badge_view_holder_status_progress_bar) ProgressBar progress;
    /**
     * When true, the cell keeps the width from its layout instead of being set to a third of the
     * screen.
     */
    private boolean span = false;
    /**
     * Original days-left text and its size in pixels, captured on first use so the "expires today"
     * variant can be undone when the holder is reused.
     */
    private CharSequence daysLeftText;
    private float daysLeftTextSize;

    private BadgeAdapter.BadgeListener badgeListener;

    public BadgeViewHolder(View itemView, boolean span) {
        super(itemView);
        this.span = span;
    }

    @Override
    public void bindData(BadgeEntity data) {
        super.bindData(data);
        if (data == null) {
            return;
        }

        // All status areas start hidden, so whatever an earlier badge showed in this reused holder
        // is cleared.
        llMainLefDay.setVisibility(View.GONE);
        llMainPercent.setVisibility(View.GONE);
        llInProgress.setVisibility(View.GONE);
        llBlocked.setVisibility(View.GONE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080 px wide screen gives 1060, so cells are 353 px wide and the image
        // box is 212 px square.
        displayMetrics.widthPixels = displayMetrics.widthPixels - 20;
        int width = displayMetrics.widthPixels / 3;
        //define a LinearLayout.LayoutParams
        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!span) {
            ln_Container.setLayoutParams(layoutParams);
        }

        int imageSize = displayMetrics.widthPixels / 5;
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageLayoutParams.gravity = Gravity.CENTER;
        imageContainer.setLayoutParams(imageLayoutParams);

        setupDefaultHolder();
        if (data.data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.data.image_path) || TextUtils.isEmpty(data.data.image_name)) {
            ivItemEarned.setImageResource(R.color.place_holder_badges_default_gray);
        } else {
            int radius = 85;           //dp
            // 85 dp becomes 170 px on a density-2.0 screen; the image is cropped and resized to
            // that size before the circle crop.
            float scaledPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, displayMetrics);
            Picasso.with(itemView.getContext())
                    .load(data.data.getSmallImage())
                    .placeholder(R.color.place_holder_gray)
                    .centerCrop()
                    .resize((int) scaledPx, (int) scaledPx)
                    .transform(new CropCircleTransformation())
                    .into(ivItemEarned);
        }

        // The type match ignores case; any other type leaves the description and status areas as
        // set above.
        if (data.type().equalsIgnoreCase("training")) {
            setupTraining(data);
        } else if (data.type().equalsIgnoreCase("prize")) {
            setupPrize(data);
        } else if (data.type().equalsIgnoreCase("achievement")) {
            setupAchievement(data);
        }
        //setup holder status and data
        titleTextView.setText(TextUtils.isEmpty(data.data.badge_name) ? "" : data.data.badge_name);

        // setListener must have been called before a click arrives, since the listener is used
        // without a null check.
        ln_Container.setOnClickListener(view -> badgeListener.onBadgeClicked(data));
    }

    private void setupAchievement(BadgeEntity data) {
        // An unearned badge shows the progress bar when it has some progress and the blocked area
        // at zero; an earned one shows neither.
        if (!data.earned) {
            if (data.percent > 0) {
                llInProgress.setVisibility(View.VISIBLE);
                progress.setProgress((int) data.percent);
            } else {
                llBlocked.setVisibility(View.VISIBLE);
            }
        } else {
            llInProgress.setVisibility(View.GONE);
        }
        descriptionTextView.setText(data.data.badge_set_title);
        setupRemainingDays(data);
    }

    private void setupPrize(BadgeEntity data) {
        descriptionTextView.setText(data.data.badge_set_title);
        if (!data.earned) {
            if (data.percent > 0) {
                llInProgress.setVisibility(View.VISIBLE);
                progress.setProgress((int) data.percent);
            } else {
                llBlocked.setVisibility(View.VISIBLE);
            }
        } else {
            llInProgress.setVisibility(View.GONE);
        }
        // Once a prize is redeemed, its days-left area stays hidden.
        if (!data.redeemed) {
            setupRemainingDays(data);
        }
    }

    private void setupTraining(BadgeEntity data) {
        String description;
        // Both formats take the completed count and the total number of actions; is_program only
        // picks which string resource is used.
        if (data.data.is_program) {
            description = String.format(itemView.getResources().getString(R.string.badge_holder_course),
                    data.total_completed, data.data.number_of_actions);
            descriptionTextView.setText(description);
        } else {
            description = String.format(itemView.getResources().getString(R.string.badge_holder_lesson),
                    data.total_completed, data.data.number_of_actions);
            descriptionTextView.setText(description);
        }

        llMainLefDay.setVisibility(View.GONE);
        // Percent is shown only below 100; a finished training shows no status area.
        if (data.percent < 100) {
            llMainPercent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(String.valueOf(data.percent))) {
                txtPercent.setText(data.getPercent());
            }
        } else {
            llMainPercent.setVisibility(View.GONE);
        }
    }

    private void setupRemainingDays(BadgeEntity data) {
        if (daysLeftText == null) {
            daysLeftText = tv_Days_Left.getText();
            daysLeftTextSize = tv_Days_Left.getTextSize();
        }
        if (!TextUtils.isEmpty(data.remaining_days)) {
            // The string "0" switches to the "expires today" text at 10 sp and hides the number.
            // Any other value shows the number and restores the cached label.
            if (data.remaining_days.equalsIgnoreCase("0")) {
                llMainLefDay.setVisibility(View.VISIBLE);
                llMainPercent.setVisibility(View.GONE);
                tv_Days_Left.setText(R.string.badge_view_holder_expirate_today);
                tv_Days_Left.setTextSize(10);
                txtDay.setVisibility(View.GONE);
            } else {
                llMainLefDay.setVisibility(View.VISIBLE);
                llMainPercent.setVisibility(View.GONE);
                txtDay.setText(data.remaining_days);
                txtDay.setVisibility(View.VISIBLE);
                tv_Days_Left.setText(daysLeftText);
                // getTextSize returned pixels, so the restore uses the pixel unit; the plain
                // setTextSize above uses sp.
                tv_Days_Left.setTextSize(TypedValue.COMPLEX_UNIT_PX, daysLeftTextSize);
            }
        } else {
            // With no remaining_days, both the days-left and percent areas are hidden.
            llMainLefDay.setVisibility(View.GONE);
            llMainPercent.setVisibility(View.GONE);
        }
    }

    private void setupDefaultHolder() {
        @ColorInt int clear = itemView.getResources().getColor(android.R.color.transparent);
        titleTextView.setBackgroundColor(clear);
        descriptionTextView.setBackgroundColor(clear);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, not dp.
        layoutParams.setMargins(5, 0, 5, 0);
        descriptionTextView.setLayoutParams(layoutParams);

        @ColorInt int titleColor = Color.parseColor("#333333");
        titleTextView.setTextColor(titleColor);
        @ColorInt int descriptionColor =  Color.parseColor("#9b9b9b");
        descriptionTextView.setTextColor(descriptionColor);
        // The title is made visible on every bind, whatever state the reused view was left in.
        titleTextView.setVisibility(View.VISIBLE);
    }

    public void setListener(BadgeAdapter.BadgeListener badgeListener) {
        this.badgeListener = badgeListener;
    }
}
