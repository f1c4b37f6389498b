package com.belredex.allysian.data.api.models.badge;

/**
 * Answer to redeeming a prize badge: the promo code to show and when it was redeemed (seconds).
 */
public class RedeemResponse {
    public String promo_code;
    public long redeemed_date;
}
