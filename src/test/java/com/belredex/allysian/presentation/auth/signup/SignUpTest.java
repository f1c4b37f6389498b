package com.belredex.allysian.presentation.auth.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** Sign up with e-mail and password from the welcome screen. */
@RunWith(AppTestRunner.class)
public class SignUpTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.launch();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private Activity signUp(String email, String password, String again) {
        Activity screen = phone.current() instanceof SignUpActivity ? phone.current() : phone.tap(R.id.btSignUp);
        ((EditText) screen.findViewById(R.id.sign_up_email)).setText(email);
        ((EditText) screen.findViewById(R.id.sign_up_password)).setText(password);
        ((EditText) screen.findViewById(R.id.sign_up_confirm_password)).setText(again);
        return phone.tap(R.id.sign_up_btn_sign_up);
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aNewAddressMakesAnAccountThatWaitsForItsEmailToBeVerified() throws Exception {
        Activity screen = signUp("finn@example.com", "secret6", "secret6");
        assertTrue(screen instanceof VerificationEmailActivity);
        assertTrue(((TextView) screen.findViewById(R.id.verification_copy_tv)).getText().toString().contains("finn@example.com"));
        String answer = new String(new java.net.URL(phone.backend.url() + "api/auth/verify-email?email=finn@example.com")
                .openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"email_verified\":false"));
    }

    @Test
    public void passwordsThatDifferAndAnAddressInUseAreRefused() {
        assertTrue(signUp("gus@example.com", "secret7", "secret8") instanceof SignUpActivity);
        assertEquals(phone.app.getString(R.string.message_password_not_match), dialogMessage());
        assertTrue(signUp("ann@example.com", "secret7", "secret7") instanceof SignUpActivity);
        assertEquals(phone.app.getString(R.string.message_error_signup), dialogMessage());
    }
}
