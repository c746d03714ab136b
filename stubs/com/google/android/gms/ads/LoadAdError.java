// Stand-in for the AdMob ad service: a failed load (a banner load without a network).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
