/*
 * Callbacks the presenter uses to drive the password screen: loading, success and failure for a
 * change, and result dialogs for recovery.
 */
package com.belredex.allysian.ui.setting.setting_password;

import android.support.annotation.NonNull;

import com.belredex.allysian.ui.base.MvpView;

interface ChangePasswordView extends MvpView {
    void showSuccessfulUI();
    void showSuccessfulPasswordReset();

    void showErrorPasswordReset(Throwable e);

    void showLoadingUI();
    void hideLoadingUI();
    void showErrorLoadingUI(@NonNull Throwable error);
}
