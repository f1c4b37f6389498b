/*
 * Sign-up screen: it collects an email, a password and its confirmation, checks them locally and
 * passes them to SignUpPresenter, which makes the network calls and reports back through the
 * SignUpPresenter.View callbacks implemented here. onCreate wires the presenter to a
 * GetSignUpScreen use case, and its result arrives in setupWhiteLabel to restyle the background,
 * logo, close icon and button. The loading dialog is shared state: it is created in onCreate,
 * shown by showLoadingSignUpUi, dismissed by the hide, error and content callbacks, and released
 * in onDestroy. Tapping the terms text opens a list dialog that links to pages on the product
 * server.
 */
package com.belredex.allysian.presentation.auth.signup;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.squareup.picasso.Picasso;

import ul.helpers.Validations;

public class SignUpActivity extends BaseActivity implements SignUpPresenter.View {
    @BindView(R.id.sign_up_email) AppCompatEditText edtEmail;
    @BindView(R.id.sign_up_password) AppCompatEditText edtPassword;
    @BindView(R.id.sign_up_confirm_password) AppCompatEditText edtConfirmPassword;
    @BindView(R.id.ivBackground) ImageView ivBackground;
    @BindView(R.id.tvTerm) AppCompatTextView tvTerm;
    /**
     * Created once in onCreate and set to null in onDestroy. showLoadingSignUpUi calls it without
     * a null check, so it must exist before the presenter can report loading.
     */
    private ProgressDialog loadingDialog;
    private SignUpPresenter signUpPresenter;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // setupUI works on the layout's views, so it has to run after setContentView inflates the
        // layout.
        setContentView(R.layout.activity_signup);
        setupUI();

