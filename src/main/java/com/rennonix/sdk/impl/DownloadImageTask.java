package com.rennonix.sdk.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

/**
 * Fetches one image of a native ad and marks its slot loaded or failed. The loader is the one
 * that made the ad; nothing more is asked of it.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    private final YiUNativeAds m_Ads;
    private final int m_nIndex;

    public DownloadImageTask(NativeAdsLoader loader, YiUNativeAds ads, int nIndex) {
        m_Ads = ads;
        m_nIndex = nIndex;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        m_Ads.SetImgLoadOk(m_nIndex, bitmap != null);
    }
}
