/*
 * Keeps at most one cached native ad for each of positions 0 and 1, and reloads missing or stale
 * ones on a timer. Init schedules a TimerTask that posts an empty Message to this Handler after 15
 * s and then every 4 s. handleMessage checks each position's cache entry and may start at most one
 * loader per tick, keeping it in m_NativeAdsLoader while it loads. Loaders report back through
 * AdsLoadListener: onAdLoaded drops the loader and replaces that position's cached ad, while
 * onError drops it and bumps a per-position, per-platform error count. Init must run before ticks
 * can load anything, since m_Activity stays null until then.
 */
package com.rennonix.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.rennonix.sdk.base.IYiUSDKCallback;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class NativeAdsCacheManager  extends Handler implements NativeAdsLoader.AdsLoadListener {
    /**
     * Lazily creates the shared instance on first call and returns it afterwards; as a Handler
     * built with no Looper argument, it binds to the creating thread's Looper, so handleMessage
     * runs on that thread.
     */
    public static NativeAdsCacheManager Instance() {
        if (_instance == null)
            _instance = new NativeAdsCacheManager();

        return _instance;
    }

    private static NativeAdsCacheManager _instance;

    private Context m_Context = null;
    private Activity m_Activity = null;
    private IYiUSDKCallback m_SdkCallback = null;
    /**
     * Destroy cancels this timer and sets the field to null, so Init can only schedule checks
     * before Destroy.
     */
    private Timer m_CheckTimer = new Timer();
    private TimerTask m_TimerTask;

    //error counts per ads position and platform.
    private int[][] m_ErrorTimes = {
            { 0, 0, 0 },
            { 0, 0, 0 },
            { 0, 0, 0 },
            { 0, 0, 0 },
            { 0, 0, 0 },
            { 0, 0, 0 },
            { 0, 0, 0 },
            { 0, 0, 0 },
    };

    private Random m_random = new Random();

    /**
     * Holds at most one ad per position, because onAdLoaded removes any existing entry for the
     * same position before adding.
     */
    private Vector<YiUNativeAds> m_NativeAdsCaches = new Vector<YiUNativeAds>();	//for get ads.

    /**
     * A loader is added here only after loadAds returns without throwing, and is removed again in
     * onAdLoaded or onError.
     */
    private Vector<NativeAdsLoader> m_NativeAdsLoader = new Vector<NativeAdsLoader>();	//now loading adsloader.

    public void Init(Activity activity, IYiUSDKCallback sdkCallback)
    {
        m_random.setSeed(System.currentTimeMillis());
        m_Activity = activity;
        m_Context = activity;
        m_SdkCallback = sdkCallback;

        // The task runs on the Timer's background thread, so it only posts an empty Message; the
        // actual check runs in handleMessage on the Handler's thread.
        m_TimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                NativeAdsCacheManager.this.sendMessage(message);
            }
        };

        //start the first check 15 seconds later, then every 4 seconds.
        m_CheckTimer.schedule(m_TimerTask, 15 * 1000, 4000);
    }

    public void Start()
    {
    }

    public void Destroy()
    {
        if (m_CheckTimer != null)
            m_CheckTimer.cancel();

        m_CheckTimer = null;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);

        // Only positions 0 and 1 are checked, although the error table has rows for positions 0 to
        // 7.
        for (int pos = 0; pos < 2; pos++) {

            boolean bNeedRefresh = false;

            YiUNativeAds curAds = GetNativeAdsCacheData(pos);
            if (curAds ==null)
                bNeedRefresh = true;

            else
            {
                long nNow = System.currentTimeMillis();

                // A flagged ad is replaced once it is over 8000 ms old; for example, flagged and
                // loaded at t=0, it is reloaded on the first tick after t=8000.
                if (curAds.NeedRefreshed()) {
                    if (nNow - curAds.GetUpdateOkTime() > 8000)
                        bNeedRefresh = true;
                }

                if (nNow - curAds.GetUpdateOkTime() > 2000000) {
                    //if older than 2000 sec we need refresh ads again.
                    bNeedRefresh = true;
                }
            }

            if (bNeedRefresh)
            {
                //Load new ads.
                if (m_NativeAdsLoader.size() == 0)
                {
                    if (GetAdsLoaderByAdsPos(pos) == null) {
                        //start a new load.
                        int nAdsType = GetOptimizedAdsLoaderType(pos);
                        NativeAdsLoader curLoader = CreateAdsLoaderByType(nAdsType, pos);
                        if (curLoader != null) {
                            curLoader.setAdsLoadListener(this);
                            // With no Activity, meaning Init was never called, nothing is loaded
                            // and the loop moves to the next position.
                            if (m_Activity != null) {
                                try {
                                    curLoader.loadAds(pos);
                                    // If loadAds throws, the loader is never tracked and the
                                    // failure is counted in the catch block below instead of
                                    // through onError.
                                    m_NativeAdsLoader.add(curLoader);
                                }
                                catch (Exception e) {
                                    e.printStackTrace();

                                    // Loader types 1 to 3 map to columns 0 to 2; the Facebook type
                                    // 2 counts in column 1.
                                    int nPlatFormIndex = nAdsType - 1;
                                    if (nPlatFormIndex >= 0 && nPlatFormIndex <= 2) {
                                        m_ErrorTimes[pos][nPlatFormIndex]++;
                                    }
                                }

                                // Returning after one attempt, whether it succeeded or threw,
                                // means position 1 waits for a later tick whenever position 0
                                // needed a load.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Always returns 2, so every load uses the Facebook loader whatever the position.
     */
    public int GetOptimizedAdsLoaderType(int pos) {
        return 2;
    }

    /**
     * True whenever any entry exists for pos, regardless of its age or refresh flag.
     */
    public boolean IsNativeAdsAvailable(int pos)
    {
        YiUNativeAds curAds = GetNativeAdsCacheData(pos);

        if (curAds != null)
            return true;

        return false;
    }

    public NativeAdsLoader CreateAdsLoaderByType(int nAdsType, int pos)
    {
        NativeAdsLoader curLoader = null;

        // Type 2 (Facebook), which GetOptimizedAdsLoaderType gives, is the only loader; any other
        // type returns null and no load starts.
        switch (nAdsType) {
            case 2:
                curLoader = new NativeAdsLoaderFacebook();
                break;

            default:
                break;
        }

        if (curLoader != null)
            curLoader.Init(m_Activity, nAdsType, pos);

        return curLoader;
    }

    /**
     * Returns the first in-flight loader of the given type, or null if none matches.
     */
    public NativeAdsLoader GetAdsLoaderByType(final int nAdsType) {
        if (m_NativeAdsLoader != null) {
            for (int i = 0; i < m_NativeAdsLoader.size(); i++) {
                NativeAdsLoader curLoader = m_NativeAdsLoader.elementAt(i);

                if (curLoader != null && curLoader.GetType() == nAdsType) {
                    return curLoader;
                }
            }
        }

        return null;
    }

    public NativeAdsLoader GetAdsLoaderByAdsPos(final int pos) {
        if (m_NativeAdsLoader != null) {
            for (int i = 0; i < m_NativeAdsLoader.size(); i++) {
                NativeAdsLoader curLoader = m_NativeAdsLoader.elementAt(i);

                if (curLoader != null && curLoader.GetPos() == pos) {
                    return curLoader;
                }
            }
        }

        return null;
    }

    /**
     * Linear scan of the cache; returns the first entry for pos, or null.
     */
    public YiUNativeAds GetNativeAdsCacheData(final int pos) {
        if (m_NativeAdsCaches != null) {
            for (int i = 0; i < m_NativeAdsCaches.size(); i++) {
                YiUNativeAds curAds = m_NativeAdsCaches.elementAt(i);

                if (curAds !=null && curAds.GetPos() == pos) {
                    return curAds;
                }
            }
        }

        return null;
    }

    @Override
    public void onAdLoaded(final YiUNativeAds adsWrapper) {
        // Removing the finished loader frees the single load slot, so the next tick may start
        // another load.
        if (adsWrapper != null) {
            NativeAdsLoader curLoader = adsWrapper.GetAdsLoader();
            if (curLoader != null) {
                m_NativeAdsLoader.remove(curLoader);
            }
        }

        //try to find the caches data, if have replace with new one.
        YiUNativeAds oldAds = GetNativeAdsCacheData(adsWrapper.GetPos());
        // Remove-then-add keeps one entry per position; the new ad is appended at the end of the
        // vector.
        if (oldAds == null) {
            //add to cache.
            m_NativeAdsCaches.add(adsWrapper);
        }
        else {            //remove from cache.
            m_NativeAdsCaches.remove(oldAds);
            //then add to cache.
            m_NativeAdsCaches.add(adsWrapper);
        }
    }

    @Override
    public void onLoggingImpression(final YiUNativeAds adsWrapper) {
    }

    @Override
    public void onAdClicked(final YiUNativeAds adsWrapper) {
    }

    @Override
    public void onError(NativeAdsLoader loader, String sErrorCode) {
        // The bounds check keeps the index inside the 8 by 3 table; for example, a type 2 loader
        // at position 0 increments m_ErrorTimes[0][1], and position 8 or type 4 is ignored.
        if (loader != null) {
            m_NativeAdsLoader.remove(loader);

            int nPlatFormIndex = loader.GetType() - 1;
            int nCurPos = loader.GetPos();
            if (nCurPos >= 0 && nCurPos <= 7 && nPlatFormIndex >= 0 && nPlatFormIndex <= 2) {
                m_ErrorTimes[nCurPos][nPlatFormIndex]++;
            }
        }
    }
}
