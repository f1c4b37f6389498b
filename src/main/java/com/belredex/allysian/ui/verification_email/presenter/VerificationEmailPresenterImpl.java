/*
 * Polls the server once a second after a view is bound to learn whether an email address has been
 * verified, then acts on it. The type given to setType picks the branch. For a new user, each poll
 * queries by the stored email; a verified answer stores a flag and navigates on. For an email
 * change, a verified answer is passed to the view. setType must be called before bindView, because
 * bindView reads the type once to start polling. resendEmail and deleteVerification send single
 * requests whose outcome is shown through toasts or view callbacks.
 */
package com.belredex.allysian.ui.verification_email.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ResendEmailRequest;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.verification_email.IVerificationEmailView;
import com.belredex.allysian.ui.verification_email.VerificationType;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VerificationEmailPresenterImpl extends Presenter<IVerificationEmailView> implements IVerificationEmailPresenter {

    /**
     * Seconds between polls. Observable.interval also waits this long before its first tick, so
     * the first status request goes out about one second after bindView.
     */
    private static final int REQUEST_INTERVAL = 1;
    /**
     * Assigned in bindView and read by every callback below when it runs.
     */
    private IVerificationEmailView view;
    private ServerAPI serverAPI;
    /**
     * Holds only the polling timer. The single requests in resendEmail, deleteVerification and the
     * poll methods are not stored, so unsubscribing stops further ticks but not requests already
     * sent.
     */
    private Subscription subscription;
    /**
     * Read on every new-user poll tick, not at bind time, so a later setEmail changes the address
     * queried on the next tick.
     */
    private String email;
    /**
     * Compared with VerificationType names through toString. Any other value, including null,
     * makes resendEmail and checkVerifiedUser do nothing.
     */
    private String verificationType;

    @Inject
    public VerificationEmailPresenterImpl(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public void resendEmail(String email) {
        // Sends the argument, not the stored email field. For a new user, any completed response
        // shows the confirmation toast; the returned status is not inspected.
        if(VerificationType.NEW_USER_EMAIL_VERIFICATION.toString().equals(verificationType)) {
            ResendEmailRequest emailRequest = new ResendEmailRequest();
            emailRequest.setEmail(email);
            serverAPI.resendEmail(emailRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(status -> Toast.makeText(view.getContext(), "Email has been resend", Toast.LENGTH_SHORT).show(),
                            throwable -> Toast.makeText(view.getContext(), "Email resend ERROR", Toast.LENGTH_SHORT).show());
        }
        else if(VerificationType.CHANGE_EMAIL_EMAIL_VERIFICATION.toString().equals(verificationType)) {
            // Takes no address. The status decides the toast: "success" shows a confirmation, and
            // "failed" with a non-empty message shows that message. Any other status, or "failed"
            // with an empty message, shows nothing.
            serverAPI.resendChangedEmail()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(status -> {
                        if ("success".equals(status.getStatus())) {
                            Toast.makeText(view.getContext(), "Email has been resend", Toast.LENGTH_SHORT).show();
                        } else if ("failed".equals(status.getStatus()) && !TextUtils.isEmpty(status.getErrorMessage()))  {
                            Toast.makeText(view.getContext(), status.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> Toast.makeText(view.getContext(), "Email resend ERROR", Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void bindView(@NonNull IVerificationEmailView view) {
        super.bindView(view);
        this.view = view;
        // Polling starts here, so the type must already be set. A setType call made after binding
        // neither starts nor switches polling.
        checkVerifiedUser();
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void destroy() {
        // Cancels only the timer; requests already sent still deliver their results to the view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void setType(String type) {
        verificationType = type;
    }

    @Override
    public void deleteVerification() {
        // Polling stops before the delete request is sent. For the new-user type, the
        // isUnsubscribed check in getVerifyEmailState then drops a verified answer from a poll
        // already in flight.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // "success" calls deleteSuccess. "failed" calls errorRequest and toasts the server's
        // message, or the generic text when that message is empty. Other statuses do nothing. A
        // transport error is handled like "failed" with the generic text.
        serverAPI.deleteVerifyRequest().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if ("success".equals(status.getStatus())) {
                        view.deleteSuccess();
                    } else if ("failed".equals(status.getStatus())) {
                        view.errorRequest();
                        if (!TextUtils.isEmpty(status.getError_message())) {
                            Toast.makeText(view.getContext(), status.getError_message(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(view.getContext(), R.string.whoops_something_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, throwable -> {
                    view.errorRequest();
                    Toast.makeText(view.getContext(), R.string.whoops_something_went_wrong, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Starts at most one timer, chosen by type. Ticks are moved to the main thread, and each tick
     * sends a new request without waiting for the previous one, so responses can overlap.
     */
    private void checkVerifiedUser() {
        if (VerificationType.CHANGE_EMAIL_EMAIL_VERIFICATION.toString().equals(verificationType)) {
            // Errors are only printed, and an interval never completes on its own, so it ticks
            // until unsubscribed.
            subscription = Observable.interval(REQUEST_INTERVAL, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(counts -> getVerifyChanageEmailState(), Throwable::printStackTrace);
        } else if (VerificationType.NEW_USER_EMAIL_VERIFICATION.toString().equals(verificationType)) {
            subscription = Observable.interval(REQUEST_INTERVAL, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(counts -> getVerifyEmailState(), Throwable::printStackTrace);
        }
    }

    /**
     * New-user poll, keyed by the email field as it stands at this tick.
     */
    private void getVerifyEmailState() {
        serverAPI.getVerifyEmail(email).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resendEmailResponseBody -> {
                    Timber.d("<------- VerificationEmailPresenterImpl1 getVerifyEmailState ------> " + resendEmailResponseBody.getStatus());
                    // A missing data block or an unverified address leaves the timer running, and
                    // the next tick asks again.
                    if (resendEmailResponseBody.getData() != null
                            && resendEmailResponseBody.getData().isEmailVerified()) {
                        // Stored as the string "true", not a boolean. Polling stops right after
                        // navigating, and verified results that arrive later are ignored.
                        if (subscription != null && subscription.isUnsubscribed()) {
                            return;
                        }
                        PreferencesManager.setPreferenceByKey(view.getContext(), "user_is_verified", String.valueOf(true));
                        Navigator.navigateToLocationActivity(view.getContext(), true);
                        if (subscription != null && !subscription.isUnsubscribed()) {
                           subscription.unsubscribe();
                        }
                    }
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Change-email poll; it sends no address. A verified answer hands the result to the view and
     * stops the timer.
     */
    private void getVerifyChanageEmailState() {
        serverAPI.getChangeVerifyEmail().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resendEmailResponseBody -> {
                    Timber.d("<------- VerificationEmailPresenterImpl2 getVerifyChanageEmailState ------> " + resendEmailResponseBody.getStatus());
                    if (resendEmailResponseBody.getData() != null
                            && resendEmailResponseBody.getData().isEmailVerified()) {
                        view.setResultVerify();
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                        }
                    }
                }, Throwable::printStackTrace);
    }
}
