/*
 * Shows up to four action-stat tiles on the profile screen, each with an icon and a total count,
 * and opens the matching stat's task dialog when a tile is tapped. showProfileActionStatsUi
 * receives the list and looks up only the tile views its size calls for. It then tints those views
 * white and fills them from list indexes 0 to 3, in the order brain, weekly, monthly, daily. The
 * stored list and the four index fields are shared with the click handlers, which pass an index to
 * callDialogDashboard. Clicks that arrive before any list has been shown find userActionStats null
 * and only show a loading toast.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.listener.PicassoListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProfileActionStatsLayout extends LinearLayout {

    /**
     * Null until showProfileActionStatsUi runs. callDialogDashboard reads it for the range check
     * and to build the dialog.
     */
    private List<ActionStatsResponse.UserActionStat> userActionStats;

    /**
     * The tile views stay null until the switch in showProfileActionStatsUi looks them up, and
     * filterColor checks each one for null.
     */
    private TextView txtActionsStatsBrain;
    private TextView txtActionsStatsDaily;
    private TextView txtActionsStatsMonthly;
    private TextView txtActionsStatsWeekly;

    private ImageView ivActionsStatsBrain;
    private ImageView ivActionsStatsDaily;
    private ImageView ivActionsStatsMonthly;
    private ImageView ivActionsStatsWeekly;

    /**
     * The list index each tile opens is brain 0, weekly 1, monthly 2 and daily 3. The switch
     * reassigns the same values, so this mapping never changes.
     */
    private int actionStatsBrain = 0;
    private int actionStatsMonthly = 2;
    private int actionStatsWeekly = 1;
    private int actionStatsDaily = 3;

    public ProfileActionStatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // This binds the @OnClick handlers below. An exception thrown while binding is caught
            // and ignored, in which case those handlers may not be wired.
            ButterKnife.bind(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Hiển thị profile action stats.
     * @param userActionStats - Data object.
     */
    public void showProfileActionStatsUi(@NonNull List<ActionStatsResponse.UserActionStat> userActionStats) {
        // Each case looks up the views for that many tiles, so the daily tile is looked up only
        // when there are four stats. A size outside 1 to 4 matches no case and leaves the fields
        // as they were.
        switch (userActionStats.size()) {
            case 1:
                ivActionsStatsBrain = ButterKnife.findById(this, R.id.ivActionsStatsBrain);
                txtActionsStatsBrain = ButterKnife.findById(this, R.id.txtActionsStatsBrain);
                actionStatsBrain = 0;
                break;
            case 2:
                ivActionsStatsBrain = ButterKnife.findById(this, R.id.ivActionsStatsBrain);
                txtActionsStatsBrain = ButterKnife.findById(this, R.id.txtActionsStatsBrain);

                ivActionsStatsWeekly = ButterKnife.findById(this, R.id.ivActionsStatsWeekly);
                txtActionsStatsWeekly = ButterKnife.findById(this, R.id.txtActionsStatsWeekly);
                actionStatsBrain = 0;
                actionStatsWeekly = 1;
                break;

            case 3:
                ivActionsStatsBrain = ButterKnife.findById(this, R.id.ivActionsStatsBrain);
                txtActionsStatsBrain = ButterKnife.findById(this, R.id.txtActionsStatsBrain);

                ivActionsStatsWeekly = ButterKnife.findById(this, R.id.ivActionsStatsWeekly);
                txtActionsStatsWeekly = ButterKnife.findById(this, R.id.txtActionsStatsWeekly);

                ivActionsStatsMonthly = ButterKnife.findById(this, R.id.ivActionsStatsMonthly);
                txtActionsStatsMonthly = ButterKnife.findById(this, R.id.txtActionsStatsMonthly);
                actionStatsBrain = 0;
                actionStatsWeekly = 1;
                actionStatsMonthly = 2;
                break;
            case 4:
                ivActionsStatsBrain = ButterKnife.findById(this, R.id.ivActionsStatsBrain);
                txtActionsStatsBrain = ButterKnife.findById(this, R.id.txtActionsStatsBrain);

                ivActionsStatsDaily = ButterKnife.findById(this, R.id.ivActionsStatsDaily);
                txtActionsStatsDaily = ButterKnife.findById(this, R.id.txtActionsStatsDaily);

                ivActionsStatsWeekly = ButterKnife.findById(this, R.id.ivActionsStatsWeekly);
                txtActionsStatsWeekly = ButterKnife.findById(this, R.id.txtActionsStatsWeekly);

                ivActionsStatsMonthly = ButterKnife.findById(this, R.id.ivActionsStatsMonthly);
                txtActionsStatsMonthly = ButterKnife.findById(this, R.id.txtActionsStatsMonthly);

                actionStatsBrain = 0;
                actionStatsWeekly = 1;
                actionStatsMonthly = 2;
                actionStatsDaily = 3;
                break;
        }
        // The list is stored after the lookups, so the click handlers index the same list that
        // filled the tiles.
        this.userActionStats = userActionStats;
        // The filter is set on each ImageView itself, so it also applies to the icons Picasso sets
        // later.
        filterColor();
        if (userActionStats.size() > 0) {
            // An icon loads only when both the path and the name are non-empty. Otherwise the tile
            // keeps whatever drawable the layout gave it.
            if (!TextUtils.isEmpty(userActionStats.get(0).png_stats_icon_path) && !TextUtils.isEmpty(userActionStats.get(0).png_stats_icon_name)) {
                Picasso.with(getContext()).load(AWSUtils.getUri(
                        userActionStats.get(0).png_stats_icon_path,
                        userActionStats.get(0).png_stats_icon_name)).fit().centerCrop()
                        .into(ivActionsStatsBrain, new PicassoListener(ivActionsStatsBrain, null));
           }
            if (txtActionsStatsBrain != null) {
                // totalAction is shown as a plain number, so for example 12 shows as "12".
                txtActionsStatsBrain.setText(String.valueOf(userActionStats.get(0).totalAction));
            }
        }
        // The nested checks fill the tiles in index order. With three stats, indexes 1 and 2 fill
        // the weekly and monthly tiles, and the daily tile is left untouched.
        if (userActionStats.size() > 1) {
            if (!TextUtils.isEmpty(userActionStats.get(1).png_stats_icon_path) && !TextUtils.isEmpty(userActionStats.get(1).png_stats_icon_name)) {
                Picasso.with(getContext()).load(AWSUtils.getUri(
                        userActionStats.get(1).png_stats_icon_path, userActionStats.get(1).png_stats_icon_name))
                        .fit().centerCrop().into(ivActionsStatsWeekly, new PicassoListener(ivActionsStatsWeekly, null));
            }
            if (txtActionsStatsWeekly != null) {
                txtActionsStatsWeekly.setText(String.valueOf(userActionStats.get(1).totalAction));
            }
            if (userActionStats.size() > 2) {
                if (!TextUtils.isEmpty(userActionStats.get(2).png_stats_icon_path) && !TextUtils.isEmpty(userActionStats.get(2).png_stats_icon_name)) {
                    Picasso.with(getContext()).load(AWSUtils.getUri(
                            userActionStats.get(2).png_stats_icon_path,
                            userActionStats.get(2).png_stats_icon_name)).fit().centerCrop()
                            .into(ivActionsStatsMonthly, new PicassoListener(ivActionsStatsMonthly, null));
                }
                txtActionsStatsMonthly.setText(String.valueOf(
                        userActionStats.get(2).totalAction));
                if (userActionStats.size() > 3) {
                    if (!TextUtils.isEmpty(userActionStats.get(3).png_stats_icon_path) && !TextUtils.isEmpty(userActionStats.get(3).png_stats_icon_name)) {
                        Picasso.with(getContext()).load(AWSUtils.getUri(
                                userActionStats.get(3).png_stats_icon_path,
                                userActionStats.get(3).png_stats_icon_name)).fit().centerCrop()
                                .into(ivActionsStatsDaily, new PicassoListener(ivActionsStatsDaily, null));
                    }
                    txtActionsStatsDaily.setText(String.valueOf(
                            userActionStats.get(3).totalAction));
                }
            }
        }
    }

    /**
     * Đặt màu trắng cho các icon action stats.
     */
    private void filterColor() {
        // Only the tiles looked up in showProfileActionStatsUi are non-null here, so only those
        // are tinted.
        if (ivActionsStatsBrain != null) {
            ivActionsStatsBrain.setColorFilter(Color.WHITE);
        }
        if (ivActionsStatsDaily != null) {
            ivActionsStatsDaily.setColorFilter(Color.WHITE);
        }
        if (ivActionsStatsMonthly != null) {
            ivActionsStatsMonthly.setColorFilter(Color.WHITE);
        }
        if (ivActionsStatsWeekly != null) {
            ivActionsStatsWeekly.setColorFilter(Color.WHITE);
        }
    }

    /**
     * The four handlers differ only in the index field they pass.
     */
    @OnClick(R.id.cardViewActionStatsBrain)
    public void onClickActionStatsBrain() {
        callDialogDashboard(actionStatsBrain);
    }

    @OnClick(R.id.cardViewActionsStatsWeekly)
    public void onClickActionsStatsWeekly() {
        callDialogDashboard(actionStatsWeekly);
    }

    @OnClick(R.id.cardViewActionsStatsMonthly)
    public void onClickActionsStatsMonthly() {
        callDialogDashboard(actionStatsMonthly);
    }

    @OnClick(R.id.cardViewActionsStatsDaily)
    public void onClickActionsStatsDaily() {
        callDialogDashboard(actionStatsDaily);
    }

    /**
     * Hiển thị modal stats dashboard.
     * @param position - Vị trí của item trong danh sách stats.
     */
    private void callDialogDashboard(int position) {
        // With two stats, tapping the monthly tile passes 2, and since a size of 2 is not greater
        // than 2, the toast shows instead of a dialog. A null entry at that index also leads to
        // the toast.
        if (userActionStats != null && userActionStats.size() > position && userActionStats.get(position) != null) {
            // The cast requires the layout to sit inside a ProfileActivity; any other host context
            // throws ClassCastException here.
            ActionStatsFragment.newInstance(userActionStats, position)
                    .show(((ProfileActivity) getContext()).getSupportFragmentManager(), "fragment_dialog");
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.message_main_loading_data), Toast.LENGTH_SHORT).show();
        }
    }
}
