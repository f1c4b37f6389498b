/*
 * Callbacks the identity-edit presenter uses to toggle progress and report failure.
 */
package com.belredex.allysian.ui.user.setting.user_identity;

import android.support.annotation.NonNull;

import com.belredex.allysian.ui.base.MvpView;

interface UserEditIdentityView extends MvpView {
    void showErrorLoadingUI(@NonNull Throwable error);

    void showLoadingTagsUI();

    void hideLoadingTagsUI();
}
