/*
 * Defines the screen callbacks the interest presenter uses: loading indicator toggles, showing the
 * filtered tags, the verify-code outcome, load errors, tag-list completion and white-label colors.
 */
package com.belredex.allysian.ui.user.setting.user_interest;

import android.support.annotation.NonNull;

import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

interface UserEditInterestView extends MvpView {
    void showLoadingTagsUI();
    void hideLoadingTagsUI();
    void showContentTagsUI(@NonNull List<TagForSignUp> tags);
    void showResultVerifyCodeForMultiple(@NonNull boolean isSuccess);
    void showErrorLoadingUI(@NonNull Throwable throwable);
    void showSuccessLoadTagList();

    void getColorFromWhiteLabelSetting(UserEditInterestWL userEditInterestWL);
}
