package com.belredex.allysian.data.api.models.challenges;

import java.io.Serializable;

/**
 * A challenge of a category together with the current user's progress in it.
 */
public class ChallengeCompletion implements Serializable {
    public int id;
    public String title;
    public String prize;
    public String created;
    public boolean is_completed;
    public int total_steps;
    public int completed_steps;
    public boolean redeemable;
    public boolean redeemed;
    public long redeemed_date;
    public long expiration_date;
    public String promo_code;
    public String text_color;
    public String contest_banner_name;
    public String contest_banner_path;
}
