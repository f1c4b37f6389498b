/*
 * Drives the login screen. It sends the credentials to the server, stores the returned token,
 * fetches the user and the remote configuration, and then picks the next screen. It also handles
 * the server-list lookup by secret code, password recovery and loading of the branded login
 * layout. Each request is an Rx chain that runs on an IO thread, delivers on the main thread and
 * is added to the inherited subscriptions. The login path runs callLogin, then
 * getConfigurationAndOpenNextStep, then optionally checkVerifiedEmail, which reads the email that
 * callLogin saved in the ENVIRONMENT preferences.
 */
package com.belredex.allysian.presentation.auth.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.RetrofitException;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.api.models.ServerEnv;
import com.belredex.allysian.data.api.models.UserRecoveryPasswordRequest;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.enums.user.UserVerifiedStatus;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.PasswordHash;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.helpers.GeneralHelper;

@ActivityScope
public class LoginPresenter extends Presenter<LoginPresenter.View> {

    /**
     * Set from Dependencies at construction. setServerEnvironment swaps it, so only requests
     * started after that call use the new base URL.
     */
    private ServerAPI serverAPI;
    private GetLoginScreen getLoginScreen;
    private IChatManager chatManager;

    @Inject
    public LoginPresenter(GetLoginScreen getLoginScreen, IChatManager chatManager) {
        serverAPI = Dependencies.getServerAPI();
        this.chatManager = chatManager;
        this.getLoginScreen = getLoginScreen;
    }

    public void setServerEnvironment(Application applicationContext, String serverUrl) {
        // The field still points at the old client after the shared one is rebuilt, so it is read
        // again on the next line.
        Dependencies.rebuildServerAPIWithUrl(applicationContext, serverUrl);
        serverAPI = Dependencies.getServerAPI();
    }


    /**
     * Saves the typed credentials in encrypted form under UN and UNPS, shows the loading state and
     * requests a token. On success the token replaces the stored Auth, the user is fetched and
     * control passes to getConfigurationAndOpenNextStep.
     */
    void callLogin(String username, String password, Context context) {

        // Captured once, so the callbacks below refer to the view that was attached when login
        // started, not to the current one.
        View view = view();
        if (view != null) {
            try {
                PreferencesManager.setPreferenceByKey(view.getContext(), "UN", GeneralHelper.getInstance().encrypt(username));
                PreferencesManager.setPreferenceByKey(view.getContext(), "UNPS", GeneralHelper.getInstance().encrypt(password));
            } catch (Exception e) {
                // If encryption fails, only the credential saving is skipped; the login request
                // below still goes out.
                e.printStackTrace();
            }
        }

        // HTTP Basic header built from client id and secret joined by a colon, for example id a
        // and secret b give "Basic YTpi". NO_WRAP keeps a line break out of the header value.
        String auth = "Basic " + Base64.encodeToString((Constants.kClientId
                + ":" + Constants.kClientSecret).getBytes(), Base64.NO_WRAP);

        // A time zone ID such as Europe/Berlin, sent with both the token request and the user
        // request.
        String deviceTimeZoneId = Calendar.getInstance().getTimeZone().getID();

        if (view != null) {
            view.showLoadingLoginUi();
        }
        LoginPresenter presenter = this;
        // The tenant name from ProductFactory goes with the credentials; context is only used to
        // reach the application context for it.
        subscriptions.add(serverAPI.callLogin(auth, username, password, true, "password",
                deviceTimeZoneId, ProductFactory.getInstance(context.getApplicationContext()).getTenantName())
                .flatMap(newAuth -> {
                    // Removes any previously stored token and saves the new one, so the user
                    // request below is made only after the new Auth is in place.
                    Auth storedAuth = Auth.get();
                    if (storedAuth != null) {
                        storedAuth.delete();
                    }
                    newAuth.save();
                    return presenter.serverAPI.getUser(deviceTimeZoneId);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // Runs before the view check, so the user data is parsed even when the screen
                    // is already gone.
                    DataMapper.parseLoginAndSignUp(user);
                    if (presenter.view() != null) {
                        // The configuration result arrives in a later main-thread callback, after
                        // this lambda has written email_login below, which checkVerifiedEmail then
                        // reads.
                        presenter.getConfigurationAndOpenNextStep(user);

                        if (view != null) {
                            SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("email_login", username);
                            // Only a hash from PasswordHash is kept under password_login, next to
                            // the plain email.
                            editor.putString("password_login", PasswordHash.of(password));
                            editor.apply();
                        }

                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (throwable.getCause() instanceof UnknownHostException && !TextUtils.isEmpty(throwable.getMessage())) {
                        view.showInvalidLogin(throwable.getMessage());
                    }

                    try {
                        // The cast fails for errors that are not a RetrofitException, and an
                        // unreadable body also throws. Both cases land in the catch below, which
                        // shows the generic error UI.
                        LoginErrorResponse errorResponse =
                                ((RetrofitException) throwable).getErrorBodyAs(LoginErrorResponse.class);
                        if (view != null) {
                            // The server code wrong_password maps to the local message; any other
                            // code shows the server's error_description.
                            String errorMsg = "wrong_password".equals(errorResponse.error) ?
                                    view.getContext().getString(R.string.message_password_not_match) :
                                    errorResponse.error_description;
                            view.showInvalidLogin(errorMsg);
                        }
                    } catch (Exception e) {
                        // not a retrofit error
                        e.printStackTrace();
                        if (view != null) {
                            view.showErrorLoginUi(throwable);
                        }
                    }
                }));
    }

    /**
     * Looks up the selectable server environments for a secret code. A server error body shows its
     * error field as an invalid-code message; any other failure shows the generic error UI.
     */
    void getServerList(String secretCode) {
        View view = view();
        if (view != null) {
            view.showLoadingLoginUi();
        }
        subscriptions.add(serverAPI.getServerList(secretCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serverList -> {

                    if (view != null) {
                        view.showServerList(serverList);
                    }

                }, throwable -> {
                    try {
                        ServerListErrorResponse errorResponse =
                                ((RetrofitException) throwable).getErrorBodyAs(ServerListErrorResponse.class);
                        if (view != null) {
                            view.showInvalidSecretCode(errorResponse.error);
                        }
                    } catch (Exception e) {
                        // not a retrofit error
                        e.printStackTrace();
                        if (view != null) {
                            view.showErrorLoginUi(throwable);
                        }
                    }
                })
        );
    }

    /**
     * Saves the remote configuration flags, then routes the user either to the content screen or
     * to the email check. A failed configuration request shows the error UI and stops the flow.
     */
    private void getConfigurationAndOpenNextStep(UserDBEntity user) {
        View view = view();
        LoginPresenter presenter = this;
        subscriptions.add(serverAPI.getConfigurations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configurationsResponse -> {
                            // Values are saved only when both the response and its value exist.
                            // Otherwise the earlier saved values stay and navigation still goes
                            // ahead.
                            if (configurationsResponse != null && configurationsResponse.value != null && view != null) {
                                SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("IS_SHOW_AUTHOR", configurationsResponse.value.isShowAuthors());
                                editor.putString("PRE_CHAT_URL", configurationsResponse.value.CHAT_SERVER_URL);
                                editor.apply();
                            }
                            if (view != null) {
                                // A user whose first and last name are both non-empty is shown
                                // directly. A missing or empty name leads to the
                                // email-verification check.
                                if (!TextUtils.isEmpty(user.first_name) && !TextUtils.isEmpty(user.last_name)) {
                                    view.showContentLoginUi(user);
                                } else {
                                    presenter.checkVerifiedEmail();
                                }

                            }
                        }, throwable -> {
                            Timber.d(throwable, "Cannot get configurations");
                            if (view != null) {
                                view.showErrorLoginUi(throwable);
                            }
                        }
                )
        );
    }

