package com.belredex.allysian.presentation.auth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.whereareyou.LocationActivity;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, the storage permission it asks first, password recovery and the secret backend switch. */
@RunWith(AppTestRunner.class)
public class LoginTest {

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

    private LoginActivity type(String email, String password) {
        LoginActivity login = (LoginActivity) phone.current();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        return login;
    }

    private static String bottomPopup() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void aWrongPasswordIsRefusedAndAnUnknownAddressToo() {
        assertTrue(phone.signIn("ann@example.com", "wrong!") instanceof LoginActivity);
        assertEquals(phone.app.getString(R.string.message_password_not_match), bottomPopup());
        type("nobody@example.com", "secret1");
        phone.tap(R.id.btnLogin);
        assertTrue(phone.current() instanceof LoginActivity);
        assertEquals("No account with this e-mail address", bottomPopup());
    }

    @Test
    public void aLoginThatReachesNoServerSaysSo() {
        Dependencies.rebuildServerAPIWithUrl(phone.app, "http://127.0.0.1:9/"); // nothing listens there
        assertTrue(phone.signIn("ann@example.com", "secret1") instanceof LoginActivity);
        assertEquals(phone.app.getString(R.string.toast_show_error_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVerifiedUserWithoutANameIsSentToTheFirstOnboardingStep() {
        phone.backend.addUser("eve@example.com", "secret5", true);
        assertTrue(phone.signIn("eve@example.com", "secret5") instanceof LocationActivity);
    }

    @Test
    public void theStoragePermissionIsAskedFirstAndTheLoginGoesOnOnceGranted() {
        phone.tap(R.id.btLogin);
        LoginActivity login = type("ann@example.com", "secret1");
        phone.tap(R.id.btnLogin);
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(phone.current() instanceof LoginActivity);

        shadowOf(phone.app).grantPermissions(asked.requestedPermissions);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(phone.settle() instanceof MainActivity);
    }

    @Test
    public void backOnTheMainScreenAfterASignInLeavesTheUserSignedIn() {
        phone.signIn("ann@example.com", "secret1");
        phone.back();
        assertTrue(phone.current() instanceof MainActivity);
        assertEquals("ann@example.com", com.belredex.allysian.data.database.user.UserDBEntity.get().email);
    }

    @Test
    public void aStoragePermissionRefusedForGoodOffersTheSettingsAndDoesNotLogIn() {
        phone.tap(R.id.btLogin);
        LoginActivity login = type("ann@example.com", "secret1");
        phone.tap(R.id.btnLogin);
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(phone.settle() instanceof LoginActivity);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(phone.app.getString(R.string.storage_permission_details), message.getText().toString());
    }

    @Test
    public void forgotPasswordSendsTheMailForAKnownAddressOnly() {
        Activity login = phone.tap(R.id.btLogin);
        for (String[] c : new String[][]{{"ann@example.com", "reset_password_mail_sent"}, {"zed@example.com", "reset_password_mail_failed"}}) {
            phone.tap(R.id.tvForgotPassword);
            Dialog ask = ShadowDialog.getLatestDialog();
            ((EditText) ask.findViewById(R.id.edtEmailForRecoverPassword)).setText(c[0]);
            phone.tapInDialog(R.id.tv_recover_ok);
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
            assertEquals(login.getString(login.getResources().getIdentifier(c[1], "string", login.getPackageName())), message.getText().toString());
        }
    }

    @Test
    public void fiveQuickTapsOnTheLogoAndTheSecretCodeSwitchTheBackend() {
        phone.tap(R.id.btLogin);
        for (int i = 0; i < 5; i++) {
            phone.tap(R.id.ivLogoLogin);
        }
        LoginActivity login = type("wrong", "");
        assertEquals(login.getString(R.string.hint_secret_code), ((EditText) login.findViewById(R.id.email)).getHint().toString());
        phone.tap(R.id.btnLogin);
        assertEquals("The secret code is not valid", bottomPopup());

        type("letmein", "");
        phone.tap(R.id.btnLogin);
        android.app.AlertDialog list = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        assertEquals(1, list.getListView().getAdapter().getCount());
        shadowOf(list).clickOnItem(0);
        assertEquals(phone.backend.url(), Dependencies.getBaseUrl());
        android.app.NotificationManager notifications = (android.app.NotificationManager) phone.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals("Local", shadowOf(notifications).getNotification(1).extras.getString(android.app.Notification.EXTRA_TEXT));
        assertEquals(login.getString(R.string.hint_email_login), ((EditText) login.findViewById(R.id.email)).getHint().toString());
        assertTrue(phone.signIn("ann@example.com", "secret1") instanceof MainActivity);
    }
}
