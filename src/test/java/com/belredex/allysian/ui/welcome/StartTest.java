package com.belredex.allysian.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.login.LoginActivity;
import com.belredex.allysian.presentation.auth.newsignup.whereareyou.LocationActivity;
import com.belredex.allysian.presentation.auth.signup.SignUpActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The start: the splash screen routes by what is stored on the phone. */
@RunWith(AppTestRunner.class)
public class StartTest {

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
    public void aNewInstallShowsTheWelcomeScreen() {
        assertTrue(phone.launch() instanceof WelcomeActivity);
    }

    @Test
    public void aStoredUserWhoseEmailIsNotVerifiedIsAskedToVerifyIt() {
        phone.backend.addUser("dan@example.com", "secret4", false);
        phone.signIn("dan@example.com", "secret4");
        assertTrue(phone.launch() instanceof VerificationEmailActivity);
    }

    @Test
    public void aVerifiedUserWithAFilledProfileGoesToTheMainScreen() {
        assertTrue(phone.signIn("ann@example.com", "secret1") instanceof MainActivity);
        assertTrue(phone.launch() instanceof MainActivity);
    }

    @Test
    public void aVerifiedUserWhoLeftBeforeGivingANameGoesBackToTheFirstOnboardingStep() {
        phone.backend.addUser("jo@example.com", "secret0", true);
        assertTrue(phone.signIn("jo@example.com", "secret0") instanceof LocationActivity);
        assertTrue(phone.launch() instanceof LocationActivity);
    }

    @Test
    public void aNewInstallThatCannotReachTheServerRestsOnTheWelcomeScreen() throws Exception {
        PreferencesManager.setBaseURL(phone.app, "http://127.0.0.1:1/");
        assertTrue(phone.launch() instanceof WelcomeActivity);
        // with no look stored, the screen keeps its plain one and reads it again only a second later
        Thread.sleep(300);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertTrue(phone.tap(R.id.btLogin) instanceof LoginActivity);
    }

    @Test
    public void aNewInstallStartedOfflineShowsTheWelcomeScreen() {
        shadowOf((ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(phone.launch() instanceof WelcomeActivity);
    }

    @Test
    public void theWelcomeCarouselLeadsToSignUpAndToLogIn() {
        android.app.Activity welcome = phone.launch();
        assertEquals(2, ((android.support.v4.view.ViewPager) welcome.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertTrue(phone.tap(R.id.btSignUp) instanceof SignUpActivity);
        assertTrue(phone.back() instanceof WelcomeActivity);
        assertTrue(phone.tap(R.id.btLogin) instanceof LoginActivity);
    }
}
