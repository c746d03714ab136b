/*
 * Drives the native-ad cache by hand: each handleMessage call acts as one tick, and idle() runs
 * the work a load queued, so the tests can check between ticks which position is loaded or still
 * in flight. The first test follows two ticks to positions 0 and 1; the second holds a load open
 * and then fails it through onError.
 */
package com.rennonix.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.javascript.GameHost.idle;

import android.os.Message;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsCacheTest {

    @Test
    public void eachTickLoadsOnePositionWithTheAdsTexts() {
        AppActivity activity = GameHost.launch().get();
        NativeAdsCacheManager cache = NativeAdsCacheManager.Instance();
        cache.Init(activity, null);

        // One tick; the load only finishes once idle() runs what it queued.
        cache.handleMessage(new Message());
        idle();
        assertTrue(cache.IsNativeAdsAvailable(0));
        assertFalse(cache.IsNativeAdsAvailable(1));
        YiUNativeAds ads = cache.GetNativeAdsCacheData(0);
        assertEquals("Advertiser", ads.GetTitle());
        assertEquals("Ad body", ads.GetBody());

        cache.handleMessage(new Message());
        idle();
        assertTrue(cache.IsNativeAdsAvailable(1));
        // The second tick fills position 1 and leaves the ads of position 0 as they were.
        assertEquals(ads, cache.GetNativeAdsCacheData(0));
    }

    @Test
    public void anErrorFreesTheLoadSlotForTheNextTick() {
        NativeAdsCacheManager cache = new NativeAdsCacheManager();
        cache.Init(GameHost.launch().get(), null);

        cache.handleMessage(new Message());
        NativeAdsLoader failed = cache.GetAdsLoaderByAdsPos(0);
        assertNotNull(failed);
        // There is no idle() since the first tick, so the load for position 0 is still open and
        // this tick keeps the same loader.
        cache.handleMessage(new Message());
        assertEquals(failed, cache.GetAdsLoaderByAdsPos(0));

        cache.onError(failed, "no fill");
        assertNull(cache.GetAdsLoaderByAdsPos(0));
        cache.handleMessage(new Message());
        assertNotSame(failed, cache.GetAdsLoaderByAdsPos(0));
        assertNotNull(cache.GetAdsLoaderByAdsPos(0));
    }
}
