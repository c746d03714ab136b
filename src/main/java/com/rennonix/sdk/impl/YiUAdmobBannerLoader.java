package com.rennonix.sdk.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Medium rectangle AdMob banner. The activity passed to the constructor is used to create the
 * view.
 */
public class YiUAdmobBannerLoader {

    private Activity m_Activity = null;
    private AdView m_BannerAdView = null;
    private boolean m_bIsBannerReady = false;
    private int nErrorTimes = 0;


    private String m_AdUnit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    //创建对象的时候必须传递一个actvity对象引用
    YiUAdmobBannerLoader(Activity activity) {
        m_Activity = activity;
    }

    /**
     * Adds the view to layout but leaves it invisible; only ShowAd(true) reveals it.
     */
    public void initBanner(FrameLayout layout) {
        m_BannerAdView = new AdView(m_Activity);
        m_BannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        m_BannerAdView.setAdUnitId(m_AdUnit);
        m_BannerAdView.setVisibility(View.VISIBLE);

        m_BannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Failures are never reset, so after the 4th one LoadAd stops sending requests
                // for this instance.
                m_bIsBannerReady = false;
                nErrorTimes++;
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLoaded() {
                // Ready is set only by a successful load and cleared by a later failed one.
                m_bIsBannerReady = true;
                m_BannerAdView.forceLayout();
                m_BannerAdView.bringToFront();
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });

        //创建适合包裹内容的FrameLayout布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //将广告视图添加到FrameLayout容器中，布局参数是必须的（前面创建的）
        layout.addView(m_BannerAdView, params);

        // Bringing it to the front before hiding keeps it above its siblings in the layout.
        m_BannerAdView.bringToFront();
        m_BannerAdView.setVisibility(View.INVISIBLE);
    }

    public View GetView() {
        return m_BannerAdView;
    }

    public boolean IsReady() {
        return m_bIsBannerReady;
    }

    /**
     * Does nothing before initBanner, since the view is still null.
     */
    public void LoadAd() {
        if (nErrorTimes >= 4)
            return;

        AdRequest adRequest = new AdRequest.Builder().build();

        if (m_BannerAdView != null)
            m_BannerAdView.loadAd(adRequest);
    }

    public void ShowAd(boolean bShow) {
        if(m_BannerAdView == null)
            return;

        if (bShow) {
            // Raise it again so views added after initBanner do not cover it.
            m_BannerAdView.bringToFront();
            m_BannerAdView.setVisibility(View.VISIBLE);
        }
        else
            m_BannerAdView.setVisibility(View.INVISIBLE);
    }
}
