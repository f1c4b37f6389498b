/*
 * Asks for the current password before the email can be changed. OK compares the entered text with
 * the stored "password_login" value through PasswordHash.matches, shows an error dialog on a
 * mismatch, and otherwise opens the change-email screen. When that screen returns both an email
 * and a password for the settings request code, they are passed on through
 * Navigator.openBackForMenuSetting.
 */
package com.belredex.allysian.ui.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PasswordHash;

public class SignInProfileActivity extends BaseActivity {

    @BindView(R.id.edtPasswordForSignIn)
    AppCompatEditText edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email_alert_sign_in_profile);

    }

    @OnClick(R.id.tv_cancel_alert_sign_in)
    public void onClickCancel() {
        onBackPressed();
    }

    @OnClick(R.id.tv_ok_alert_sign_in)
    public void onClickOK() {

        // The entered text is compared as typed, with no trimming.
        String password = edtPassword.getText().toString();

        SharedPreferences pref = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        String currentPassword = pref.getString("password_login", null);

        // With no stored password, this check and the next block are both skipped, so OK does
        // nothing.
        if (currentPassword != null && !PasswordHash.matches(currentPassword, password)){
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error),
                    getString(R.string.message_enter_password_not_match_current_password));
            return;
        }

        // A stored password that did not match has returned above, so this one matched.
        if (currentPassword != null){
            Navigator.openChangeEmailActivity(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Uses SettingActivity's request code and extra keys, so the change-email screen must
        // reply with the same ones for the values to be passed on.
        if (resultCode == RESULT_OK && requestCode == SettingActivity.SETTING_OPEN_FROM_ACTIVITY && data != null) {

            Bundle bundle = data.getExtras();

            if (bundle != null && bundle.containsKey(SettingActivity.SETTING_EMAIL) && bundle.containsKey(SettingActivity.SETTING_PASSWORD)){

                String returnEmail = bundle.getString(SettingActivity.SETTING_EMAIL);
                String returnPassword = bundle.getString(SettingActivity.SETTING_PASSWORD);

                Navigator.openBackForMenuSetting(this, returnEmail, returnPassword);
            }
        }
    }
}
