package com.belredex.allysian.ui.home.contests.badges;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/** A badge as the badge screens and the badge detail dialog show it. */
@Parcel
public class Badge {
    public final BadgeEntity badgeEntity;

    @ParcelConstructor
    public Badge(BadgeEntity badgeEntity) {
        this.badgeEntity = badgeEntity;
    }
}