        // The dialog is built before the presenter exists, because the presenter's callbacks show
        // and dismiss it.
        loadingDialog = DialogFactory.createLoadingDialog(SignUpActivity.this, getString(R.string.message_wait_signing));

        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetSignUpScreen getSignUpScreen = new GetSignUpScreen(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        signUpPresenter = new SignUpPresenter(getSignUpScreen);
        // The view is bound before executeSignUpScreen, so the presenter's subscriber finds a view
        // to pass the white-label result to.
        signUpPresenter.bindView(this);
        signUpPresenter.executeSignUpScreen();


        // setupUI gave the email field focus; this keeps the soft keyboard hidden until the user
        // taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    /**
     * Loads the background from a URI built from the screen's path and name. It shows white while
     * loading and gray on failure, and is cropped to fill the view. The color strings go to
     * Color.parseColor, which throws IllegalArgumentException for values it cannot read, so they
     * must be in a form such as #RRGGBB.
     */
    @Override public void setupWhiteLabel(SignUpScreen signUpScreen) {
        Uri uri = AWSUtils.getUri(signUpScreen.getPathBackground(), signUpScreen.getNameBackground());
        Picasso.with(this)
                .load(uri)
                .placeholder(R.color.white)
                .error(R.color.place_holder_gray)
                .fit()
                .centerCrop()
                .into(ivBackground);

        ImageView ivLogo = ButterKnife.findById(SignUpActivity.this, R.id.ivLogoSignUp);
        AWSUtils.displayImage(SignUpActivity.this, ivLogo, null, signUpScreen.getPathSpecificLogo(), signUpScreen.getNameSpecificLogo());

        ImageView ivClose = ButterKnife.findById(SignUpActivity.this, R.id.ivClose);
        ivClose.setColorFilter(Color.parseColor(signUpScreen.getCloseButtonColor()));

        Button button = ButterKnife.findById(SignUpActivity.this, R.id.sign_up_btn_sign_up);
        button.setBackgroundColor(Color.parseColor(signUpScreen.getLoginButtonColor()));
    }


    @SuppressWarnings("deprecation") private void setupUI() {
        edtEmail.requestFocus();
        // The terms string holds HTML markup; it goes through the single-argument fromHtml, which
        // the method's deprecation suppression covers.
        tvTerm.setText(Html.fromHtml(getString(R.string.setting_term)));
        SignUpActivity activity = SignUpActivity.this;
        // Lets the keyboard submit the form from the last field, either through the IME Done
        // action or a hardware Enter. Only ACTION_DOWN is accepted, so one Enter press, which
        // sends both down and up events, submits once. Returning true consumes the event.
        edtConfirmPassword.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            Boolean isEnterKey = (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN);

            if (actionId == EditorInfo.IME_ACTION_DONE || isEnterKey) {
                activity.onSignUpButtonClick();
                handled = true;
            }
            return handled;
        });
    }

    @OnClick(R.id.tvTerm)
    public void onTermClick() {
        AlertDialog alertDialog = createOptionsDialog();
        alertDialog.show();
    }

    /**
     * Builds a three-entry list. The click handler switches on the tapped entry's text, so the
     * case labels must match the strings added above exactly. An entry that matches neither, such
     * as the third, localized one, just cancels the dialog. Each page URL is the server address
     * with "v3/terms/" or "v3/privacy/" appended directly.
     */
    private AlertDialog createOptionsDialog() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SignUpActivity.this,
                android.R.layout.simple_list_item_1);

        arrayAdapter.add("Terms of Service");
        arrayAdapter.add("Privacy Policy");
        arrayAdapter.add(getString(R.string.dialog_options_items_3));
        SignUpActivity activity = SignUpActivity.this;
        return new AlertDialog.Builder(this)
                .setAdapter(arrayAdapter, (dialog, which) -> {
                    String serverUrl = ProductFactory.getInstance(getApplicationContext()).getServerAddress();
                    String termTitle = activity.getString(R.string.setting_term_conditions);
                    String policyTitle = activity.getString(R.string.setting_privacy_Policy);
                    String url;
                    switch (arrayAdapter.getItem(which)) {
                        case "Terms of Service":
                            url = serverUrl + "v3/terms/";
                            Navigator.openSkyLabWebView(activity.getContext(), url, termTitle);
                            break;
                        case "Privacy Policy":
                            url = serverUrl + "v3/privacy/";
                            Navigator.openSkyLabWebView(activity.getContext(), url, policyTitle);
                            break;
                        default:
                            dialog.cancel();
                            break;
                    }
                }).create();
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        onBackPressed();
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure, showing that check's
     * dialog: connectivity, password length, email format, empty password, confirmation match,
     * then spaces. The order decides the message. For example, an invalid email together with a
     * too-short password reports the length error. The presenter starts the request only when
     * every check passes.
     */
    @OnClick(R.id.sign_up_btn_sign_up)
    void onSignUpButtonClick() {
        if (!UIUtils.isOnline(SignUpActivity.this)) {
            DialogFactory.showSimpleDialog(this,
                    getString(R.string.title_popup_error_network),
                    getString(R.string.message_please_connect_netword));
            return;
        }

        String email = edtEmail.getText().toString();
        String password = edtPassword.getText().toString();
        String confirmPassword = edtConfirmPassword.getText().toString();

        if (password.length() < Constants.MIN_PASSWORD_LENGTH || password.length() > Constants.MAX_PASSWORD_LENGTH) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_limit_password));
            return;
        }
        if (!Validations.isValidEmail(email)) {
            // Unlike the other failures, this dialog gets an explicit positive button with a null
            // listener, so pressing it only closes the dialog.
            AlertDialog alertDialog = DialogFactory.getSimpleDialog(this,
                    getString(R.string.title_popup_error),
                    getString(R.string.message_error_valid_email_login));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.got_it), (DialogInterface.OnClickListener) null);
            alertDialog.show();
            return;
        }
        if (Validations.isEmpty(password)) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_error_valid_password_login));
            return;
        }
        if (!Validations.compare(password, confirmPassword)) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_password_not_match));
            return;
        }
        if (password.contains(" ")) {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error), getString(R.string.message_password_not_spaces));
            return;
        }

        // The activity is passed as the context the presenter uses to look up the tenant name.
        signUpPresenter.callSignUp(email, password, SignUpActivity.this);
    }

    /**
     * Checks for null and for not showing, so the error, content and destroy paths can all call
     * it.
     */
    @Override public void hideLoadingSignUpUi() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override public void showLoadingSignUpUi() {
        loadingDialog.show();
    }

    /**
     * Any error whose message contains "401" gets the fixed sign-up error text. Other errors show
     * their own message, or the same fixed text when the message is null. For example, "HTTP 401
     * Unauthorized" shows the fixed text, while "timeout" is shown as it is. The loading dialog is
     * dismissed in either case.
     */
    @Override public void showErrorSignUpUi(@NonNull Throwable errorMsg) {
        if (errorMsg.getMessage() != null && errorMsg.getMessage().contains("401"))
            DialogFactory.showSimpleDialog(this,
                    getString(R.string.title_popup_error),
                    getString(R.string.message_error_signup));
        else
            DialogFactory.showSimpleDialog(this,
                    getString(R.string.title_popup_error),
                    errorMsg.getMessage() != null ? errorMsg.getMessage() : getString(R.string.message_error_signup));
        hideLoadingSignUpUi();
    }

    @Override public void showContentSignUpUi() {
        hideLoadingSignUpUi();
    }


    /**
     * Dismisses the dialog before the window goes away. It then unbinds this view from the
     * presenter and drops the reference before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        hideLoadingSignUpUi();
        loadingDialog = null;

        if (signUpPresenter != null) {
            signUpPresenter.unbindView(this);
            signUpPresenter = null;
        }

        super.onDestroy();
    }
}
