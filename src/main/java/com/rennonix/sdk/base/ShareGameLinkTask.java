package com.rennonix.sdk.base;

/**
 * Reads m_MainSDK at run time. A null SDK or any error is only printed.
 */
final class ShareGameLinkTask implements Runnable {
    final String urlStr;
    final boolean useUI;

    ShareGameLinkTask(String urlStr, boolean useUI) {
        this.urlStr = urlStr;
        this.useUI = useUI;
    }

    @Override
    public void run() {
        try {
            YiUSDKHelper.m_MainSDK.doShareGameLink(urlStr, useUI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
