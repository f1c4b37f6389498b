package com.belredex.allysian.ui.home.contests.challenge;

import android.support.v4.widget.SwipeRefreshLayout;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the current challenge contest with its challenges into the shared ChallengeManager; the
 * view then shows the manager's list.
 */
public class ChallengeCompletionsPresenter extends Presenter<ChallengeCompletionsPresenter.ChallengeCompletionsView> {

    public interface ChallengeCompletionsView extends MvpView, ChallengeViewHome, SwipeRefreshLayout.OnRefreshListener {
        void showChallengeConpletions();

        void showError();
    }

    private final ChallengeRepository challengeRepository;
    private final GetBrandingColor getBrandingColor;

    public ChallengeCompletionsPresenter(ChallengeRepository challengeRepository, GetBrandingColor getBrandingColor) {
        this.challengeRepository = challengeRepository;
        this.getBrandingColor = getBrandingColor;
    }

    void getBrandingColor() {
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                ChallengeCompletionsView view = view();
                if (view != null) {
                    view.setupBrandingColor(color);
                }
            }
        });
    }

    void getChallengeCompletions() {
        subscriptions.add(challengeRepository.getChallengeCategory()
                .map(category -> {
                    ChallengeManager manager = ChallengeManager.getInstance();
                    manager.challengeContest = category;
                    manager.addChallenge(category.challenges != null ? category.challenges : new ArrayList<>());
                    return category;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(category -> {
                    ChallengeCompletionsView view = view();
                    if (view != null) {
                        view.showChallengeConpletions();
                    }
                }, throwable -> {
                    ChallengeCompletionsView view = view();
                    if (view != null) {
                        view.showError();
                    }
                }));
    }
}
