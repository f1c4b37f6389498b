package com.belredex.allysian.ui.verification_email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.whereareyou.LocationActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** A new account's e-mail is verified: the screen waits for the link to be followed. */
@RunWith(AppTestRunner.class)
public class VerificationEmailTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void followingTheLinkLeadsOnToTheFirstOnboardingStep() {
        assertTrue(phone.signIn("cara@example.com", "secret3") instanceof VerificationEmailActivity);
        phone.tap(R.id.resend_email);
        assertEquals("Email has been resend", ShadowToast.getTextOfLatestToast());
        phone.backend.verifyEmail("cara@example.com");
        assertTrue(phone.settle() instanceof LocationActivity);
    }

    @Test
    public void openingTheMailAppOnAPhoneWithoutOneKeepsTheScreen() {
        assertTrue(phone.signIn("cara@example.com", "secret3") instanceof VerificationEmailActivity);
        shadowOf(phone.app).checkActivities(true);
        assertTrue(phone.tap(R.id.ic_email_btn) instanceof VerificationEmailActivity);
    }

    @Test
    public void goingBackLogsTheNewUserOut() {
        assertTrue(phone.signIn("cara@example.com", "secret3") instanceof VerificationEmailActivity);
        assertTrue(phone.tap(R.id.iv_arrow_back) instanceof WelcomeActivity);
        assertTrue(phone.launch() instanceof WelcomeActivity);
    }
}
