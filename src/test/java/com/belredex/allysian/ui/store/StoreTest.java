package com.belredex.allysian.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.inapp_purchase.InAppPurchaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The store: the white-label's web page from the side menu, and the in-app purchase screen (billing never pays). */
@RunWith(AppTestRunner.class)
public class StoreTest {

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
    public void theStoreMenuItemOpensItsPageInTheAppsWebView() {
        phone.backend.addNavigationItem(false, "Store", "internal_url", phone.backend.url() + "store");
        phone.signIn("ann@example.com", "secret1");
        SkylabWebViewActivity store = (SkylabWebViewActivity) phone.menu("Store");
        WebView web = store.findViewById(R.id.webViewStore);
        assertEquals(phone.backend.url() + "store", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPurchaseIsNeverMadeAndTheUserStaysOnTheFreePlan() {
        InAppPurchaseActivity screen = (InAppPurchaseActivity) phone.start(new Intent(phone.app, InAppPurchaseActivity.class));
        phone.tap(R.id.upgrade_button);
        assertEquals(phone.app.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.upgrade_button).getVisibility() == View.VISIBLE);
        assertTrue(!screen.findViewById(R.id.free_or_premium).isSelected());
    }
}
