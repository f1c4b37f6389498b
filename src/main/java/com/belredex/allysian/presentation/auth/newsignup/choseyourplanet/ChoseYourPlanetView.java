/*
 * Callbacks through which the planet screen is driven: show, hide or fail the loading state, and
 * deliver the planet tags to display.
 */
package com.belredex.allysian.presentation.auth.newsignup.choseyourplanet;

import android.support.annotation.NonNull;

import com.belredex.allysian.data.api.models.UserEnviromentResponse;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

interface ChoseYourPlanetView extends MvpView {

    void showLoadingUI();

    void hideLoadingUI();

    void showErrorLoadingUI(@NonNull Throwable e);

    void showListTagForPlanetTagging(@NonNull List<UserEnviromentResponse.TagForPlanet> tagsPlanet);

}
