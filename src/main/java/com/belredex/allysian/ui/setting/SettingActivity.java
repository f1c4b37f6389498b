/*
 * Runs the settings screen. onCreate fills the email and masked password rows from the
 * "ENVIRONMENT" preferences, sets the visibility of two debug buttons, binds a
 * RecoverPasswordPresenter to this activity as its view, and underlines the terms text. Click
 * handlers mostly pass on to Navigator or DialogFactory. The forgot-password dialog sends an email
 * to the presenter, which reports back through showSuccessfulPasswordReset or
 * showErrorPasswordReset. onActivityResult refreshes the email and password rows when a child
 * screen returns both values.
 */
package com.belredex.allysian.ui.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.setting.setting_recover.RecoverPasswordPresenter;
import com.belredex.allysian.ui.setting.setting_recover.RecoverPasswordView;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.listener.ListenerForgotPassword;

public class SettingActivity extends BaseActivity implements RecoverPasswordView {

    /**
     * Created and bound in onCreate, so the log-sending and recovery handlers rely on onCreate
     * having run.
     */
    private RecoverPasswordPresenter presenter;

    /**
     * Extra keys that a returning screen must set together; onActivityResult here and in
     * SignInProfileActivity act only when both are present.
     */
    public final static String SETTING_EMAIL = "setting_email";
    public final static String SETTING_PASSWORD = "setting_password";
    /**
     * Request code checked in onActivityResult; results with any other code are ignored.
     */
    public final static int SETTING_OPEN_FROM_ACTIVITY = 1;
    /** Shown in the password row: the password itself is kept only as a hash. */
    private final static String PASSWORD_MASK = "********";

