// Stand-in for the AdMob ad service: an ad error.
package com.google.android.gms.ads;

public class AdError {
}
