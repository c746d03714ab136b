/*
 * Fetches, holds and shows a single AdMob app-open ad, treating it as ready only for 4 hours after
 * it loads. SetAppActivity must be called before Start, FetchOpenAd or ShowAd, because the timer
 * task, AppOpenAd.load and show all use the static activity. Start runs a 30-second timer that
 * fetches on the UI thread whenever no fresh ad is held. DoSetShow(true) makes the next successful
 * load show at once. ShowAd shows only a fresh ad while none is on screen, and the dismiss and
 * failure callbacks clear the ad so the timer fetches again.
 */
package com.rennonix.sdk.impl;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class YiUAdmobSplashLoader {
    private static YiUAdmobSplashLoader _instance;
    /**
     * Static, so it is shared across calls to ShowAd; it is set when content shows and cleared
     * when it is dismissed.
     */
    private static boolean isShowingAd = false;

    private static Activity m_Activity = null;

    private static Timer mTimer;

    public static YiUAdmobSplashLoader GetInstance()
    {
        if (_instance == null)
            _instance = new YiUAdmobSplashLoader();

        return _instance;
    }

    private AdView m_BannerAdView = null;
    private boolean m_bIsBannerReady = false;
    private int nErrorTimes = 0;
    private String m_AdUnit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public void Start() {
        mTimer = new Timer();

        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer fires on a background thread, so the readiness check and fetch are
                // posted to the activity's UI thread.
                m_Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!YiUAdmobSplashLoader.GetInstance().IsReady()) {
                            YiUAdmobSplashLoader.GetInstance().FetchOpenAd();
                        }
                    }
                });
            }
        };

        // The first run is 30 s after Start, then every 30 s; fixed-rate scheduling tries to catch
        // up on runs missed while the timer thread was delayed.
        mTimer.scheduleAtFixedRate(mTimerTask, 30 * 1000, 30 * 1000);
    }

    public static void SetAppActivity(Activity activity) {
        m_Activity = activity;
    }

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private AppOpenAd appOpenAd = null;
    private long loadTime = 0;
    private boolean _bNeedShow = false;

    public void FetchOpenAd() {

        // A held ad under 4 hours old is kept; a stale or missing one leads to a new request.
        if (IsReady())
            return;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Stamps the load time used by the 4-hour check in IsReady.
                loadTime = (new Date()).getTime();
                appOpenAd = ad;

                // A pending show request is served once and then cleared, so later loads do not
                // show on their own.
                if (_bNeedShow) {
                    ShowAd();

                    _bNeedShow = false;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        };

        AdRequest request = new AdRequest.Builder().build();

        // Loads with the application context and portrait orientation; the result arrives in
        // loadCallback.
        AppOpenAd.load(m_Activity.getApplication(), m_AdUnit, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public View GetView() {
        return m_BannerAdView;
    }

    /**
     * With numHours 4 the limit is 14,400,000 ms; an ad loaded 3 hours ago (10,800,000 ms) passes
     * and one loaded 5 hours ago fails.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean IsReady() {
        // False before any load, because appOpenAd is still null, and false again once the ad is
        // cleared by a dismiss or show failure.
        return (appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4));
    }

    public  void ShowAd() {
        // Blocks a second show while one is already on screen; the flag is cleared only on
        // dismiss.
        if (isShowingAd) {
            return;
        }

        if (!IsReady()) {
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so IsReady() returns false.
                        appOpenAd = null;
                        isShowingAd = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Dropped, so IsReady() is false and the next timer tick fetches anew.
                        appOpenAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        isShowingAd = true;
                    }
                };

        // The callback is attached before show so that the showing, dismiss and failure events
        // update the state above.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(m_Activity);
    }

    public void DoSetShow(boolean bShow) {
        _bNeedShow = bShow;
    }
}
