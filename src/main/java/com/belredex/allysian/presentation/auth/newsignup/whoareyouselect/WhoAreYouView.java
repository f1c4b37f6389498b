package com.belredex.allysian.presentation.auth.newsignup.whoareyouselect;

import android.support.annotation.NonNull;

import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

/**
 * The self-tagging step: the tags to pick from, code checks for tags that need one, and saving.
 */
public interface WhoAreYouView extends MvpView {

    void showLoadingUI();

    void hideLoadingUI();

    void showErrorLoadingUI(@NonNull Throwable error);

    void showListTagForSelfTagging(@NonNull List<TagForSignUp> tags);

    void showResultVerifyCodeForMultiple(boolean success);

    void showResultVerifyCodeForNotMultiple(boolean success);

    void showSuccessUi();

    void showSuccessUpdate();

    void showErrorAssigned();

    /** The chosen tags are saved; the step is done. */
    void assignedSelftTags();
}
