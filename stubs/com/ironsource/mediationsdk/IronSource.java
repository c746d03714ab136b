// Stand-in for the IronSource ad service: a blank ad is always in stock once init named its unit; listeners are called at once.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.EnumSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    private static final Set<AD_UNIT> units = EnumSet.noneOf(AD_UNIT.class);
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady = false;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        for (AD_UNIT unit : adUnits)
            units.add(unit);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * True once init named the unit, with no load, unlike IronSource, which reports availability
     * through the listener.
     */
    public static boolean isRewardedVideoAvailable() {
        return units.contains(AD_UNIT.REWARDED_VIDEO);
    }

    /**
     * The whole open-to-close sequence runs synchronously, with no video shown.
     */
    public static void showRewardedVideo() {
        if (!isRewardedVideoAvailable() || rewardedVideoListener == null)
            return;
        Placement placement = new Placement();
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(placement);
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    /**
     * Ready at once, unlike the asynchronous real load; without an init for the unit it returns
     * with no failure callback.
     */
    public static void loadInterstitial() {
        if (!units.contains(AD_UNIT.INTERSTITIAL))
            return;
        interstitialReady = true;
        if (interstitialListener != null)
            interstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /** Ready is cleared before onInterstitialAdClosed, so a load from that callback holds. */
    public static void showInterstitial() {
        if (!interstitialReady)
            return;
        interstitialReady = false;
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
            interstitialListener.onInterstitialAdClosed();
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        banner.loaded = true;
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.loaded = false;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
