package com.belredex.allysian.event_bus.badges;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;

import org.parceler.Parcel;

/**
 * Socket payload of win-badge. type is "normal", "action" or "others".
 */
@Parcel
public class WinBadge {
    public String type;
    public BadgeEntity badge;
}
