/*
 * Callbacks the presenter drives: loading shown and hidden, an error, and a user-environment
 * update after saving.
 */
package com.belredex.allysian.ui.user.change_ecosystems;

import android.support.annotation.NonNull;

import com.belredex.allysian.ui.base.MvpView;

interface ChangeEcosystemsView extends MvpView {
    void showLoadingTagsUI();
    void hideLoadingTagsUI();
    void showErrorLoadingUI(@NonNull Throwable t);

    void updateUserEnv();
}