    /**
     * Without a view no request is made. Otherwise the email_login saved by callLogin is used, or
     * an empty string when nothing was saved.
     */
    private void checkVerifiedEmail() {
        View view = view();
        if (view == null)
            return;

        SharedPreferences preferences = view.getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        String email = preferences.getString("email_login", "");

        subscriptions.add(serverAPI.getVerifyEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(verifyEmailTokenResponse -> {
                    // Both must hold: the email is verified and the status equals
                    // UserVerifiedStatus.CONFIRMED. Otherwise the verification screen opens with
                    // the email from the response.
                    if (verifyEmailTokenResponse.getData().isEmailVerified() && UserVerifiedStatus.CONFIRMED.toString().equals(verifyEmailTokenResponse.getData().getUserStatus())) {
                        view.navigateToSignUpCompleteStep();
                    } else {
                        view.navigateToVerificationScreen(verifyEmailTokenResponse.getData().getEmail());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    view.showErrorLoginUi(throwable);
                }));
    }

    /**
     * Sends a recovery request for the email under the current tenant. Any error shows the same
     * failure message, without detail.
     */
    void recoverPassword(String email) {
        View view = view();
        if (view == null) {
            return;
        }
        subscriptions.add(serverAPI.recoveryPassword(ProductFactory.getInstance(view.getContext()).getTenantName(), new UserRecoveryPasswordRequest(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showSentMailSuccessful();
                }, throwable -> {
                    view.showErrorSentMail();
                }));
    }

    void loadWLLoginScreen() {
        // The result arrives in GetLoginScreenSubscriber, which renders it only if a view is
        // attached at that moment.
        getLoginScreen.execute(new GetLoginScreenSubscriber());
    }


    public void loginChat(UserDBEntity user) {
        // A null user is ignored; any other user is handed to the chat manager to log in.
        if (null != user) {
            chatManager.performLogin(user);
        }
    }

    /**
     * Screen contract through which the presenter reports loading, errors, results and navigation.
     */
    public interface View extends MvpView {

        void showLoadingLoginUi();

        void showErrorLoginUi(@NonNull Throwable throwable);

        void showContentLoginUi(UserDBEntity user);

        void showServerList(ArrayList<ServerEnv> serverList);

        void navigateToVerificationScreen(String email);

        void showInvalidSecretCode(String errorMessage);

        void showInvalidLogin(String message);

        void navigateToSignUpCompleteStep();

        void showSentMailSuccessful();

        void showErrorSentMail();

        void renderWL(LoginScreenModel loginScreenModel);
    }

    /**
     * Receives the branded login screen model from GetLoginScreen. Errors get only
     * DefaultSubscriber's handling, so nothing is shown on the screen.
     */
    private class GetLoginScreenSubscriber extends DefaultSubscriber<LoginScreenModel> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(LoginScreenModel loginScreenModel) {
            super.onNext(loginScreenModel);

            // Read at delivery time, not captured, so a view detached in the meantime receives
            // nothing.
            LoginPresenter.View view = view();
            if (null != view) {
                view.renderWL(loginScreenModel);
            }
        }

    }

}
