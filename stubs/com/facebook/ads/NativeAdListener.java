// Stand-in for the Audience Network ad service: the outcome of a native ad load.
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(Ad ad);
    void onError(Ad ad, AdError adError);
}
