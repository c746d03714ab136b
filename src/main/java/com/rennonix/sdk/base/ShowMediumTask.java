package com.rennonix.sdk.base;

/**
 * Uses m_BdSDK as of run time. Failures, including a null SDK, are only printed.
 */
final class ShowMediumTask implements Runnable {

    final boolean show;

    ShowMediumTask(boolean show) {
        this.show = show;
    }

    @Override
    public void run() {
        try {
            YiUSDKHelper.m_BdSDK.doShowMedium(show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
