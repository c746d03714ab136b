package com.rennonix.sdk.base;

/**
 * Uses m_MainSDK as of run time. Failures, including a null SDK, are only printed.
 */
final class ShowMediumTask implements Runnable {

    final boolean show;

    ShowMediumTask(boolean show) {
        this.show = show;
    }

    @Override
    public void run() {
        try {
            YiUSDKHelper.m_MainSDK.doShowMedium(show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
