package com.belredex.allysian.ui.home.contests.appsharing;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.utils.Navigator;

/**
 * Home wall card of the current app-sharing contest (item_app_share_contest_at_home): title, time
 * left or the winners banner once it is over. A tap opens the contest screen.
 */
public class SharingContestLayout extends LinearLayout {
    private TextView txtTitle;
    private TextView txtCountDown;
    private TextView txtWinner;
    private ProgressBar pbLoading;
    private CountDownTimer timer;
    private ViralityContest contest;

    public SharingContestLayout(Context context) {
        super(context);
    }

    public SharingContestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        txtTitle = ButterKnife.findById(this, R.id.txtTitle);
        txtCountDown = ButterKnife.findById(this, R.id.txtCountDown);
        txtWinner = ButterKnife.findById(this, R.id.txtWinner);
        pbLoading = ButterKnife.findById(this, R.id.pbLoading);
        View.OnClickListener open = v -> {
            if (contest != null && getContext() instanceof Activity) {
                Navigator.openViralityContest((Activity) getContext(), contest.id, 6);
            }
        };
        setOnClickListener(open);
        ButterKnife.findById(this, R.id.btnShare).setOnClickListener(open);
    }

    /** A hidden card also takes no height in the wall. */
    public void setVisibilityLayout(int visibility) {
        setVisibility(visibility);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = visibility == GONE ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
    }

    public void showLoadingUi() {
        pbLoading.setVisibility(VISIBLE);
    }

    public void hideLoadingUi() {
        pbLoading.setVisibility(GONE);
    }

    /** A running contest counts down from the time its manager item holds; an ended one shows its winners banner. */
    public void showAppShareContestUI(ViralityContest contest, boolean isLoading) {
        this.contest = contest;
        txtTitle.setText(contest.title);
        ViralityContestItem item = ViralityContestManager.getsInstance().getViralityContestItem(contest.id);
        long remaining = item != null ? item.remaining_time : contest.remaining_time * 1000;
        if (contest.is_closed || remaining <= 0) {
            showWinnerBanner(contest);
            return;
        }
        txtWinner.setVisibility(GONE);
        stopCountDownTimer();
        timer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (item != null) item.updateRemainingTime(millisUntilFinished);
                txtCountDown.setText(AppSharingHeader.timeLeft(getContext(), millisUntilFinished));
            }

            @Override
            public void onFinish() {
                if (item != null) item.updateRemainingTime(0);
                showWinnerBanner(contest);
            }
        };
        timer.start();
    }

    public void showWinnerBanner(ViralityContest contest) {
        this.contest = contest;
        stopCountDownTimer();
        setVisibilityLayout(VISIBLE);
        txtTitle.setText(contest.title);
        txtCountDown.setText(R.string.app_sharing_closed);
        txtWinner.setVisibility(VISIBLE);
        txtWinner.setText(getContext().getString(R.string.app_sharing_winner, contest.title));
    }

    public void stopCountDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void remove() {
        stopCountDownTimer();
        contest = null;
    }
}
