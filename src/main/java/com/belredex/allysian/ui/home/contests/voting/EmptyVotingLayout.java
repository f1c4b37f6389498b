package com.belredex.allysian.ui.home.contests.voting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredex.allysian.R;

/** Empty state of a contest tab that has no photos. */
public class EmptyVotingLayout extends LinearLayout {

    public EmptyVotingLayout(Context context) {
        this(context, null);
    }

    public EmptyVotingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.voting_empty_photos);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
