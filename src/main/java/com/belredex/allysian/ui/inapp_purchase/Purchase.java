package com.belredex.allysian.ui.inapp_purchase;

/**
 * A completed Google Play purchase, as far as the app reads it: its order id.
 */
public class Purchase {
    private final String orderId;

    public Purchase(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "Purchase: " + orderId;
    }
}
