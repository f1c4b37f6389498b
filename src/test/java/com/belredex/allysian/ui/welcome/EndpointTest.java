package com.belredex.allysian.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.whereareyou.LocationActivity;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

/**
 * The endpoint chooser. Its entry on the welcome screen is hidden by a build constant, so
 * the test calls what that entry calls; the chosen endpoint is what the welcome screen applies.
 */
@RunWith(AppTestRunner.class)
public class EndpointTest {

    private Phone phone;
    private Backend other;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        other = Backend.start(0);
    }

    @After
    public void tearDown() {
        phone.close();
        other.stop();
    }

    private void choose(WelcomeActivity welcome, int button, String typed) {
        welcome.endpointChooser();
        EndpointActivity chooser = (EndpointActivity) phone.settle();
        if (button != 0) phone.tap(button);
        if (typed != null) ((EditText) chooser.findViewById(R.id.custom_endpoint_edit_text)).setText(typed);
        assertTrue(phone.tap(R.id.perform_done) instanceof WelcomeActivity);
    }

    @Test
    public void theChosenEndpointIsTheServerTheAppTalksTo() {
        other.addUser("erin@example.com", "secret5", true);
        WelcomeActivity welcome = (WelcomeActivity) phone.launch();
        choose(welcome, 0, other.url());
        // Erin exists only on the chosen server: a verified account without a profile goes to onboarding
        assertTrue(phone.signIn("erin@example.com", "secret5") instanceof LocationActivity);
    }

    @Test
    public void aPresetIsCopiedIntoTheFieldAndSavedForTheNextStart() {
        choose((WelcomeActivity) phone.launch(), R.id.prod_button, null);
        assertEquals("https://multitenant-api-prod.example/", PreferencesManager.getBaseURL(phone.app));
    }
}
