/*
 * Loads the language list from the server and sends the user's chosen language, reporting
 * progress, results and errors to a bound LanguageSelectorView. Each request runs on the IO
 * scheduler and delivers on the Android main thread. Its subscription is added to the inherited
 * subscriptions collection. The view is read once when a call starts, and every callback checks
 * that reference for null.
 */
package com.belredex.allysian.ui.setting.language;

import android.support.annotation.NonNull;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.Language;
import com.belredex.allysian.data.api.models.UpdateProfileRequestSignUp;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class LanguageSelectorPresenter extends Presenter<LanguageSelectorPresenter.LanguageSelectorView> {

    private ServerAPI serverAPI;

    private List<Language> listLanguage;

    public LanguageSelectorPresenter() {
        // The API client is fetched once, when the presenter is built.
        serverAPI = Dependencies.getServerAPI();
    }

    public void getLanguages() {
        // Captured at call time; the async callbacks below use this reference, not a fresh view()
        // lookup.
        LanguageSelectorView view = view();
        if (view != null) {
            view.showLoadingUI();
        }
        subscriptions.add(serverAPI.getLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(languages -> {
                    if (view != null) {
                        view.showSuccessfulUI(languages);
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorLoadingUI(e);
                    }
                }));
    }

    public void updateLanguage(Language language) {
        LanguageSelectorView view = view();
        // With no stored user the method returns before showing progress or sending anything, so
        // the pick has no visible effect.
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) {
            return;
        }
        if (view != null) {
            view.showLoadingProgressDialogUI();
        }
        // The request body combines the stored user record with the chosen language and is sent
        // under that user's id.
        UpdateProfileRequestSignUp updateProfileRequest = UpdateProfileRequestSignUp.fromUser(userDBEntity, language);
        subscriptions.add(serverAPI.updateLanguage(userDBEntity.user_id, updateProfileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((UserEntity userEntity) -> {
                    if (view != null) {
                        view.showUpdateSuccessful();
                    }
                }, e -> {
                    // An update failure is reported through the same callback as a load failure.
                    if (view != null) {
                        view.showErrorLoadingUI(e);
                    }
                }));

    }

    /**
     * Callbacks the presenter invokes on the main thread to reflect loading, results and errors.
     */
    public interface LanguageSelectorView extends MvpView {
        void showSuccessfulUI(List<Language> listLanguages);

        void showUpdateSuccessful();

        void showLoadingUI();

        void hideLoadingUI();

        void showLoadingProgressDialogUI();

        void hideLoadingProgressDialogUI();

        void showErrorLoadingUI(@NonNull Throwable e);
    }
}
