package com.belredex.allysian.data.api.models.badge;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BadgeCategoryEntity {
    public String hashkey;
    public String title;
    public boolean chevron;
    public List<BadgeEntity> badges;
}
