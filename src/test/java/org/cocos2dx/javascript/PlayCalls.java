/*
 * Replays a script of SDK calls against a launched AppActivity and prints, after each call, only
 * what is new since the previous one. play sets up the device and the store and answers the launch
 * permission prompt. Then, for each line, it finds the method with find, builds the arguments with
 * convert, invokes the method and waits a second for timers. shown and printNew compare against
 * the counters, seen sets and last visibilities held in the fields, so each output line is printed
 * once across the whole run.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.rennonix.sdk.base.YiUSDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start (not one of the tests): launches AppActivity under Robolectric and plays the game's
 * JavaScript from the file named by -Dcalls. Each line is "SDK_Method arg ..." ("" is an empty
 * string, # starts a comment); the YiUSDKHelper method is called by reflection with the words
 * converted to its parameter types, as the engine's bridge does. Before the launch the host gets
 * what a device has (a discharging battery, a brightness, an ANDROID_ID, a signature) and the
 * stand-in store its catalog; the user allows the microphone at the start prompt. After each call
 * it prints what the host showed: toasts, notifications, started activities, ad view visibility,
 * Umeng and Firebase events.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCalls {

    /**
     * Per label, how many lines of that log were already printed; scripts use the empty label.
     */
    private final Map<String, Integer> printedCounts = new HashMap<>();
    /**
     * The last visibility seen for each banner field, so that only changes are printed.
     */
    private final Map<String, Integer> visibilities = new HashMap<>();
    private final Set<Notification> notifications = new HashSet<>();
    private int toasts = 0;

    @Test
    public void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sticky, so a later registerReceiver for ACTION_BATTERY_CHANGED returns
        // this intent at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 153);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5d1c0ffee0ddba11");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] { new Signature("3082010a0282010100c0ffee") };
        BillingClient.addProduct(BillingClient.SkuType.INAPP, "rescue.prod.001", "$0.99");
        BillingClient.addProduct(BillingClient.SkuType.SUBS, "rescue.prod.006", "$4.99");

        // launch rather than GameHost.start, so SDK_Init is not called here; the calls file has to
        // make that call.
        AppActivity activity = GameHost.launch().get();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Answers the request the activity made during launch, using its own request code; this
        // needs launch to have requested a permission.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[] { Manifest.permission.RECORD_AUDIO }, new int[] { PackageManager.PERMISSION_GRANTED });
        GameHost.idle();
        shown(app);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // A blank line gives one empty word and is skipped; for example, "SDK_DoPay
            // rescue.prod.001 15" gives two arguments. Words cannot hold spaces, and # starts a
            // comment only as the first word.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#"))
                continue;
            // The method is chosen by name and argument count only; when two overloads have the
            // same count, the first in getMethods order is used.
            Method method = find(words[0], words.length - 1);
            Object[] args = new Object[words.length - 1];
            for (int i = 0; i < args.length; i++)
                args[i] = convert(words[i + 1], method.getParameterTypes()[i]);
            // invoke with null needs a static method; a void method prints null.
            System.out.println(line.trim() + " -> " + method.invoke(null, args));

            GameHost.await(1000);
            printNew("", GameHost.scripts());
            shown(app);
        }
    }

    /** Prints what the host showed since the last call. */
    private void shown(Application app) throws Exception {
        if (ShadowToast.shownToastCount() > toasts)
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (notifications.add(notification))
                System.out.println("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // Each getNextStartedActivity call removes one intent, so the loop drains them all.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; )
            System.out.println("  activity: " + intent.getAction() + " " + intent.getDataString());
        for (String view : new String[] { "m_bannerView", "m_mediumBannerView" }) {
            Field field = YiUSDKHelper.class.getDeclaredField(view);
            field.setAccessible(true);
            int visibility = ((View) field.get(null)).getVisibility();
            Integer before = visibilities.put(view, visibility);
            // put returns the earlier value, which is null the first time, so the first look only
            // records the state. Any state other than VISIBLE prints as hidden; for example,
            // VISIBLE to GONE prints hidden.
            if (before != null && before != visibility)
                System.out.println("  " + view + ": " + (visibility == View.VISIBLE ? "visible" : "hidden"));
        }
        printNew("Umeng: ", GameHost.logs("Umeng"));
        printNew("FirebaseAnalytics: ", GameHost.logs("FirebaseAnalytics"));
    }

    private void printNew(String label, List<String> lines) {
        // Starts after the lines printed before: with 3 Umeng lines printed and 5 logged, it
        // prints the 4th and 5th.
        for (int i = printedCounts.getOrDefault(label, 0); i < lines.size(); i++)
            System.out.println("  " + label + lines.get(i));
        printedCounts.put(label, lines.size());
    }

    private static Method find(String name, int argCount) throws NoSuchMethodException {
        for (Method method : YiUSDKHelper.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argCount)
                return method;
        }
        throw new NoSuchMethodException(name + " with " + argCount + " arguments");
    }

    private static Object convert(String word, Class<?> type) {
        // Only int, float, double and boolean are parsed; a malformed number throws
        // NumberFormatException, and parseBoolean makes any word except true (in any case) false.
        if (type == int.class)
            return Integer.parseInt(word);
        if (type == float.class)
            return Float.parseFloat(word);
        if (type == double.class)
            return Double.parseDouble(word);
        if (type == boolean.class)
            return Boolean.parseBoolean(word);
        // Any other parameter gets the word itself, and the two-character word "" becomes the
        // empty string.
        return word.equals("\"\"") ? "" : word;
    }
}
