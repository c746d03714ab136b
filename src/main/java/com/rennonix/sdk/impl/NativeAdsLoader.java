/*
 * Base for a native ad loader bound to one activity, ad type and cache position. Subclasses load
 * the ad, bind its view and forward clicks, and tell the listener when an ad loads, is seen, is
 * clicked or fails.
 */
package com.rennonix.sdk.impl;

import android.app.Activity;
import android.view.View;

/**
 * Loads one native ad for one cache position and reports it to its listener.
 */
public abstract class NativeAdsLoader {

    /**
     * onError gets the loader rather than a YiUNativeAds, so a failure can still be tied to a type
     * and position through GetType and GetPos.
     */
    public interface AdsLoadListener {
        void onAdLoaded(YiUNativeAds adsWrapper);
        void onLoggingImpression(YiUNativeAds adsWrapper);
        void onAdClicked(YiUNativeAds adsWrapper);
        void onError(NativeAdsLoader loader, String sErrorCode);
    }

    protected Activity m_Activity = null;
    protected AdsLoadListener m_AdsLoadListener = null;
    private int m_nType = 0;
    private int m_nPos = 0;

    public void Init(Activity activity, int nType, int nPos) {
        m_Activity = activity;
        m_nType = nType;
        m_nPos = nPos;
    }

    public int GetType() {
        return m_nType;
    }

    public int GetPos() {
        return m_nPos;
    }

    public void setAdsLoadListener(AdsLoadListener listener) {
        m_AdsLoadListener = listener;
    }

    public abstract void loadAds(int nPos);
    public abstract void registerView(View view, final int[] clickableIds);
    public abstract void doClick(View view);
    public abstract void onDestroy();
}
