package com.belredex.allysian.utils.loadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List footer: a spinner while the next page loads, an end-of-list note, or a retry hint after a
 * network error.
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State state = State.Normal;
    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setPadding(padding, 0, 0, 0);
        addView(progressBar);
        addView(textView);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        switch (state) {
            case Loading:
                setVisibility(VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("Loading…");
                break;
            case TheEnd:
                setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText("No more items");
                break;
            case NetWorkError:
                setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText("Network error, tap to retry");
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }
}
