package com.belredex.allysian.presentation.auth;

import static com.belredex.allysian.chat.ChatSteps.openChatTab;
import static com.belredex.allysian.chat.ChatSteps.push;
import static com.belredex.allysian.chat.ChatSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.ui.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

/** Log out from the menu: the session ends on the server and the phone forgets the user. */
@RunWith(AppTestRunner.class)
public class LogOutTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private int statusWith(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(phone.backend.url() + "api/users/me").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        return c.getResponseCode();
    }

    @Test
    public void loggingOutEndsTheSessionAndTheNextStartShowsTheWelcomeScreen() throws Exception {
        phone.signIn("ann@example.com", "secret1");
        String token = Auth.get().access_token;
        assertEquals(200, statusWith(token));
        assertTrue(phone.menu("Log out") instanceof WelcomeActivity);
        assertEquals(401, statusWith(token));
        assertTrue(phone.launch() instanceof WelcomeActivity);
    }

    @Test
    public void anAccountClosedOnAnotherDeviceIsLoggedOutHereToo() throws Exception {
        phone.signIn("bob@example.com", "secret2");
        HttpURLConnection login = (HttpURLConnection) new URL(phone.backend.url() + "api/auth/login").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write("username=bob@example.com&password=secret2".getBytes());
        String other = new String(login.getInputStream().readAllBytes()).replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        HttpURLConnection close = (HttpURLConnection) new URL(phone.backend.url() + "api/users/me/deactivate").openConnection();
        close.setRequestMethod("POST");
        close.setRequestProperty("Authorization", "Bearer " + other);
        assertEquals(200, close.getResponseCode());
        Thread.sleep(1000);
        assertTrue(phone.settle() instanceof WelcomeActivity);
    }

    @Test
    public void theNextUserToSignInOnThePhoneSeesHerChats() throws Exception {
        Api dana = new Api(phone.backend, "admin@example.com", "admin1");
        int group = dana.smartGroup("Hikers", "Hiking");
        phone.signIn("admin@example.com", "admin1");
        phone.menu("Log out");
        phone.signIn("ann@example.com", "secret1");
        push(phone, dana, "Trail at nine", group);
        assertEquals(Collections.singletonList("Hikers: Trail at nine"), rows(openChatTab(phone), R.id.main_chat_recycler_view));
    }
}
