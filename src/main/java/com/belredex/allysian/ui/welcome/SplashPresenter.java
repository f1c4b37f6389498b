/*
 * Runs the splash screen's server requests on the IO scheduler and delivers their results on the
 * Android main thread. Creating the presenter starts a check of whether the stored login email is
 * verified, and it caches the answer in preferences. The screen then calls checkUpdate,
 * updateInfoUser, removeBadgeCount or loginChat as needed. Results meant for the screen go through
 * view(), and a callback drops its result when no view is attached. The requests from checkUpdate,
 * updateInfoUser and removeBadgeCount are added to the inherited subscriptions.
 */
package com.belredex.allysian.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CheckUpdateRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.dialog.CheckedUpdateDialog;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SplashPresenter extends Presenter<SplashPresenter.SplashView> {

    private IChatManager chatManager;
    private Context context;

    /**
     * Fetched once in the constructor, before the email check that uses it.
     */
    private ServerAPI serverAPI;
    @Inject
    public SplashPresenter(IChatManager chatManager, Context context) {
        this.chatManager =  chatManager;
        this.context = context;
        serverAPI = Dependencies.getServerAPI();
        // Called during construction, so the verification request starts as soon as the presenter
        // is injected, before any view is attached.
        getVerifyEmailState();
    }

    private void getVerifyEmailState(){
        // A missing email_login value reads as the empty string, which skips the request; only a
        // stored login email triggers it.
        String email = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).getString("email_login", "");
        if(!TextUtils.isEmpty(email)){


            serverAPI.getVerifyEmail(email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(verifyUserModel -> {
                        Timber.d("<-------SPLASH PRESENTER1 verifyEmailState ------>  "  +verifyUserModel.getData().isEmailVerified());
                        // Stored as the text "true" or "false" under user_is_verified, replacing
                        // the earlier value; on error the earlier value stays.
                        PreferencesManager.setPreferenceByKey(context, "user_is_verified", String.valueOf(verifyUserModel.getData().isEmailVerified()));

                    },throwable -> {
                        throwable.printStackTrace();
                    });
        }

    }


    /**
     * Hands the response's current version and its alert and required flags to the view; any
     * failure calls onErrorUpdateChecked instead, and with no view attached either outcome is
     * dropped.
     */
    void checkUpdate(CheckUpdateRequest request) {
        subscriptions.add(
                serverAPI.checkDeviceUpdate(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            SplashView view = view();
                            if (view != null) {
                                view.updateChecked(response.current, response.alert, response.required);
                            }
                        }, e -> {
                            SplashView view = view();
                            if (view != null) {
                                view.onErrorUpdateChecked();
                            }
                        })
        );
    }

    public void loginChat(UserDBEntity user){
        chatManager.performLogin(user);
    }

    /**
     * Fetches the user with a null argument, lets DataMapper parse the response, then broadcasts
     * the user-info update action.
     */
    void updateInfoUser() {
        subscriptions.add(
                serverAPI.getUser(null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    DataMapper.parseLoginAndSignUp(response);
                                    Intent intent = new Intent();
                                    intent.setAction("com.belredex.allysian.update.info.user");
                                    // The view is cast to Context to send the broadcast, so it
                                    // must be an Android Context such as an Activity; with no view
                                    // attached, the response is still parsed but nothing is
                                    // broadcast.
                                    SplashView view = view();
                                    if (view != null) {
                                        ((Context) view).sendBroadcast(intent);
                                    }
                                }
                                , Throwable::printStackTrace));
    }

    /**
     * Asks the server to reset the badge count; the response is ignored and errors are only
     * printed.
     */
    void removeBadgeCount() {
        subscriptions.add(
                serverAPI.resetBadgeCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {

                        }, Throwable::printStackTrace)
        );
    }
    /**
     * Implemented by the screen, which also gets every method of
     * CheckedUpdateDialog.UpdateDialogListener.
     */
    interface SplashView extends CheckedUpdateDialog.UpdateDialogListener {
        void onErrorUpdateChecked();

        void updateChecked(String current, boolean alert, boolean required);
    }
}
