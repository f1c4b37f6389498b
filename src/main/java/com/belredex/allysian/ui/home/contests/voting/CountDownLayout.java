package com.belredex.allysian.ui.home.contests.voting;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredex.allysian.R;

import java.util.Locale;

/** Time left until a selfie contest closes; tells its listener when it reaches zero. */
public class CountDownLayout extends LinearLayout {
    private TextView tvTime;
    private CountDownTimer timer;
    private VotingContestActivityPresenter.ListenerCountDown listenerCountDown;

    public CountDownLayout(Context context) {
        this(context, null);
    }

    public CountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        tvTime = new TextView(context);
        tvTime.setGravity(Gravity.CENTER);
        addView(tvTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** millis is the time left in milliseconds; zero or less ends the contest at once. */
    public void initCountDownTime(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        showTime(Math.max(millis, 0));
        if (millis <= 0) {
            finish();
            return;
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                finish();
            }
        };
        timer.start();
    }

    public void setListenerCountDown(VotingContestActivityPresenter.ListenerCountDown listenerCountDown) {
        this.listenerCountDown = listenerCountDown;
    }

    public void setTextColor(int color) {
        tvTime.setTextColor(color);
    }

    private void finish() {
        if (listenerCountDown != null) {
            listenerCountDown.stopCountDown();
        }
    }

    private void showTime(long millis) {
        long seconds = millis / 1000;
        tvTime.setText(getContext().getString(R.string.voting_count_down_time, seconds / 86400,
                String.format(Locale.US, "%02d:%02d:%02d", (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60)));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
