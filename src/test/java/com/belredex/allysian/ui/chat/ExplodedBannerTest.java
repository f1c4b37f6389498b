package com.belredex.allysian.ui.chat;

import static com.belredex.allysian.chat.ChatSteps.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The banner that tells that someone exploded a chat room (v1) one is in. */
@RunWith(AppTestRunner.class)
public class ExplodedBannerTest {

    private Phone phone;

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void aRoomExplodedByItsOwnerIsToldOverTheOpenTab() throws Exception {
        phone = new Phone();
        MainActivity main = (MainActivity) phone.signIn("ann@example.com", "secret1");
        Api bob = new Api(phone.backend, "bob@example.com", "secret2");
        String room = bob.groupRoom("Bob's crew", new Api(phone.backend, "ann@example.com", "secret1").userId);
        phone.settle();
        bob.send("POST", "api/users/" + bob.userId + "/rooms/" + room + "/explode", null);
        phone.settle();
        View banner = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.chatExploded);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Bob Stone", text(banner, R.id.notification_chat_title));
        assertEquals(main.getString(R.string.exploded_a_chat_thread), text(banner, R.id.notification_chat_content));
    }
}
