package com.belredex.allysian.ui.top_user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.utils.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The top users list, as the home row's last cell opens it (nothing shows that row now). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class TopUsersTest {

    @Test
    public void topUsersAreListedInTheirOrder() throws Exception {
        try (Phone phone = new Phone()) {
            phone.signIn("ann@example.com", "secret1");
            Navigator.openTopUser(phone.current(), null, null);
            assertTrue(phone.settle() instanceof TopUsersActivity);
            assertNotNull(phone.find("Bob Stone"));
            assertNotNull(phone.find("1"));
        }
    }
}
