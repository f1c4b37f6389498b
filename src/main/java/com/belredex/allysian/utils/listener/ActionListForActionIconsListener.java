package com.belredex.allysian.utils.listener;

import android.app.Dialog;

public interface ActionListForActionIconsListener {
    void onLearnMoreButtonListener(Dialog dialog);

    void onBuyNowButtonListener(Dialog dialog);

    void onAnalyticsButtonListener(Dialog dialog);
}
