package com.belredex.allysian.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.ChatSteps;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.setting.language.LanguageSelectorActivity;
import com.belredex.allysian.ui.tags.new_tag.AddContactsToTagActivity;
import com.belredex.allysian.ui.setting.setting_email.ChangeEmailActivity;
import com.belredex.allysian.ui.setting.setting_password.ChangePasswordActivity;
import com.belredex.allysian.ui.setting.setting_recover.RecoverPasswordActivity;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;
import com.belredex.allysian.ui.store.SkylabWebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Settings: the account shown, terms, reset mail, e-mail and password changes, language, and the hidden screens. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private Activity openSettings(String email, String password) {
        phone.signIn(email, password);
        return phone.menu("Settings");
    }

    @Test
    public void theSettingsShowTheAccountOpenTheTermsAndSendAResetMail() {
        assertTrue(openSettings("ann@example.com", "secret1") instanceof SettingActivity);
        assertTrue(phone.shows("ann@example.com"));
        assertTrue(((TextView) phone.current().findViewById(R.id.tvPasswordSetting)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(phone.current().findViewById(R.id.debug_info).isShown());
        phone.tap(R.id.tvTerm);
        Activity terms = phone.tapInDialog("Terms and Conditions");
        assertTrue(terms instanceof SkylabWebViewActivity);
        assertEquals(ProductFactory.getInstance(phone.app).getServerAddress() + "v3/terms/", terms.getIntent().getStringExtra("url"));
        phone.back();
        phone.tap(R.id.tvForgotPassword);
        phone.tapInDialog(R.id.tv_recover_ok);
        assertTrue(phone.dialogShows("We sent you an e-mail with a link to reset your password."));
    }

    @Test
    public void aNewEmailTakesOverOnceItIsVerified() throws IOException {
        openSettings("ann@example.com", "secret1");
        assertTrue(phone.tap(R.id.layoutSettingEmail) instanceof ChangeEmailActivity);
        phone.type(R.id.edt_change_email, "ann.lee@example.com");
        phone.type(R.id.change_email_fill_password, "secret2");
        phone.tap(R.id.txtDone);
        assertTrue(phone.dialogShows("Invalid password. Please try again."));
        phone.type(R.id.change_email_fill_password, "secret1");
        assertTrue(phone.tap(R.id.txtDone) instanceof VerificationEmailActivity);
        assertEquals("ann@example.com", me().get("email").getAsString());
        phone.backend.verifyEmail("ann.lee@example.com");
        assertTrue(phone.settle() instanceof SettingActivity);
        assertTrue(phone.shows("ann.lee@example.com"));
        assertEquals("ann.lee@example.com", me().get("email").getAsString());
    }

    @Test
    public void theLoginPasswordIsNeitherKeptInPlainTextNorShownButStillChecked() {
        openSettings("ann@example.com", "secret1");
        assertFalse(phone.shows("secret1"));
        assertFalse(storedPassword().contains("secret1"));
        assertTrue(phone.tap(R.id.layoutSettingPassword) instanceof ChangePasswordActivity);
        changePassword("secret2", "garden77", "garden77");
        assertTrue(phone.dialogShows("The password does not match your current password."));
    }

    @Test
    public void anEmailChangeTheServerRefusesEndsItsSpinner() {
        openSettings("ann@example.com", "secret1");
        phone.tap(R.id.layoutSettingEmail);
        phone.type(R.id.edt_change_email, "bob@example.com");
        phone.type(R.id.change_email_fill_password, "secret1");
        assertTrue(phone.tap(R.id.txtDone) instanceof ChangeEmailActivity);
        assertEquals("An account with this e-mail address exists", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.current().findViewById(R.id.progressBar).isShown());
    }

    @Test
    public void aNewPasswordIsTheOneToSignInWith() {
        openSettings("bob@example.com", "secret2");
        assertTrue(phone.tap(R.id.layoutSettingPassword) instanceof ChangePasswordActivity);
        changePassword("secret2", "garden77", "garden78");
        assertTrue(phone.dialogShows("The new passwords do not match"));
        phone.type(R.id.edt_change_password_confirm_new_password, "garden77");
        phone.tap(R.id.txtDone);
        assertTrue(phone.dialogShows("Your password was changed."));
        assertTrue(phone.tapInDialog(R.id.tv_ok) instanceof SettingActivity);
        assertFalse(phone.shows("garden77"));
        assertFalse(storedPassword().contains("garden77"));
        phone.back();
        phone.menu("Log out");
        assertFalse(phone.signIn("bob@example.com", "secret2") instanceof MainActivity);
        assertTrue(phone.signIn("bob@example.com", "garden77") instanceof MainActivity);
    }

    @Test
    public void aChosenLanguageIsSavedAndTheAppStartsAgainInIt() throws IOException {
        openSettings("ann@example.com", "secret1");
        assertTrue(phone.tap(R.id.llChangeLanguage) instanceof LanguageSelectorActivity);
        ChatSteps.searchTwice(phone, () -> phone.tap(R.id.txtCancel), "Español");
        phone.tapText("Español");
        assertTrue(phone.tapInDialog(R.id.tv_accept_change_language) instanceof MainActivity);
        assertEquals("es", me().get("language").getAsString());
        phone.menu("Settings");
        assertTrue(phone.shows("Español"));
    }

    @Test
    public void theScreensNothingOpensStillRun() {
        openSettings("ann@example.com", "secret1");
        // Hidden for this build (the debug buttons need another vendor variant) or started by nothing.
        assertTrue(phone.start(new Intent(phone.app, DebugInfoActivity.class)) instanceof DebugInfoActivity);
        assertTrue(phone.shows("Current endpoint:\n" + phone.backend.url()));
        phone.back();
        phone.start(new Intent(phone.app, RecoverPasswordActivity.class));
        assertTrue(phone.tap(R.id.tv_recover_ok) instanceof SettingActivity);
        assertEquals("Email sent", ShadowToast.getTextOfLatestToast());
        phone.start(new Intent(phone.app, SignInProfileActivity.class));
        phone.type(R.id.edtPasswordForSignIn, "secret1");
        assertTrue(phone.tap(R.id.tv_ok_alert_sign_in) instanceof ChangeEmailActivity);
        // a new tag's contacts, opened as the tag's name screen (which nothing opens) opens them:
        // a pick and an unpick close the search, which opens again
        phone.start(new Intent(phone.app, AddContactsToTagActivity.class).putExtra("name_tag", "Gardeners"));
        ChatSteps.searchTwice(phone, () -> {
            phone.tapText("Bob Stone");
            phone.tapText("Bob Stone");
        }, "Bob Stone");
    }

    /** Fills in the change-password form and taps Done. */
    private void changePassword(String current, String next, String confirmation) {
        phone.type(R.id.edt_change_password_current_password, current);
        phone.type(R.id.edt_change_password_new_password, next);
        phone.type(R.id.edt_change_password_confirm_new_password, confirmation);
        phone.tap(R.id.txtDone);
    }

    private String storedPassword() {
        return phone.app.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).getString("password_login", "");
    }

    /** The signed-in user as the backend has it. */
    private JsonObject me() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(phone.backend.url() + "api/users/me").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + Auth.get().access_token);
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes())).getAsJsonObject();
        }
    }
}
