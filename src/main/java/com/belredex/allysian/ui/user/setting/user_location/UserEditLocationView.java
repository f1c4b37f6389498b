package com.belredex.allysian.ui.user.setting.user_location;

import android.support.annotation.NonNull;

import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

/**
 * showContentUI, hideLoadingTagsUI and showErrorLoadingUI are called from a background thread.
 */
interface UserEditLocationView extends MvpView {
    void showLoadingTagsUI();
    void hideLoadingTagsUI();
    void showContentUI(@NonNull List<String> listInfoAddr);
    void showErrorLoadingUI(@NonNull Throwable throwable);
}