    @BindView(R.id.tvCurrentLanguage)
    AppCompatTextView tvCurrentLanguage;
    @BindView(R.id.tvEmailSetting)
    AppCompatTextView tvEmail;
    @BindView(R.id.tvPasswordSetting)
    AppCompatTextView tvPassword;
    @BindView(R.id.ivBackSetting)
    ImageView ivBackSetting;
    @BindView(R.id.tvTerm)
    AppCompatTextView tvTerm;
    @BindView(R.id.log_send)
    AppCompatButton logSend;
    @BindView(R.id.debug_info)
    AppCompatButton debugInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_setting);

        // Either value may be absent, and then getString returns the null default.
        SharedPreferences pref = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        String email = pref.getString("email_login", null);
        String password = pref.getString("password_login", null);

        // Build-flavor check for the debug buttons
        if ("vendor_variant".equals("clientbrand")){
            logSend.setVisibility(View.VISIBLE);
        } else {
            logSend.setVisibility(View.GONE);
        }

        if ("vendor_variant".equals("clientbrand")){
            debugInfo.setVisibility(View.VISIBLE);
        } else {
            debugInfo.setVisibility(View.GONE);
        }

        // Only whether a password is stored is shown: a stored value becomes the fixed mask, and a
        // missing one leaves the row empty.
        tvPassword.setText(password == null ? null : PASSWORD_MASK);
        tvEmail.setText(email);

        presenter = new RecoverPasswordPresenter();
        presenter.bindView(this);

        String termConditions = getString(R.string.setting_term_conditions);
        String privacyPolicy = getString(R.string.setting_privacy_Policy);
        String and = getString(R.string.setting_and);

        // Html.fromHtml renders the u tags as an underline and br as a line break, so the terms
        // label and the joining word sit on one line and the privacy label on the next.
        tvTerm.setText(Html.fromHtml("<u>" + termConditions + " " + and + " <br/> " + privacyPolicy + "</u>"));
        setColorFilterWhiteLabel(ivBackSetting);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart, so the label is read again each time the screen becomes visible,
        // including after a return from the language selector.
        String currentLanguage = FileUtils.getCurrentLanguagName(this);
        tvCurrentLanguage.setText(currentLanguage);
    }

    /**
     * Not wired in the binding class; a public method taking a View is the signature an XML
     * onClick attribute calls.
     */
    public void comingsoonDialog(View view){
        DialogFactory.showSimpleDialog(this, getString(R.string.message_coming_soon));
    }

    @OnClick(R.id.ivBackSetting)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.llChangeLanguage)
    public void onForwardChangeLanguage() {
        Navigator.openLanguageSelectorActivity(this);
    }

    @OnClick(R.id.log_send)
    public void logSendClick() {
        presenter.sendLogcatMail();
    }

    @OnClick(R.id.debug_info)
    public void infoClick() {
        Navigator.openDebugInfo(this);
    }

    @OnClick(R.id.layoutSettingEmail)
    public void onForwardChangeEmail() {
        Navigator.openChangeEmailActivity(this);
    }

    @OnClick(R.id.tvForgotPassword)
    public void onForgotPassword() {

        // The email is read again at click time and passed to the dialog; it may be null.
        SharedPreferences pref = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        String email = pref.getString("email_login", null);

        DialogFactory.createRecoverPassworDialog(getContext(), email, new ListenerForgotPassword() {
            @Override
            public void onRecoverPasswordButtonListener(DialogInterface dialog, String userEmail) {

                // The email the user entered goes to the presenter, not the stored one; cancel
                // does nothing.
                presenter.recoverPassword(userEmail);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }
        }).show();
    }

    @OnClick(R.id.layoutSettingPassword)
    public void onChangePassword() {
        Navigator.openChangePasswordActivity(this);
    }

    @OnClick(R.id.tvTerm)
    public void onTermClick() {
        createOptionsDialog().show();
    }

    /**
     * Builds a three-item list dialog. The first two items open a web view on the server address
     * plus a fixed path, and any other choice only cancels the dialog.
     */
    private AlertDialog createOptionsDialog() {

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        String termsConditions = getString(R.string.setting_term_conditions);
        String privacyPolicy = getString(R.string.setting_privacy_Policy);
        String termAndCondition = getString(R.string.dialog_options_items_3);

        // Read once when the dialog is built, so both links use the address that was current then.
        String serverAdress = ProductFactory.getInstance(getApplicationContext()).getServerAddress();

        arrayAdapter.add(termsConditions);
        arrayAdapter.add(privacyPolicy);
        arrayAdapter.add(termAndCondition);

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);

        // Items are matched by label text, not position; if two of the string resources had the
        // same text, the earlier branch would run.
        builderSingle.setAdapter(arrayAdapter, (dialogInterface, position) -> {
            String strName = arrayAdapter.getItem(position);
            if (strName.equals(termsConditions)) {

                // Plain concatenation: an address ending in "/" gives an address followed by
                // "v3/terms/".
                Navigator.openSkyLabWebView(getContext(), serverAdress + "v3/terms/", termsConditions);
            } else if (strName.equals(privacyPolicy)) {

                Navigator.openSkyLabWebView(getContext(), serverAdress + "v3/privacy/", privacyPolicy);
            } else
                dialogInterface.cancel();
        });

        return builderSingle.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for this request code, with an intent, is used; a cancelled
        // result leaves both rows unchanged.
        if (resultCode == RESULT_OK && requestCode == SETTING_OPEN_FROM_ACTIVITY && data != null) {

            Bundle bundle = data.getExtras();

            if (bundle != null && bundle.containsKey(SETTING_EMAIL) && bundle.containsKey(SETTING_PASSWORD)) {

                String returnEmail = bundle.getString(SETTING_EMAIL);
                String returnPassword = bundle.getString(SETTING_PASSWORD);

                tvEmail.setText(returnEmail);
                // Same masking rule as in onCreate: a returned password is never displayed, only
                // the mask.
                tvPassword.setText(returnPassword == null ? null : PASSWORD_MASK);
            }
        }
    }

    @Override
    public void showSuccessfulPasswordReset() {
        // The throwable is not passed to either dialog; both result dialogs get null as their
        // second argument.
        DialogFactory.createResetPasswordSuccess(this,
                null).show();
    }

    @Override
    public void showErrorPasswordReset(@NonNull Throwable e) {
        DialogFactory.createResetPasswordFail(this,
                null).show();
    }
}
