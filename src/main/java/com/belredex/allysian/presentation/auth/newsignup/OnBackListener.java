package com.belredex.allysian.presentation.auth.newsignup;

/**
 * Toolbar buttons of an onboarding step.
 */
public interface OnBackListener {

    void onBackClickEvent();

    void onSkipClickEvent();
}
