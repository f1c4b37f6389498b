package com.belredex.allysian.data.api.models.challenges;

public class PromoCode {
    public String promo_code;
    public long redeemed_date;
}
