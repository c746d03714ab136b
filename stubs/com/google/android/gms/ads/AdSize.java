// Stand-in for the AdMob ad service: the size asked of a banner.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
