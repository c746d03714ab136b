/*
 * Loads one Facebook Audience Network NativeAd per loadAds call and turns it into a YiUNativeAds
 * wrapper for the listener. loadAds builds the ad with the first placement ID, attaches a listener
 * and starts loading; success passes the wrapper from CreateAdsWrapper to
 * m_AdsLoadListener.onAdLoaded, and failure passes this loader and the error message to onError.
 * The wrapper carries this loader, so the cache manager can drop it from its in-flight list.
 */
package com.rennonix.sdk.impl;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

public class NativeAdsLoaderFacebook extends  NativeAdsLoader {
    /**
     * Replaced on each loadAds call; the success callback wraps this field rather than its Ad
     * argument.
     */
    private NativeAd m_nativeAd = null;

    private String[] m_facebookAdUnitID = {
            "YOUR_FACEBOOK_PLACEMENT_ID",
    };

    @Override
    public void onDestroy() {
    }

    /**
     * All three image flags start true; slots 0 (icon) and 2 (cover) get a name and a
     * DownloadImageTask only for a non-null, non-empty URL, and slot 1 gets no download here.
     */
    private YiUNativeAds CreateAdsWrapper(NativeAd nativeAd, int nPos) {
        YiUNativeAds curAds = new YiUNativeAds();

        // Type 2 matches the cache manager's Facebook loader type and its error column 1.
        curAds.SetType(2);

        curAds.SetPos(nPos);
        curAds.SetAdsLoader(this);
        curAds.SetNetwork("facebook");
        curAds.SetTitle(nativeAd.getAdvertiserName());
        curAds.SetBody(nativeAd.getAdBodyText());
        curAds.SetCallToAction(nativeAd.getAdCallToAction());
        curAds.SetSocial(nativeAd.getAdSocialContext());

        NativeAdBase.Image adIcon = nativeAd.getAdIcon();
        nativeAd.getAdChoicesIcon();
        NativeAdBase.Image adCoverImage = nativeAd.getAdCoverImage();

        curAds.SetImgLoadOk(0, true);
        curAds.SetImgLoadOk(1, true);
        curAds.SetImgLoadOk(2, true);

        if (adIcon != null && adIcon.getUrl() != null && !adIcon.getUrl().equals("")) {
            curAds.SetLoadImgName(0, adIcon.getUrl());
            new DownloadImageTask(this, curAds, 0).execute(adIcon.getUrl());
        }

        if (adCoverImage != null && adCoverImage.getUrl() != null && !adCoverImage.getUrl().equals("")) {
            curAds.SetLoadImgName(2, adCoverImage.getUrl());
            new DownloadImageTask(this, curAds, 2).execute(adCoverImage.getUrl());
        }

        return curAds;
    }

    @Override
    public void registerView(View view, final int[] clickableIds) {

    }

    @Override
    public void doClick(View view) {

    }

    @Override
    public void loadAds(final int nPos) {
        m_nativeAd = new NativeAd(m_Activity, m_facebookAdUnitID[0]);
        m_nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                m_AdsLoadListener.onAdLoaded(CreateAdsWrapper(m_nativeAd, nPos));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                m_AdsLoadListener.onError(NativeAdsLoaderFacebook.this, adError.getErrorMessage());
            }
        });
        // Loading is asynchronous; the result arrives later through the listener set above.
        m_nativeAd.loadAd();
    }
}
