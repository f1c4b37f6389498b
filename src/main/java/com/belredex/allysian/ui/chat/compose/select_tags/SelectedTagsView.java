/*
 * Callbacks used to report a target-user lookup: show or hide loading, deliver the count response,
 * or report a failure.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.support.annotation.NonNull;

import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.ui.base.MvpView;

interface SelectedTagsView extends MvpView {

    void showLoadingTagsUI();

    void hideLoadingTagsUI();

    void showUserCount(GetTargetUsersResponse response);

    void showErrorLoadingUI(@NonNull Throwable throwable);
}
