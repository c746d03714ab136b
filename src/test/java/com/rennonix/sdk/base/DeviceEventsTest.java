/*
 * Robolectric tests that drive device events through AppActivity's receivers and observer. They
 * check what reaches the game's listeners, named by the ids given to the SDK_Set...Callback
 * methods, and what the SDK_Get... queries read from the shadowed connectivity, battery, audio and
 * settings services.
 */
package com.rennonix.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.javascript.GameHost.callback;
import static org.cocos2dx.javascript.GameHost.idle;
import static org.cocos2dx.javascript.GameHost.scripts;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.Settings;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceEventsTest {

    /**
     * Builds a network of the given type whose detailed state, connected flag and state all agree,
     * either all connected or all disconnected.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, connected, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void networkChangesReachTheListenerAndStatusTellsWifiFromOtherFromNone() {
        AppActivity activity = GameHost.launch().get();
        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Listener id 5 appears in every expected network callback below.
        YiUSDKHelper.SDK_SetNetStateChangedCallback(5);

        NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, true);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        connectivity.setActiveNetworkInfo(wifi);
        // With Wi-Fi connected and active, the broadcast must leave 'true' as the last script, and
        // the status query must return 1.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(callback("5,'true'"), scripts().get(scripts().size() - 1));
        assertEquals(1, YiUSDKHelper.SDK_GetInternetConnectionStatus());

        // No broadcast is sent here, since the status is read on demand: a connected mobile
        // network with Wi-Fi down must give 2.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, true));
        assertEquals(2, YiUSDKHelper.SDK_GetInternetConnectionStatus());

        // Without an active network the listener hears 'false' and the status drops to 0.
        connectivity.setActiveNetworkInfo(null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(callback("5,'false'"), scripts().get(scripts().size() - 1));
        assertEquals(0, YiUSDKHelper.SDK_GetInternetConnectionStatus());

        // With no Wi-Fi entry at all, a connected mobile network must still give 2.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, true));
        assertEquals(2, YiUSDKHelper.SDK_GetInternetConnectionStatus());
    }

    @Test
    public void powerConnectedReachesTheChargerListener() {
        AppActivity activity = GameHost.launch().get();
        YiUSDKHelper.SDK_SetChargerStatesChangedCallback(6);

        // The activity's device receiver passes true for ACTION_POWER_CONNECTED, so id 6 must hear
        // true.
        activity.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle();

        assertTrue(scripts().contains(callback("6,true")));
    }

    @Test
    public void volumeChangeReachesTheVolumeListener() {
        AppActivity activity = GameHost.launch().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The music volume is set to 7 before the broadcast, so the expected text is the id, the
        // volume and the device maximum, e.g. 7,7,max.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        YiUSDKHelper.SDK_SetVolumeChangedCallback(7);

        // The action is spelled out as the same string as AppActivity's VOLUME_CHANGED_ACTION.
        activity.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle();

        assertTrue(scripts().contains(callback("7,7," + max)));
    }

    @Test
    public void powerVolumeAndBrightnessAreReadFromTheDevice() {
        AppActivity activity = GameHost.launch().get();
        int[] statuses = { BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_STATUS_DISCHARGING };
        boolean[] charging = { true, true, false };
        for (int i = 0; i < statuses.length; i++) {
            // Each status goes out as a sticky ACTION_BATTERY_CHANGED broadcast before the state
            // is read. FULL counts as charging like CHARGING, while DISCHARGING does not.
            activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, statuses[i]));
            assertEquals(charging[i], YiUSDKHelper.SDK_GetPowerChargerState());
        }
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // The volume state comes back as one string, current then maximum, here 3,max.
        assertEquals("3," + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), YiUSDKHelper.SDK_GetVolumeState());
        // A system brightness of 204 must read back as 80.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
        assertEquals(80, YiUSDKHelper.SDK_GetBrightness());
    }

    @Test
    public void brightnessChangeReachesTheBrightnessListenerAsPercentage() {
        AppActivity activity = GameHost.launch().get();
        YiUSDKHelper.SDK_SetBrightnessChangedCallback(8);

        // After writing 128 the test notifies the brightness URI itself so that the observer
        // started by InitBrightnessObserver runs; id 8 must then hear 50.0.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        activity.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
        idle();

        assertTrue(scripts().contains(callback("8,50.0")));
    }

    @Test
    public void grantedMicrophoneLoadsUmengForTheLifecycle() throws Exception {
        ActivityController<AppActivity> controller = GameHost.launch();
        // Launch alone must already have asked for RECORD_AUDIO, the request AppActivity.onCreate
        // makes.
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);

        controller.get().onRequestPermissionsResult(1, new String[] { Manifest.permission.RECORD_AUDIO },
                new int[] { PackageManager.PERMISSION_GRANTED });

        // m_AuxSdks is private and static, so it is read by reflection; after the grant it must
        // hold exactly one auxiliary SDK, a YiUAuxSDKUmeng.
        Field auxSdks = YiUSDKHelper.class.getDeclaredField("m_AuxSdks");
        auxSdks.setAccessible(true);
        List<?> loaded = (List<?>) auxSdks.get(null);
        assertEquals(1, loaded.size());
        assertTrue(loaded.get(0) instanceof YiUAuxSDKUmeng);
        // Pausing and resuming with Umeng loaded makes the test fail if that lifecycle path
        // throws.
        controller.pause().resume();
    }
}
