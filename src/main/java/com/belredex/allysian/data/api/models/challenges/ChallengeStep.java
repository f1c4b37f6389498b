package com.belredex.allysian.data.api.models.challenges;

import org.parceler.Parcel;

/**
 * One step of a challenge. Parceler's ChallengeStep$$Parcelable reads and writes these fields
 * directly, so both must change together.
 */
@Parcel
public class ChallengeStep {
    public int id;
    public int challenge;
    public String title;
    public String reward;
    public String created;
    public String type_of_action;
    public boolean is_completed;
    public boolean redeemable;
    public boolean redeemed;
    public long redeemed_date;
    public long expiration_date;
    public boolean use_promo_code;
    public String promo_code;
    public boolean show_address;
    public String address;
    public boolean show_phone_number;
    public String phone_number;
    public String text_color;
    public String contest_banner_name;
    public String contest_banner_path;
    public DataImageSelfie data;
}
