// Stand-in for the AdMob ad service: a failed load (this stand-in never fails, so none is made).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
