package com.belredex.allysian.ui.home.contests.badges;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.ui.base.BaseAdapter;

/** Badges of one section; a tap reports the badge to the listener. */
public class BadgeAdapter extends BaseAdapter<BadgeEntity, BadgeViewHolder> {

    public interface BadgeListener {
        void onBadgeClicked(BadgeEntity badge);
    }

    private final BadgeListener badgeListener;

    public BadgeAdapter(LayoutInflater inflater, BadgeListener badgeListener) {
        super(inflater);
        this.badgeListener = badgeListener;
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BadgeViewHolder holder = new BadgeViewHolder(inflater.inflate(R.layout.item_badge, parent, false), false);
        holder.setListener(badgeListener);
        return holder;
    }
}
