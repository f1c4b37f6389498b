package com.belredex.allysian.data.api.models.badge;

import org.parceler.Parcel;

/**
 * A badge as reported by the tracking calls. Unlike BadgeEntity, ids are ints and the redeem date
 * is a string.
 */
@Parcel
public class TrackingBadge {
    public int id;
    public int user;
    public int group;
    public int object_id;
    public int object_type;
    public int content_type;
    public int badge_type;
    public int percentage;
    public int expiration_date;
    public boolean earned;
    public boolean redeemed;
    public boolean use_promo_code;
    public String redeemed_date;
    public String remaining_days;
    public String title;
    public String sub_title;
    public String description;
    public String modified;
    public String icon_name;
    public String icon_path;
    public String image_name;
    public String image_path;
    public BadgeDetailEntity data;
}
