/*
 * Performs the network calls behind the change-email screen. Each call builds a request, runs it
 * on the io scheduler, delivers the outcome on the Android main thread, and reports through the
 * ChangeEmailView captured when the call began. Each subscription is added to the inherited
 * subscriptions collection, and change-email responses are branched on their status string.
 */
package com.belredex.allysian.ui.setting.setting_email;

import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserChangeEmailRequest;
import com.belredex.allysian.data.api.models.UserRecoveryPasswordRequest;
import com.belredex.allysian.ui.base.Presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChangeEmailPresenter extends Presenter<ChangeEmailView> {

	private ServerAPI serverAPI;

	//<editor-fold desc="Constructor">

	public ChangeEmailPresenter() {
		serverAPI = Dependencies.getServerAPI();
	}

	//</editor-fold>

	//<editor-fold desc="Get data">

	void changeEmail(String password, String new_email) {
		// The view is captured once; if none is bound at call time, the request still runs but its
		// result is ignored.
		final ChangeEmailView view = view();
		if (view != null) {
			view.showLoadingUI();
		}

		subscriptions.add(serverAPI.changeNewEmail(new UserChangeEmailRequest(password, new_email))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(model -> {
					if (view != null) {
						// Loading stays visible on "success" because the activity hides it when
						// the verification screen returns. Any other status hides it here, but
						// only "failed" shows a toast, which uses the server's error_message or
						// falls back to a generic string when that message is empty or null.
						if (!"success".equals(model.getStatus())){
							view.hideLoadingUI();
						}
						if ("success".equals(model.getStatus())){
							view.openVerificationScreen(new_email);
						}else if ("failed".equals(model.getStatus())){
							if (!TextUtils.isEmpty(model.getError_message())){
								Toast.makeText(view.getContext(), model.getError_message(), Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(view.getContext(), R.string.whoops_something_went_wrong, Toast.LENGTH_SHORT).show();
							}
						}
					}
				}, e -> {
					if (view != null) {
						// Errors raised by the request go to showErrorLoadingUI, which hides the
						// indicator.
						view.showErrorLoadingUI(e);
					}
				}));
	}

	//</editor-fold>

	public void recoverPassword(String email) {
		// Unlike changeEmail, this shows no loading indicator, and any response, whatever its
		// content, is treated as success.
		final ChangeEmailView view = view();
		subscriptions.add(serverAPI.recoveryPassword(new UserRecoveryPasswordRequest(email))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					if (view!=null){
						view.showSuccessfulPasswordReset();
					}
				},e -> {
					if (view!=null){
						view.showErrorPasswordReset(e);
					}
				}));
	}
}
