package com.belredex.allysian.ui.home.contests.challenge;

import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.FragmentHelper;
import com.belredex.allysian.utils.ProgressRequestBody;

/** Presenter of the challenge screen; the screen hosts the fragment pages and upload progress. */
public class ChallengeCategoryActivityPresenter extends Presenter<ChallengeCategoryActivityPresenter.ChallengeCategoryView> {

    public interface ChallengeCategoryView extends MvpView, FragmentHelper.FragmentAction,
            ProgressRequestBody.UploadCallbacks {
    }
}
