/*
 * Records one analytics event when run: passes the op and three values to
 * YiUAuxSDKUmeng.UMengRecord, then for op "charge" also logs iap_pay with sVal1 as money if
 * YiUSDKHelper.mFirebaseAnalytics is set.
 */
package com.rennonix.sdk.base;

import android.os.Bundle;

final class UMengRecordTask implements Runnable {

    final String sOp;
    final String sVal1;
    final String sVal2;
    final String sVal3;

    UMengRecordTask(String sOp, String sVal1, String sVal2, String sVal3) {
        this.sOp = sOp;
        this.sVal1 = sVal1;
        this.sVal2 = sVal2;
        this.sVal3 = sVal3;
    }


    @Override
    public void run() {
        // An exception from either step is only printed; if the record call throws, the event log
        // is skipped.
        try {
            YiUAuxSDKUmeng.UMengRecord(sOp, sVal1, sVal2, sVal3);

            // Log paid events to Firebase as well
            if(sOp.equals("charge")) {
                if(YiUSDKHelper.mFirebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("money", sVal1);
                    YiUSDKHelper.mFirebaseAnalytics.logEvent("iap_pay", bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
