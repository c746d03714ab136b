/*
 * Robolectric tests for YiUSDKHelper's ad paths with the IronSource ads and the app-open loader.
 * Each checks the readiness queries, the scripts sent to the listener ids, the Firebase log, or
 * the visibility of the ad views AppActivity adds.
 */
package com.rennonix.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.javascript.GameHost.callback;
import static org.cocos2dx.javascript.GameHost.idle;
import static org.cocos2dx.javascript.GameHost.logs;
import static org.cocos2dx.javascript.GameHost.scripts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.rennonix.sdk.base.YiUSDKHelper;
import com.wk.cqds.meta.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The medium view is the parent of native_container, the layout AppActivity inflates and adds
     * hidden.
     */
    private static View mediumView(AppActivity activity) {
        return (View) activity.findViewById(R.id.native_container).getParent();
    }

    @Test
    public void rewardedVideoAnswersOneAfterCloseAndLogsTheShow() throws Exception {
        GameHost.start();

        // The reward answer 3,1 must not be sent at once but must arrive within 800 ms, with an
        // ads_showed event logged.
        YiUSDKHelper.SDK_ShowVideo(3);
        assertFalse(scripts().contains(callback("3,1")));
        GameHost.await(800);

        assertTrue(scripts().contains(callback("3,1")));
        assertTrue(logs("FirebaseAnalytics").stream().anyMatch(l -> l.startsWith("ads_showed")));
    }

    @Test
    public void interstitialAnswersZeroOnCloseAndIsReloaded() {
        GameHost.start();
        assertTrue(YiUSDKHelper.SDK_IsInterAdsReady());

        // Closing the interstitial answers "0" to id 4, and a new one must be ready again.
        YiUSDKHelper.SDK_ShowInterstitialAd(4);
        idle();

        assertTrue(scripts().contains(callback("4,\"0\"")));
        assertTrue(YiUSDKHelper.SDK_IsInterAdsReady());
    }

    @Test
    public void mediumBannerLoadsOnTheTimerAndAfterAFailureOnEveryThirdTickThenShowsAndHides() throws Exception {
        AppActivity activity = GameHost.start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the medium ad must stay unloaded through 5.5 s; once the network
        // returns it must load within 30 s.
        connectivity.setActiveNetworkInfo(null);
        assertFalse(YiUSDKHelper.SDK_IsMediumLoaded());

        GameHost.await(5500);
        assertFalse(YiUSDKHelper.SDK_IsMediumLoaded());
        connectivity.setActiveNetworkInfo(network);
        GameHost.await(30000);
        assertTrue(YiUSDKHelper.SDK_IsMediumLoaded());

        // Showing and hiding only switch the medium view between VISIBLE and INVISIBLE.
        YiUSDKHelper.SDK_ShowMedium(true);
        assertEquals(View.VISIBLE, mediumView(activity).getVisibility());
        YiUSDKHelper.SDK_ShowMedium(false);
        assertEquals(View.INVISIBLE, mediumView(activity).getVisibility());
    }

    @Test
    public void bottomBannerIsMadeOnFirstShowThenHiddenAndDestroyedWithTheAdTimer() throws Exception {
        ActivityController<AppActivity> controller = GameHost.launch();
        YiUSDKHelper.SDK_Init("IronSource", 1);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The second child of the content view is taken as the bottom banner frame that
        // AppActivity adds.
        ViewGroup bannerView = (ViewGroup) content.getChildAt(1);

        // The first show puts a loaded IronSourceBannerLayout into the frame and makes the frame
        // visible.
        YiUSDKHelper.SDK_ShowBanner(true);
        IronSourceBannerLayout banner = (IronSourceBannerLayout) bannerView.getChildAt(0);
        assertTrue(banner.isLoaded());
        assertEquals(View.VISIBLE, bannerView.getVisibility());

        // Hiding keeps the banner as the frame's one child and only makes the frame invisible.
        YiUSDKHelper.SDK_ShowBanner(false);
        assertEquals(View.INVISIBLE, bannerView.getVisibility());
        assertEquals(1, bannerView.getChildCount());

        // Destroying the activity must unload the banner. The medium ad must also still be
        // unloaded 5.5 s later, so the ad timer no longer loads after destroy.
        controller.pause().stop().destroy();
        assertFalse(banner.isLoaded());
        GameHost.await(5500);
        assertFalse(YiUSDKHelper.SDK_IsMediumLoaded());
    }

    @Test
    public void nativeViewShowsAndHidesAndNoNetworkTurnsShowIntoHide() {
        AppActivity activity = GameHost.start();

        // Showing at 0,0 with size 300 by 250 must answer 1 to id 6 and make the medium view
        // visible.
        YiUSDKHelper.SDK_ShowNativeAd(true, 0, 0, 300, 250, 6);
        idle();
        assertEquals(callback("6,1"), scripts().get(scripts().size() - 1));
        assertEquals(View.VISIBLE, mediumView(activity).getVisibility());

        YiUSDKHelper.SDK_ShowNativeAd(false, 0, 0, 300, 250, 6);
        idle();
        assertEquals(callback("6,0"), scripts().get(scripts().size() - 1));
        assertEquals(View.INVISIBLE, mediumView(activity).getVisibility());

        // Without a network a show request answers 0, the same as a hide.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        YiUSDKHelper.SDK_ShowNativeAd(true, 0, 0, 300, 250, 6);
        idle();
        assertEquals(callback("6,0"), scripts().get(scripts().size() - 1));
    }

    @Test
    public void appOpenAdIsReadyAfterFetchAndShownOnRequestOrAsSoonAsLoaded() {
        GameHost.start();
        YiUAdmobSplashLoader loader = YiUAdmobSplashLoader.GetInstance();

        // A fetched app-open ad stays ready until SDK_OpenAppAd(true) shows it.
        loader.FetchOpenAd();
        assertTrue(YiUSDKHelper.SDK_IsOpenAppAdsReady());
        YiUSDKHelper.SDK_OpenAppAd(true);
        assertFalse(YiUSDKHelper.SDK_IsOpenAppAdsReady());

        // With SDK_SetShowOpenAd(true) the ad is shown as soon as it loads, so it is not left
        // ready.
        YiUSDKHelper.SDK_SetShowOpenAd(true);
        loader.FetchOpenAd();
        assertFalse(YiUSDKHelper.SDK_IsOpenAppAdsReady());
    }
}
