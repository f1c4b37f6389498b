/*
 * Performs sign-up for SignUpActivity and fetches its white-label screen. callSignUp saves the
 * entered credentials, posts them to the sign-up endpoint, replaces the stored Auth record with
 * the returned one and loads the user. It then calls getConfiguration, which saves server settings
 * and opens email verification. Network work runs on the io scheduler and results arrive on the
 * main thread, and each step reports through the View interface. Subscriptions go into the base
 * class's subscriptions collection when that collection exists.
 */
package com.belredex.allysian.presentation.auth.signup;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PasswordHash;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import java.util.Calendar;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.helpers.GeneralHelper;

class SignUpPresenter extends Presenter<SignUpPresenter.View> {
    private ServerAPI serverAPI;
    private GetSignUpScreen getSignUpScreen;

    SignUpPresenter(GetSignUpScreen getSignUpScreen) {
        this.serverAPI = Dependencies.getServerAPI();
        this.getSignUpScreen = getSignUpScreen;
    }

    void callSignUp(String email, String password, Context context) {
        // The bound view is read once here, and the later callbacks use this captured reference.
        // If encrypting or saving the credentials fails, the error is only printed and sign-up
        // goes on.
        final View view = view();
        if (view != null) {
            try {
                PreferencesManager.setPreferenceByKey(view.getContext(), "UN", GeneralHelper.getInstance().encrypt(email));
                PreferencesManager.setPreferenceByKey(view.getContext(), "UNPS", GeneralHelper.getInstance().encrypt(password));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String clientId = Constants.kClientId;
        String clientSecrect = Constants.kClientSecret;
        String grantType = "password";
        String auth = clientId + ":" + clientSecrect;
        // Builds an HTTP Basic header from the client id and secret joined by a colon. It is
        // Base64-encoded with NO_WRAP so no line break ends up in the header.
        final String tokenValue = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
        // The zone ID, such as "Europe/London", is sent with both the sign-up request and the user
        // request.
        String timezone = Calendar.getInstance().getTimeZone().getID();
        boolean isToken = true;

        if (view != null)
            view.showLoadingSignUpUi();

        String tenantName = ProductFactory.getInstance(context.getApplicationContext()).getTenantName();
        Subscription signUpSubscription = serverAPI.callSignUp(tokenValue, email, password, grantType, timezone, isToken, tenantName)
                .flatMap(newAuth -> {
                    // Deleting the old Auth before saving the new one leaves a single stored
                    // record, and getUser starts only after that save.
                    Auth authDB = Auth.get();
                    if (authDB != null)
                        authDB.delete();
                    newAuth.save();

                    return serverAPI.getUser(timezone);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDBEntity -> {
                    DataMapper.parseLoginAndSignUp(userDBEntity);
                    if (view != null) {
                        // getConfiguration's result is delivered later through the main thread, so
                        // it runs after the email and password hash below are written. putString
                        // updates the in-memory preferences at once; apply only defers the disk
                        // write.
                        getConfiguration(view);
                        SharedPreferences settings = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString("email_login", email);
                        editor.putString("password_login", PasswordHash.of(password));
                        editor.apply();
                        view.hideLoadingSignUpUi();
                    }
                }, error -> {
                    if (view != null)
                        view.showErrorSignUpUi(error);
                });
        // If subscriptions is null, the request still runs but is not tracked.
        if (subscriptions != null)
            subscriptions.add(signUpSubscription);
    }


    /**
     * Returns without navigating if subscriptions or serverAPI is null. When the response carries
     * a value, author visibility and the chat URL are saved. The verification screen opens whether
     * or not that value exists, using the email that callSignUp saved.
     */
    private void getConfiguration(final View view) {
        if (subscriptions == null || serverAPI == null) return;
        subscriptions.add(serverAPI.getConfigurations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        if (response != null && response.value != null) {
                            SharedPreferences settings = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("IS_SHOW_AUTHOR", response.value.isShowAuthors());
                            editor.putString("PRE_CHAT_URL", response.value.CHAT_SERVER_URL);
                            editor.apply();
                        }

                        SharedPreferences settings = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
                        String email = settings.getString("email_login", "");
                        Navigator.navigateToVerificationEmailActivity(view.getContext(), email);
                        view.showContentSignUpUi();
                    }
                }, error -> {
                    Timber.d(error, "Cannot get configurations");
                    if (view != null)
                        view.showErrorSignUpUi(error);
                }));
    }

    void executeSignUpScreen() {
        getSignUpScreen.execute(new GetSignUpScreenSubscriber());
    }

    private class GetSignUpScreenSubscriber extends DefaultSubscriber<SignUpScreen> {
        /**
         * Errors go only to DefaultSubscriber's handling; setupWhiteLabel is not called, so the
         * screen keeps its layout styling.
         */
        @Override public void onError(Throwable e) {
            super.onError(e);
        }


        @Override public void onNext(SignUpScreen signUpScreen) {
            super.onNext(signUpScreen);
            View view = view();
            if (view != null) {
                view.setupWhiteLabel(signUpScreen);
            }
        }
    }

    /**
     * In the activity, hideLoadingSignUpUi and showContentSignUpUi both dismiss the loading
     * dialog, and showErrorSignUpUi also dismisses it after showing the error.
     */
    public interface View extends MvpView {
        void showLoadingSignUpUi();

        void hideLoadingSignUpUi();

        void showErrorSignUpUi(@NonNull Throwable errorMsg);

        void showContentSignUpUi();

        void setupWhiteLabel(SignUpScreen signUpScreen);
    }
}
