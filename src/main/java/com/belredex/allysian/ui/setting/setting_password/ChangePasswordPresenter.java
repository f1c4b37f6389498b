/*
 * Sends change-password and recovery requests to the server on an IO thread and reports the
 * results on the main thread to the bound ChangePasswordView. A successful change also rewrites
 * the stored password hash in the "ENVIRONMENT" preferences that the activity reads. Each request
 * is added to the base presenter's subscriptions.
 */
package com.belredex.allysian.ui.setting.setting_password;

import android.content.Context;
import android.content.SharedPreferences;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserChangePasswordRequest;
import com.belredex.allysian.data.api.models.UserRecoveryPasswordRequest;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.PasswordHash;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChangePasswordPresenter extends Presenter<ChangePasswordView> {

    private ServerAPI serverAPI;

    public ChangePasswordPresenter() {
        serverAPI = Dependencies.getServerAPI();
    }

    void changePassword(String currentPassword,String newPassword) {
        // The view is captured once, when the call is made; both callbacks use this reference
        // rather than a fresh view().
        ChangePasswordView changePasswordView = view();

        if (changePasswordView != null) {
            changePasswordView.showLoadingUI();
        }
        subscriptions.add(serverAPI.changePassword(new UserChangePasswordRequest(currentPassword,newPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changePasswordResponse -> {
                    if (changePasswordView != null) {
                        SharedPreferences.Editor editor = changePasswordView.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit();
                        // Stores the hash rather than the plain text, in the same form the
                        // activity checks with PasswordHash.matches.
                        editor.putString("password_login",PasswordHash.of(newPassword));
                        editor.apply();
                        // The preferences are written before showSuccessfulUI, so its navigation
                        // reads the new hash.
                        changePasswordView.hideLoadingUI();
                        changePasswordView.showSuccessfulUI();
                    }
                }, error -> {
                    if (changePasswordView != null) {
                        // The view's error handler is the one that hides the progress bar here.
                        changePasswordView.showErrorLoadingUI(error);
                    }
                }));
    }

    public void recoverPassword(String email) {
        // Unlike changePassword, no loading state is shown for recovery.
        ChangePasswordView recoverPasswordView = view();

        subscriptions.add(serverAPI.recoveryPassword(new UserRecoveryPasswordRequest(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recoveryPasswordResponse -> {
                    if (recoverPasswordView != null) {
                        recoverPasswordView.showSuccessfulPasswordReset();
                    }
                }, error -> {
                    if (recoverPasswordView != null) {
                        recoverPasswordView.showErrorPasswordReset(error);
                    }
                }));
    }
}
