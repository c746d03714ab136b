/*
 * Checks two store rules through YiUSDKHelper against the stub billing store. A debug clear
 * reports an owned permanent item to the pay-recovery callback again and consumes it. An init
 * query sent while another is pending gets no answer.
 */
package com.rennonix.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.javascript.GameHost.callback;
import static org.cocos2dx.javascript.GameHost.idle;
import static org.cocos2dx.javascript.GameHost.scripts;

import com.android.billingclient.api.BillingClient;
import com.rennonix.sdk.base.YiUSDKHelper;

import org.cocos2dx.javascript.GameHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs in a JVM of its own: debug clear and a pending init query stay set for the rest of it. */
@RunWith(RobolectricTestRunner.class)
public class StoreRestoreRulesTest {

    @Before
    public void openStore() {
        BillingClient.reset();
        BillingClient.addProduct(BillingClient.SkuType.INAPP, "rescue.prod.001", "$0.99");
        GameHost.start();
        YiUSDKHelper.SDK_SetStoreItemPriceCallback(21);
        YiUSDKHelper.SDK_SetPayRecoveryCallback(22);
    }

    @Test
    public void debugClearRestoresAgainAndConsumesAnAcknowledgedPermanentItem() {
        YiUSDKHelper.SDK_AddPermanentItemId("rescue.prod.001");
        BillingClient.markPaid("rescue.prod.001");
        YiUSDKHelper.SDK_DoPay("rescue.prod.001", 23);

        YiUSDKHelper.SDK_DoDebugClearAllItems();
        // Callback scripts are evaluated only when the main looper's queue is run.
        idle();

        assertTrue(scripts().contains(callback("22,'3,rescue.prod.001',''")));
        assertTrue(BillingClientManager.queryPurchases(BillingClient.SkuType.INAPP).isEmpty());
    }

    @Test
    public void secondInitQueryIsRefusedWhileTheFirstIsPending() {
        YiUSDKHelper.SDK_DoInitQuery(24);
        YiUSDKHelper.SDK_DoInitQuery(25);
        idle();

        // The catalog holds one product, so each answered init query gives one price callback on
        // 21; two answered queries would give two.
        assertEquals(1, scripts().stream().filter(s -> s.startsWith("window._BASE.CallbackEntry(21,")).count());
    }
}
