// Stand-in for the AdMob ad service: an ad error (this stand-in never fails, so none is made).
package com.google.android.gms.ads;

public class AdError {
}
