/*
 * Shows a confirmation screen that names the stored login email and, when OK is tapped, asks
 * RecoverPasswordPresenter to send a password-recovery request for that address. The presenter
 * answers through the RecoverPasswordView callbacks, and each callback shows a toast and closes
 * the screen. Cancel closes the screen without sending a request.
 */
package com.belredex.allysian.ui.setting.setting_recover;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class RecoverPasswordActivity extends BaseActivity implements RecoverPasswordView {

    @BindView(R.id.tv_change_email_show_alert_recover_content)
    TextView tvContent;
    /**
     * Read once in onCreate from the ENVIRONMENT preferences, and reused as the request address in
     * onClickOK.
     */
    private String email;
    private RecoverPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email_alert_recover);
        presenter = new RecoverPasswordPresenter();
        // The activity is attached here so the presenter has a view to report the request's result
        // to.
        presenter.bindView(this);
        SharedPreferences prefs = this.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        email = prefs.getString("email_login", null);
        // If no email_login value is stored, email is null and string concatenation puts the text
        // null into the message.
        tvContent.setText(getResources().getString(R.string.change_email_show_alert_recover_content_01) + " " + email + " " + getResources().getString(R.string.change_email_show_alert_recover_content_02));

    }

    @OnClick(R.id.tv_recover_cancel)
    public void onClickCancel() {
        onBackPressed();
    }

    @OnClick(R.id.tv_recover_ok)
    public void onClickOK() {

        presenter.recoverPassword(email);
    }

    @Override
    public void showSuccessfulPasswordReset() {
        Toast.makeText(this, R.string.toast_email_sent_successful, Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public void showErrorPasswordReset(@NonNull Throwable throwable) {
        Toast.makeText(this, R.string.toast_email_sent_unsuccessful, Toast.LENGTH_SHORT).show();
        onBackPressed();
    }
}
