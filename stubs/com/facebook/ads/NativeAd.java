// Stand-in for the Audience Network ad service: a native ad that loads at once, reported on the calling thread's looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd extends NativeAdBase {
    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.myLooper()).post(() -> {
            if (adListener != null)
                adListener.onAdLoaded(this);
        });
    }

    public void registerViewForInteraction(View view, ImageView mediaView) {
    }
}
