/*
 * Shows a user's current and best streak counts, each beside a singular or plural day label; the
 * text views are bound once inflation finishes and are filled by showStreakInformationUi.
 */
package com.belredex.allysian.ui.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.StreakProfileResponse;

public class StreakLayout extends LinearLayout {

    @BindView(R.id.txtCurrentStreak)
    TextView txtCurrentStreak;

    @BindView(R.id.txtCurrentStreakLabel)
    TextView txtCurrentStreakLabel;

    @BindView(R.id.txtBestStreak)
    TextView txtBestStreak;

    @BindView(R.id.txtBestStreakLabel)
    TextView txtBestStreakLabel;

    public StreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The TextView fields stay null until this binding runs, so showStreakInformationUi must
        // not be called before inflation completes.
        ButterKnife.bind(this);
    }

    public void showStreakInformationUi(@NonNull StreakProfileResponse.UserStreakInfo streakInfo){
        txtCurrentStreak.setText(String.valueOf(streakInfo.currentStreak));
        // Only counts above 1 take label_days; a count of 1, and also 0, gets label_day.
        txtCurrentStreakLabel.setText(streakInfo.currentStreak > 1? getContext().getString(R.string.label_days)
                :getContext().getString(R.string.label_day));

        txtBestStreak.setText(String.valueOf(streakInfo.bestStreak));
        txtBestStreakLabel.setText(streakInfo.bestStreak > 1? getContext().getString(R.string.label_days)
                : getContext().getString(R.string.label_day));
    }
}
