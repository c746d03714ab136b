// Stand-in for the IronSource ad service: the view a banner shows in; blank, loaded once IronSource.loadBanner ran.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    boolean loaded = false;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public boolean isLoaded() {
        return loaded;
    }
}
