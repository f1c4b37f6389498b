package com.belredex.allysian.ui.home.contests.appsharing;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.utils.AWSUtils;

/**
 * Top row of the app-sharing contest screen (layout_app_share_contest): banner, title, description,
 * time left, current leader, share button and terms link.
 */
public class AppSharingHeader extends LinearLayout {
    private TextView txtTitle;
    private TextView txtDescription;
    private TextView txtCountDown;
    private Button btnShare;
    private TextView txtTerms;
    private ImageView ivBanner;
    private ImageView ivShareBanner;
    private ImageView ivLeader;
    private TextView txtLeader;
    private AppSharingHeaderListener listener;
    private CountDownTimer timer;
    private ViralityContestItem item;

    public AppSharingHeader(Context context) {
        super(context);
    }

    public AppSharingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        txtTitle = ButterKnife.findById(this, R.id.txtTitle);
        txtDescription = ButterKnife.findById(this, R.id.txtDescription);
        txtCountDown = ButterKnife.findById(this, R.id.txtCountDown);
        btnShare = ButterKnife.findById(this, R.id.btnShare);
        txtTerms = ButterKnife.findById(this, R.id.txtTerms);
        ivBanner = new ImageView(getContext());
        ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivBanner, 0, new LayoutParams(LayoutParams.MATCH_PARENT, dp(180)));
        LinearLayout leaderRow = new LinearLayout(getContext());
        leaderRow.setGravity(Gravity.CENTER_VERTICAL);
        ivShareBanner = new ImageView(getContext());
        ivLeader = new ImageView(getContext());
        txtLeader = new TextView(getContext());
        leaderRow.addView(ivShareBanner, new LayoutParams(dp(60), dp(60)));
        leaderRow.addView(ivLeader, new LayoutParams(dp(45), dp(45)));
        leaderRow.addView(txtLeader, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(leaderRow, indexOfChild(btnShare), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        btnShare.setOnClickListener(v -> {
            if (listener != null && item != null) listener.onClickShare(item.viralityContest);
        });
        txtTerms.setOnClickListener(v -> {
            if (listener != null && item != null && item.viralityContest != null) {
                listener.onClickTermCondition(item.viralityContest.term_and_condition_url);
            }
        });
    }

    public void setListenerAppSharing(AppSharingHeaderListener listener) {
        this.listener = listener;
    }

    public void bindData(ViralityContestItem item) {
        this.item = item;
        ViralityContest contest = item.viralityContest;
        if (contest == null) return;
        txtTitle.setText(contest.title);
        txtDescription.setText(TextUtils.isEmpty(contest.description) ? contest.active_popup_message : contest.description);
        if (listener != null) {
            if (!TextUtils.isEmpty(contest.contest_banner_path) && !TextUtils.isEmpty(contest.contest_banner_name)) {
                listener.showLargeImage(AWSUtils.getUri(contest.contest_banner_path, contest.contest_banner_name).toString(), ivBanner, -2.0f);
            }
            if (!TextUtils.isEmpty(contest.share_banner_url)) {
                listener.showSmallImage(contest.share_banner_url, ivShareBanner, -2.0f);
            }
        }
        bindLeader(item);
        startCountDown(contest.is_closed ? 0 : item.remaining_time);
    }

    private void bindLeader(ViralityContestItem item) {
        UserEntity leader = item.leaderBoardUserList.isEmpty() ? null : item.leaderBoardUserList.get(0).user;
        if (leader == null) {
            txtLeader.setText("");
            return;
        }
        txtLeader.setText(getContext().getString(R.string.app_sharing_leader, leader.first_name + " " + leader.last_name));
        String imageName = TextUtils.isEmpty(leader.image_name_small) ? leader.image_name : leader.image_name_small;
        if (listener != null && !TextUtils.isEmpty(leader.image_path) && !TextUtils.isEmpty(imageName)) {
            listener.showAvatarLeaderBoard(AWSUtils.getUri(leader.image_path, imageName).toString(), ivLeader, -2.0f);
        }
    }

    private void startCountDown(long millis) {
        stopTimer();
        if (millis <= 0) {
            showClosed();
            return;
        }
        btnShare.setEnabled(true);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (item != null) item.updateRemainingTime(millisUntilFinished);
                txtCountDown.setText(timeLeft(getContext(), millisUntilFinished));
            }

            @Override
            public void onFinish() {
                if (item != null) item.updateRemainingTime(0);
                showClosed();
            }
        };
        timer.start();
    }

    private void showClosed() {
        txtCountDown.setText(R.string.app_sharing_closed);
        btnShare.setEnabled(false);
    }

    /** "N days hh:mm:ss left" for a time in milliseconds. */
    static String timeLeft(Context context, long millis) {
        long seconds = millis / 1000;
        return context.getString(R.string.app_sharing_time_left, seconds / 86400,
                String.format(java.util.Locale.US, "%02d:%02d:%02d", (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void remove() {
        stopTimer();
        listener = null;
        item = null;
    }
}
