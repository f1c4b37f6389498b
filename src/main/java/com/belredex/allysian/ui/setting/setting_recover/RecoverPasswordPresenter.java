/*
 * recoverPassword wraps the email in a UserRecoveryPasswordRequest and sends it through the
 * ServerAPI on the IO scheduler. It then reports success or failure to the view on the main
 * thread, and the subscription is added to the inherited subscriptions collection. sendLogcatMail
 * is a separate step: it builds a chooser for an email with the last session's logcat file
 * attached, plus the previous session's file when that file exists.
 */
package com.belredex.allysian.ui.setting.setting_recover;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserRecoveryPasswordRequest;
import com.belredex.allysian.ui.base.Presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecoverPasswordPresenter extends Presenter<RecoverPasswordView> {

    private ServerAPI serverAPI;

    public RecoverPasswordPresenter() {
        serverAPI = Dependencies.getServerAPI();
    }

    public void recoverPassword(String email) {
        // The view is captured when the call starts. If no view is bound at that moment, both
        // callbacks do nothing; a view bound at that moment still receives the result later.
        final RecoverPasswordView view = view();
        UserRecoveryPasswordRequest userRecoveryPasswordRequest = new UserRecoveryPasswordRequest(email);
        subscriptions.add(serverAPI.recoveryPassword(userRecoveryPasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.showSuccessfulPasswordReset();
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorPasswordReset(throwable);
                    }
                }));
    }

    public void sendLogcatMail() {
        RecoverPasswordView view = view();
        if (null == view) return;

        Date now = Calendar.getInstance().getTime();
        // Both log files are read from the app's external files directory, and FileProvider turns
        // them into content URIs that can be shared with the email app.
        File lastSessionFile = new File(view.getContext().getExternalFilesDir(null), "logcat_last_session.txt");
        File previousSessionFile = new File(view.getContext().getExternalFilesDir(null), "logcat_previous_session.txt");
        Uri lastSessionUri = FileProvider.getUriForFile(view.getContext(), "com.skylab.the_green_life.provider", lastSessionFile);
        Uri previousSessionUri = FileProvider.getUriForFile(view.getContext(), "com.skylab.the_green_life.provider", previousSessionFile);

        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("vnd.android.cursor.dir/email");

        String to[] = new String[]{"development@company.example"};
        ArrayList<Uri> attachments = new ArrayList<>();
        attachments.add(lastSessionUri);
        // If the last session's log is missing or unreadable, no email is offered at all, so the
        // previous session's file is never sent on its own.
        if (!lastSessionFile.exists() || !lastSessionFile.canRead()) {
            return;
        }
        if (previousSessionFile.exists()) {
            attachments.add(previousSessionUri);
        }
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        // The subject is the app name followed by Date.toString of the moment this method ran.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, view().getContext().getString(R.string.app_name) + " " + now);
        view.getContext().startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

}
