package com.belredex.allysian.presentation.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** A user whose tags the tenant requires is asked to pick them after logging in. */
@RunWith(AppTestRunner.class)
public class UpdateTagAfterLoginTest {

    private Phone phone;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /** What the account's owner answers on another device: a name, and no tags yet. */
    private void namedUserWithoutTags(String email, String password) throws Exception {
        phone.backend.addUser(email, password, true);
        phone.call(email, password, "PUT", "api/users/me", "{\"first_name\":\"Ivy\",\"last_name\":\"Reed\"}");
    }

    private static View chip(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            while (!root.hasOnClickListeners()) root = (View) root.getParent();
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = chip(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theRequiredTagsArePickedThenTheMainScreenComesBackWithoutAsking() throws Exception {
        namedUserWithoutTags("ivy@example.com", "secret9");
        assertTrue(phone.signIn("ivy@example.com", "secret9") instanceof MainActivity);
        // the ask for tags may lie under another popup (the app-sharing contest)
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.layout_require_tag_accept) != null) phone.tap(d.findViewById(R.id.layout_require_tag_accept));
        }
        Activity tags = phone.settle();
        assertTrue(tags instanceof UpdateTagAfterLoginActivity);

        phone.tap(R.id.tvApplySelectedTag);
        assertTrue("a required group is still empty", phone.current() instanceof UpdateTagAfterLoginActivity);
        phone.tap(chip(tags.getWindow().getDecorView(), "Volunteer"));
        assertTrue(phone.tap(R.id.tvApplySelectedTag) instanceof MainActivity);
        assertFalse(Dependencies.getServerAPI().getUser(null).toBlocking().first().required_fill_tag);
    }
}
