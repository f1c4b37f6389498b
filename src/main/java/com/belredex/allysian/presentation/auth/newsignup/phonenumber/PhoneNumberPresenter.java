package com.belredex.allysian.presentation.auth.newsignup.phonenumber;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.models.UpdateProfileRequestSignUp;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.Presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the phone number the user entered (already stored on the local user) to the profile.
 */
public class PhoneNumberPresenter extends Presenter<PhoneNumberView> {

    public void saveNumberPhone(UserDBEntity user) {
        PhoneNumberView view = view();
        subscriptions.add(Dependencies.getServerAPI()
                .updateProfileV2ForPhone(user.user_id, UpdateProfileRequestSignUp.fromUser(user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updated -> {
                    if (view != null) view.savedPhoneNumber();
                }, error -> {
                    if (view != null) view.showErrorPhoneNumber();
                }));
    }
}
