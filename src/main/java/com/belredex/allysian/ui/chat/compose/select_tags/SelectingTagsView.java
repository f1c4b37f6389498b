/*
 * Calls the select-tags presenter makes on its screen: loading indicators, tag lists, user counts,
 * errors and the branding color.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.support.annotation.NonNull;

import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

interface SelectingTagsView extends MvpView {
    void showLoadingTagsUI();

    /**
     * The presenter passes an empty title for the first display and a tab name when switching
     * tabs.
     */
    void showContentTagsUI(@NonNull List<Tags> tags, String title);

    void showErrorLoadingUI(@NonNull Throwable error);

    void showUserCount(GetTargetUsersResponse response);

    void allUsersLoaded(GetTargetUsersResponse response);

    void hideLoadingTagsUI();

    void hideLoadingTagsProgressUI();

    void showLoadingTagsProgressUI();

    void showTitleAndNumber(Tags tag);

    void setBrandingColor(String brandingColor);
}
