// Stand-in for the Facebook sharing service: a dialog starts its activity for result under its own request code.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

abstract class DialogBase<RESULT> {
    private final Activity activity;
    private final int requestCode;
    private final RESULT result;

    DialogBase(Activity activity, int requestCode, RESULT result) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.result = result;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        callbackManager.registerCallback(requestCode, callback, result);
    }

    void start(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
