package com.belredex.allysian.ui.welcome;

import static org.junit.Assert.assertTrue;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;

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
}
