// Stand-in for the Facebook sign-in and sharing service: hands an activity result to the callback registered for its request code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    private final Map<Integer, Runnable[]> callbacks = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Used by the dialogs: the callback hears RESULT_OK as success with that result. */
    public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback, RESULT result) {
        callbacks.put(requestCode, new Runnable[] {
                () -> callback.onSuccess(result),
                callback::onCancel,
                () -> callback.onError(new FacebookException("dialog failed"))});
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Runnable[] outcomes = callbacks.get(requestCode);
        if (outcomes == null)
            return false;
        if (resultCode == Activity.RESULT_OK)
            outcomes[0].run();
        else if (resultCode == Activity.RESULT_CANCELED)
            outcomes[1].run();
        else
            outcomes[2].run();
        return true;
    }
}
