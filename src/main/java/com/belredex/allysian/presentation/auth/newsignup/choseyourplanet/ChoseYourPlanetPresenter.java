package com.belredex.allysian.presentation.auth.newsignup.choseyourplanet;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the planets (experiences) offered during onboarding.
 */
class ChoseYourPlanetPresenter extends Presenter<ChoseYourPlanetView> {

    void getInfoUserEnv() {
        ChoseYourPlanetView view = view();
        if (view == null) return;
        view.showLoadingUI();
        subscriptions.add(Dependencies.getServerAPI().getInfoUserEnv()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoadingUI();
                    view.showListTagForPlanetTagging(response != null && response.tags != null
                            ? response.tags : new ArrayList<>());
                }, error -> {
                    view.hideLoadingUI();
                    view.showErrorLoadingUI(error);
                }));
    }
}
