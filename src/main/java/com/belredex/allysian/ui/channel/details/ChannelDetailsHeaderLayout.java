package com.belredex.allysian.ui.channel.details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ChannelDetail;

/**
 * Header row of the channel screen: summary, follower count and the follow / subscribe button.
 */
public class ChannelDetailsHeaderLayout extends LinearLayout {

    public interface OnFollowClickListener {
        void onFollowClicked();
    }

    private final TextView tvSummary;
    private final TextView tvFollowers;
    private final Button btnFollow;
    private OnFollowClickListener listener;

    public ChannelDetailsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        tvSummary = new TextView(context);
        tvFollowers = new TextView(context);
        btnFollow = new Button(context);
        addView(tvSummary);
        addView(tvFollowers);
        addView(btnFollow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btnFollow.setOnClickListener(v -> {
            if (listener != null) listener.onFollowClicked();
        });
    }

    public void setOnFollowListener(OnFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * A paid channel (price above 0) offers to subscribe, or to unsubscribe once subscribed; a free
     * one offers follow / unfollow.
     */
    public void setData(@NonNull ChannelDetail channel) {
        tvSummary.setText(channel.summary);
        tvSummary.setVisibility(TextUtils.isEmpty(channel.summary) ? View.GONE : View.VISIBLE);
        tvFollowers.setText(getResources().getQuantityString(R.plurals.channel_followers,
                channel.follower_count, channel.follower_count));
        boolean paid = false;
        try {
            paid = !TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) > 0;
        } catch (NumberFormatException ignored) {
        }
        if (paid && channel.subscribed) {
            btnFollow.setText(R.string.channel_unsubscribe);
        } else if (channel.followed) {
            btnFollow.setText(R.string.channel_unfollow);
        } else if (paid) {
            btnFollow.setText(getResources().getString(R.string.channel_subscribe_price, channel.price));
        } else {
            btnFollow.setText(R.string.channel_follow);
        }
    }
}
