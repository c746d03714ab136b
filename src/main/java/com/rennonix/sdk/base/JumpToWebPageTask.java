package com.rennonix.sdk.base;

/**
 * Reads m_MainSDK when run. A null SDK or any error is only printed.
 */
final class JumpToWebPageTask implements Runnable {

    final String url;

    JumpToWebPageTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            YiUSDKHelper.m_MainSDK.jumpToWebPage(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
