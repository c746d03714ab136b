package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rennonix.sdk.base.YiUSDKHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Test helper: plays Android's part (launching AppActivity) and the game's JavaScript part. */
public final class GameHost {
    private GameHost() {
    }

    public static ActivityController<AppActivity> launch() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Launches AppActivity and calls SDK_Init(name, 1) as the game does. */
    public static AppActivity start() {
        AppActivity activity = launch().get();
        YiUSDKHelper.SDK_Init("IronSource", 1);
        idle();
        return activity;
    }

    /** Runs what is queued for the main looper (the stand-in's GL thread). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's timers run for ms, then runs what they queued. */
    public static void await(long ms) throws InterruptedException {
        Thread.sleep(ms);
        idle();
    }

    /** Every script the bridge evaluated, oldest first. */
    public static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    public static String callback(String args) {
        return "window._BASE.CallbackEntry(" + args + ")";
    }
}
