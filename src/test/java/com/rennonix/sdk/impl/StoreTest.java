/*
 * Runs store calls through YiUSDKHelper against the stub billing store, which sells two in-app
 * products and one subscription, with rescue.prod.002 registered as permanent during setup. Each
 * test marks as paid what the store should take, then checks the callback scripts the bridge
 * evaluated and what the store still owns. Price callbacks go to 11 and pay-recovery reports to
 * 12.
 */
package com.rennonix.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.javascript.GameHost.callback;
import static org.cocos2dx.javascript.GameHost.idle;
import static org.cocos2dx.javascript.GameHost.scripts;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.rennonix.sdk.base.YiUSDKHelper;

import org.cocos2dx.javascript.GameHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void openStore() {
        BillingClient.reset();
        BillingClient.addProduct(BillingClient.SkuType.INAPP, "rescue.prod.001", "$0.99");
        BillingClient.addProduct(BillingClient.SkuType.INAPP, "rescue.prod.002", "$4.99");
        BillingClient.addProduct(BillingClient.SkuType.SUBS, "rescue.prod.006", "$2.99");
        GameHost.start();
        YiUSDKHelper.SDK_SetStoreItemPriceCallback(11);
        YiUSDKHelper.SDK_SetPayRecoveryCallback(12);
        YiUSDKHelper.SDK_AddPermanentItemId("rescue.prod.002");
    }

    /**
     * Runs the queued main-looper work first, so the newest script is the answer to the call just
     * made.
     */
    private static String last() {
        idle();
        return scripts().get(scripts().size() - 1);
    }

    @Test
    public void initQueryGivesPricesAndRestoresOwnedPermanentItems() {
        BillingClient.markPaid("rescue.prod.002");
        // Bought first so that the store already owns the permanent item when the init query runs.
        YiUSDKHelper.SDK_DoPay("rescue.prod.002", 13);

        YiUSDKHelper.SDK_DoInitQuery(14);
        idle();

        assertTrue(scripts().contains(callback("11,\"rescue.prod.001\",\"$0.99\"")));
        assertTrue(scripts().contains(callback("12,'3,rescue.prod.002',''")));
    }

    @Test
    public void paidConsumableIsConsumedAndReported() {
        BillingClient.markPaid("rescue.prod.001");

        YiUSDKHelper.SDK_DoPay("rescue.prod.001", 15);

        assertEquals(callback("15,'1,rescue.prod.001'"), last());
        assertTrue(BillingClientManager.queryPurchases(BillingClient.SkuType.INAPP).isEmpty());
    }

    @Test
    public void unpaidStoreAnswersMinusOne() {
        YiUSDKHelper.SDK_DoPay("rescue.prod.001", 16);

        // rescue.prod.001 is not marked paid, so the stub answers USER_CANCELED and the call is
        // answered with '-1,'.
        assertEquals(callback("16,'-1,'"), last());
    }

    @Test
    public void permanentItemIsAcknowledgedAndSubscriptionGoesToPayRecovery() {
        BillingClient.markPaid("rescue.prod.002");
        BillingClient.markPaid("rescue.prod.006");

        YiUSDKHelper.SDK_DoPay("rescue.prod.002", 17);
        assertEquals(callback("17,'1,rescue.prod.002'"), last());
        List<Purchase> owned = BillingClientManager.queryPurchases(BillingClient.SkuType.INAPP);
        assertEquals(1, owned.size());
        // The permanent item stays owned, acknowledged rather than consumed.
        assertTrue(owned.get(0).isAcknowledged());

        YiUSDKHelper.SDK_DoPay("rescue.prod.006", 18);
        // Subscription results go to the pay-recovery callback 12 rather than to 18, together with
        // the purchase token; the stub makes that token random, so it is read back from the store.
        String token = BillingClientManager.queryPurchases(BillingClient.SkuType.SUBS).get(0).getPurchaseToken();
        assertEquals(callback("12,'1,drawgame.prod.006','" + token + "'"), last());
    }
}
