package com.belredex.allysian.presentation.auth.newsignup.phonenumber;

import com.belredex.allysian.ui.base.MvpView;

/**
 * Outcome of saving the phone number during onboarding.
 */
public interface PhoneNumberView extends MvpView {

    void savedPhoneNumber();

    void showErrorPhoneNumber();
}
