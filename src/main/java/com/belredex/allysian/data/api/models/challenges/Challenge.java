package com.belredex.allysian.data.api.models.challenges;

public class Challenge {
    public int id;
    public boolean is_completed;
    public boolean redeemed;
    public long redeemed_date;
}
