package com.welneria.app.gsv2.ui.newStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.SkuDetails;
import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.domain.features.billing.models.local.PurchaseMode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.billing.BillingClientStandIn;
import app.onboarding.nav.ScreenType;

/** The store job: the store tab loads its shelves; a purchase is registered at the server only when paid. */
@RunWith(RobolectricTestRunner.class)
public class StorePurchaseTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
        BillingClientStandIn.setSkuDetailsForTest(Collections.singletonList(new SkuDetails(
                "{\"productId\":\"keys_5\",\"type\":\"inapp\",\"price\":\"$1.99\",\"price_amount_micros\":1990000,"
                        + "\"price_currency_code\":\"USD\",\"title\":\"5 keys\",\"description\":\"Unlock premium challenges\"}")));
    }

    private MainActivity openStore() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.setPhotoSelected(ScreenType.STORE_SCREEN, true);
        AppRunner.idle(1500);
        return main;
    }

    @Test
    public void paidPurchaseIsRegisteredAtTheServer() throws Exception {
        int shelves = AppRunner.server.calls("get_shelves").size();
        MainActivity main = openStore();
        assertTrue(AppRunner.server.calls("get_shelves").size() > shelves);
        int before = AppRunner.server.calls("register_payment").size();
        BillingClientStandIn.payNextPurchaseForTest("keys_5");
        main.billingViewModel.purchase(main, "keys_5", PurchaseMode.NEW_STORE, null, null);
        AppRunner.idle(3000);
        assertEquals(before + 1, AppRunner.server.calls("register_payment").size());
        assertTrue(AppRunner.server.calls("register_payment").get(before).toString().contains("keys_5"));
    }

    @Test
    public void unpaidPurchaseRegistersNothing() throws Exception {
        MainActivity main = openStore();
        int before = AppRunner.server.calls("register_payment").size();
        main.billingViewModel.purchase(main, "keys_5", PurchaseMode.NEW_STORE, null, null);
        AppRunner.idle(3000);
        assertEquals(before, AppRunner.server.calls("register_payment").size());
    }
}
