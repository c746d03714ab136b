// Stand-in for Umeng analytics: lifecycle calls do nothing; an event logs its id and values with Log.i("Umeng", ...).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.i("Umeng", eventId + " " + values);
    }
}
