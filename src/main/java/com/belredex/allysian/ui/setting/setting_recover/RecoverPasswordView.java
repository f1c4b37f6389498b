/*
 * Callbacks the password-recovery presenter uses to report whether the recovery request succeeded
 * or failed.
 */
package com.belredex.allysian.ui.setting.setting_recover;

import android.support.annotation.NonNull;

import com.belredex.allysian.ui.base.MvpView;

public interface RecoverPasswordView extends MvpView {
    void showSuccessfulPasswordReset();

    void showErrorPasswordReset(@NonNull Throwable throwable);
}
