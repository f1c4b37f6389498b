package com.belredex.allysian.event_bus.badges;

/**
 * Socket payload of redeem-badge; listeners only learn that a badge was redeemed.
 */
public class RedeemBadge {
}
