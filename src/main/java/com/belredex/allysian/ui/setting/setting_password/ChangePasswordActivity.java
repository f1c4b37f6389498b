/*
 * Screen that lets a signed-in user change their password or ask for a recovery email. Typed
 * fields are checked locally against length, space and confirmation rules and against the password
 * hash stored in the "ENVIRONMENT" preferences. They are then handed to ChangePasswordPresenter,
 * which calls the server and reports back through the ChangePasswordView callbacks implemented
 * here. The preferences file is shared with the presenter: it rewrites "password_login" on
 * success, and this screen then reads that value when navigating back to settings.
 */
package com.belredex.allysian.ui.setting.setting_password;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PasswordHash;
import com.belredex.allysian.utils.listener.ListenerForgotPassword;

import ul.helpers.Validations;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    private ChangePasswordPresenter presenter;

    @BindView(R.id.txtDone)
    TextView txtDone;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.edt_change_password_current_password)
    AppCompatEditText edtCurrentPassword;
    @BindView(R.id.edt_change_password_new_password)
    AppCompatEditText edtNewPassword;
    @BindView(R.id.edt_change_password_confirm_new_password)
    AppCompatEditText edtConfirmNewPassword;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Stored password hash, re-read from preferences on every submit so isValid compares against
     * the latest value; null means no hash was saved.
     */
    private String password_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // The presenter is bound before any listener is set up, since every submit path calls into
        // it.
        presenter = new ChangePasswordPresenter();
        presenter.bindView(this);
        setupEventKeyBoard();
        setColorFilterWhiteLabel(new TextView[]{txtDone, txtCancel});
    }

    private void setupEventKeyBoard() {
        // Submit on the keyboard's "done" action or a hardware Enter press
        edtConfirmNewPassword.setOnEditorActionListener((v, actionId, event) -> {
            // A soft-keyboard action can arrive with a null KeyEvent, hence the null check; only
            // the key-down half of Enter counts, so one press submits once.
            boolean isEnter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || isEnter) {
                changePassword();
                // Returning true consumes the action so it is not handled again elsewhere.
                return true;
            }
            return false;
        });
    }


    @OnClick(R.id.txtDone)
    void changePassword() {
        String currentPassword = edtCurrentPassword.getText().toString();
        String newPassword = edtNewPassword.getText().toString();
        String confirmNewPassword = edtConfirmNewPassword.getText().toString();
        SharedPreferences prefs = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        // Must be read before isValid runs, because isValid uses this field for the
        // current-password hash check.
        password_login = prefs.getString("password_login", null);
        // Nothing reaches the server unless every local check passes; a failure only shows a
        // dialog.
        if (isValid(currentPassword,newPassword, confirmNewPassword)) {
            presenter.changePassword(currentPassword, newPassword);
        }
    }

    @OnClick(R.id.txtCancel)
    public void cancel() {
        onBackPressed();
    }

    @OnClick(R.id.tvForgotPassword)
    public void onForgotPassword(){
        SharedPreferences prefs = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        // Pre-fills the recovery dialog with the signed-in email, which may be null if none was
        // saved.
        String emailCurrent = prefs.getString("email_login", null);
        ListenerForgotPassword listenerDialog = new ListenerForgotPassword() {
            @Override
            public void onRecoverPasswordButtonListener(DialogInterface dialog, String email) {
                // The email comes from the dialog, so the user may have changed the pre-filled
                // value.
                presenter.recoverPassword(email);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }
        };
        DialogFactory.createRecoverPassworDialog(this, emailCurrent,listenerDialog).show();
    }
    @Override
    public void showSuccessfulPasswordReset(){
        DialogFactory.createResetPasswordSuccess(this,null).show();
    }

    @Override
    public void showErrorPasswordReset(@NonNull Throwable e) {
        DialogFactory.createResetPasswordFail(this,null).show();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so exactly one error dialog
     * is shown: each field is checked for empty and then for length, then all fields for spaces,
     * then the stored hash, then new against confirm. For example, a valid current password with
     * an empty new one fails at the third check, and the confirm field is never examined.
     */
    private boolean isValid(String currentPassword, String newPassword, String confirmNewPassword) {
        if (TextUtils.isEmpty(currentPassword)){
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_error_valid_current_password_login));
            return false;
        }
        else if (currentPassword.length() < Constants.MIN_PASSWORD_LENGTH || currentPassword.length() > Constants.MAX_PASSWORD_LENGTH){
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_limit_password));
            return false;
        }
        else if (TextUtils.isEmpty(newPassword)){
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_error_valid_new_password_login));
            return false;
        }
        else if (newPassword.length() < Constants.MIN_PASSWORD_LENGTH || newPassword.length() > Constants.MAX_PASSWORD_LENGTH){
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_limit_password));
            return false;
        }
        else if (TextUtils.isEmpty(confirmNewPassword)){
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_error_valid_confirm_new_password_login));
            return false;
        }
        else if (confirmNewPassword.length() < Constants.MIN_PASSWORD_LENGTH || confirmNewPassword.length() > Constants.MAX_PASSWORD_LENGTH){
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_limit_password));
            return false;
        }
        else if (currentPassword.contains(" ") || newPassword.contains(" ") || confirmNewPassword.contains(" ")){
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_password_not_spaces));
            return false;
        }
        else if (password_login != null && !PasswordHash.matches(password_login, currentPassword)){
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_enter_password_not_match_current_password));
            return false;
        }
        else if (!Validations.compare(newPassword, confirmNewPassword)){
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_new_password_not_match));
            return false;
        }
        return true;
    }

    @Override
    public void showSuccessfulUI() {
        // The callback runs when the success dialog finishes, and by then the presenter has
        // already saved the new hash, so the navigator receives the updated password_login.
        DialogFactory.createChangePasswordSuccess(this, () -> {
            SharedPreferences prefs = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
            String emailCurrent = prefs.getString("email_login", null);
            String passwordCurrent = prefs.getString("password_login", null);
            Navigator.openBackForMenuSetting(this, emailCurrent, passwordCurrent);
        }).show();
    }

    @Override
    public void showLoadingUI() {
        // progressBar is null once the bindings are cleared, so a late callback does nothing.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUI() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showErrorLoadingUI(@NonNull Throwable error) {
        // Both the toast and hiding the bar happen only while the views are still bound.
        if (progressBar != null) {
            Toast.makeText(this, R.string.toast_change_password_unsuccessful, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
        }
    }
}
