package com.belredex.allysian.ui.inapp_purchase;

/**
 * What the user owns through Google Play. No billing inventory can be read, so it answers "not
 * paid": nothing premium, no subscription.
 */
public class IabDataModel {
    private boolean premium;
    private boolean subscribed;

    public boolean isPremium() {
        return premium;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public String toString() {
        return "IabDataModel: premium=" + premium + ", subscribed=" + subscribed;
    }
}
