/*
 * Sends a one-off module-streak request for the stored user off the main thread; nothing is sent
 * when no user is stored.
 */
package com.belredex.allysian.ui.base;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class BaseLaunchPresenter extends Presenter<BaseLaunchPresenter.View> {

    private UserProfileRepository userProfileRepository;

    public interface View extends MvpView {}

    BaseLaunchPresenter(UserProfileRepository userProfileRepository) {
        this.userProfileRepository = userProfileRepository;
    }

    void callModuleStreak() {
        UserDBEntity user = UserDBEntity.get();
        if (user != null){
            // The request runs on the io scheduler and results come back on the main thread, where
            // success and error are both ignored.
            userProfileRepository.callModuleStreak(user.user_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(genericResponse -> {

            }, throwable -> {

            });
        }
    }
}
