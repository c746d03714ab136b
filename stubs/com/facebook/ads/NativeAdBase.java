// Stand-in for the Audience Network ad service: a native ad with placeholder texts and no images.
package com.facebook.ads;

import android.view.View;

public abstract class NativeAdBase implements Ad {
    public enum NativeComponentTag {
        AD_ICON;

        public static void tagView(View view, NativeComponentTag tag) {
            view.setTag(tag);
        }
    }

    /** None is made: this stand-in's ads have no images. */
    public static class Image {
        private Image() {
        }

        public String getUrl() {
            return "";
        }
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdBodyText() {
        return "Ad body";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdSocialContext() {
        return "Social context";
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdChoicesIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public void unregisterView() {
    }
}
