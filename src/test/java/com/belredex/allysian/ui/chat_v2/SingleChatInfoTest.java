package com.belredex.allysian.ui.chat_v2;

import static com.belredex.allysian.chat.ChatSteps.push;
import static com.belredex.allysian.chat.ChatSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicomkit.contact.AppContactService;
import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.chat_v2.group_info.SingleChatInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The info screen of a one-to-one chat (chat v2). The chat SDK opens it from a conversation's
 * title with the contact as CONTACT; no screen of the app starts it, so the test does.
 */
@RunWith(AppTestRunner.class)
public class SingleChatInfoTest {

    private Phone phone;

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void theContactIsBlockedUnblockedAndMutedAndTheChatCleared() throws Exception {
        phone = new Phone();
        phone.signIn("ann@example.com", "secret1");
        Api bob = new Api(phone.backend, "bob@example.com", "secret2");
        push(phone, bob, "Hello Ann", null);
        Activity info = phone.start(new Intent(phone.app, SingleChatInfoActivity.class)
                .putExtra("CONTACT", new AppContactService(phone.app).getContactById(bob.userId)));
        View screen = info.getWindow().getDecorView();
        assertEquals("Bob Stone", text(screen, R.id.tvName));
        assertEquals("Block", text(screen, R.id.tvBlock));
        Api ann = new Api(phone.backend, "ann@example.com", "secret1");
        String status = "api/users/" + ann.userId + "/friends/" + bob.userId + "/status";

        phone.tap(R.id.llBlock);
        phone.tapInDialog(R.id.btnSubscribe);
        assertEquals("Unblock", text(screen, R.id.tvBlock));
        assertTrue(ann.get(status).getAsJsonObject().get("isBlocked").getAsBoolean());
        phone.tap(R.id.llBlock);
        assertEquals("Block", text(screen, R.id.tvBlock));
        assertTrue(!ann.get(status).getAsJsonObject().get("isBlocked").getAsBoolean());

        phone.tap(R.id.swDisturb);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        phone.settle();
        assertTrue(((CompoundButton) info.findViewById(R.id.swDisturb)).isChecked());
        assertTrue(new AppContactService(phone.app).getContactById(bob.userId).isNotificationMuted());

        phone.tap(R.id.llDelete);
        phone.tapInDialog(R.id.btnSubscribe);
        assertTrue(ChatStore.get().messages(bob.userId, null).isEmpty());
    }
}
