/*
 * Defines the callbacks ChangeEmailPresenter uses to drive the screen: loading state, the
 * change-email outcome and navigation, and the password-reset result.
 */
package com.belredex.allysian.ui.setting.setting_email;

import android.support.annotation.NonNull;

import com.belredex.allysian.ui.base.MvpView;

interface ChangeEmailView extends MvpView {
    void showLoadingUI();
    void showErrorLoadingUI(@NonNull Throwable e);
    void hideLoadingUI();
    void showSuccessfulUI();

    void showSuccessfulPasswordReset();

    void showErrorPasswordReset(Throwable e);

    void openVerificationScreen(String new_email);
}
