/*
 * Screen telling the user that a verification email was sent to the address passed in the intent,
 * with options to open the email app or resend the email; it closes with a result once the
 * presenter reports back. onCreate must inject dependencies before binding views and handing the
 * email and verification type to the presenter, which is then bound to this screen. The presenter
 * ends the screen through setResultVerify (RESULT_OK) or through deleteSuccess and errorRequest
 * (both RESULT_CANCELED). The presenter is destroyed in onDestroy.
 */
package com.belredex.allysian.ui.verification_email;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.ui.verification_email.presenter.IVerificationEmailPresenter;

import javax.inject.Inject;

public class VerificationEmailActivity extends BaseActivity implements IVerificationEmailView {

    public static final String USER_MAIL_KEY = "user_email";
    public static final String VERIFICATION_TYPE_KEY = "verification_type";
    @Inject
    UserLogOut userLogOut;
    @BindView(R.id.verification_copy_tv)
    protected AppCompatTextView sendToEmailTextView;
    @BindView(R.id.ic_email_btn)
    protected Button openEmailAppButton;
    @BindView(R.id.iv_arrow_back)
    protected ImageView backButton;
    @Inject
    protected IVerificationEmailPresenter presenter;
    private String email;
    private String verificationType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection fills presenter and userLogOut, so it must come before any presenter call
        // below.
        SkylabApplication.getAppComponent().getVerificationEmailComponent().inject(this);
        setContentView(R.layout.activity_verification_email);
        ButterKnife.bind(this);
        // Either extra is null if the caller did not supply it, and the presenter receives it as
        // is.
        email = getIntent().getStringExtra(USER_MAIL_KEY);
        verificationType = getIntent().getStringExtra(VERIFICATION_TYPE_KEY);
        presenter.setEmail(email);
        presenter.setType(verificationType);
        presenter.bindView(this);
        setupUI(new WhiteLabelDataRepository(getContext()));
    }

    private void setupUI(WhiteLabelRepository repository) {
        Typeface latoTypeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        sendToEmailTextView.setTypeface(latoTypeface);
        // The email fills the string resource's placeholder, and the whole result is parsed as
        // HTML for styling.
        sendToEmailTextView.setText(Html.fromHtml(getString(R.string.email_verification_copy, email)));

        repository.getBrandingColor().subscribe(color -> {
            // A null or empty branding color leaves the default button background and arrow tint.
            if (!TextUtils.isEmpty(color)) {
                openEmailAppButton.setBackgroundColor(Color.parseColor(color));
                backButton.setColorFilter(Color.parseColor(color));
            }
        });
    }

    @OnClick(R.id.iv_arrow_back)
    void backButton() {
        // Back from a new-user check stops the presenter and then signs the user out; back from a
        // change-email check asks the presenter to delete the pending verification. For any other
        // type, including null, the arrow does nothing.
        if (VerificationType.NEW_USER_EMAIL_VERIFICATION.toString().equals(verificationType)) {
            presenter.destroy();
            userLogOut.logOutUser();
        } else if (VerificationType.CHANGE_EMAIL_EMAIL_VERIFICATION.toString().equals(verificationType)) {
            presenter.deleteVerification();
        }
    }

    @OnClick(R.id.ic_email_btn)
    void emailClick() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No email app installed; the tap does nothing.
        }
    }

    @OnClick(R.id.resend_email)
    void resendEmailClick() {
        presenter.resendEmail(email);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setResultVerify() {
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void deleteSuccess() {
        setResult(RESULT_CANCELED);
        this.finish();
    }

    @Override
    public void errorRequest() {
        setResult(RESULT_CANCELED);
        this.finish();
    }
}
