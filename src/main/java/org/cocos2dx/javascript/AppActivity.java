/*
 * Hosts the game. onCreate adds two hidden ad views over it, a centred medium view and a
 * full-width bottom frame, and passes both to YiUSDKHelper. It then starts the brightness
 * observer, the network and device receivers and the app-open ad, and finally asks for the
 * microphone. Later lifecycle calls, activity results, the permission answer and back presses go
 * on to the helper, and onDestroy unregisters both receivers before the helper shuts down.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rennonix.sdk.base.YiUSDKHelper;
import com.rennonix.sdk.impl.YiUAdmobSplashLoader;
import com.wk.cqds.meta.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The start: lays the ad views over the game, hands everything to YiUSDKHelper and forwards the
 * lifecycle, the device broadcasts and the microphone permission answer to it.
 */
public class AppActivity extends Cocos2dxActivity {
    static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    private final BroadcastReceiver mNetReceiver = new YiUSDKHelper();
    /**
     * The filter registered in onCreate admits only the volume action and the two power actions,
     * so the else branch reports true for ACTION_POWER_CONNECTED and false for
     * ACTION_POWER_DISCONNECTED.
     */
    private final BroadcastReceiver mDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                // The music stream is read at the moment of the broadcast, so the listener gets
                // the current and maximum volume, e.g. 7 and the device maximum in
                // DeviceEventsTest.
                AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                YiUSDKHelper.OnVolumeStateChanged(manager.getStreamVolume(AudioManager.STREAM_MUSIC),
                        manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            } else {
                YiUSDKHelper.OnPowerChargerStatesChanged(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View mediumBannerView = getLayoutInflater().inflate(R.layout.native_ad_view, null);
        mediumBannerView.setVisibility(View.INVISIBLE);
        addContentView(mediumBannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        FrameLayout bannerView = new FrameLayout(this);
        bannerView.setVisibility(View.INVISIBLE);
        addContentView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Init runs before the observer, the receivers and the splash loader start, so the helper
        // already holds the activity and both views when any of them calls into it.
        YiUSDKHelper.Init(this, this, bannerView, mediumBannerView);
        YiUSDKHelper.InitBrightnessObserver();

        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        IntentFilter deviceFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        deviceFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        deviceFilter.addAction(VOLUME_CHANGED_ACTION);
        registerReceiver(mDeviceReceiver, deviceFilter);

        YiUAdmobSplashLoader.SetAppActivity(this);
        YiUAdmobSplashLoader.GetInstance().Start();

        requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked and only the first result counts; an empty result array
        // is passed on as denied. DeviceEventsTest shows a grant loading Umeng.
        YiUSDKHelper.onPermissionsGranted(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YiUSDKHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YiUSDKHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YiUSDKHelper.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        YiUSDKHelper.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YiUSDKHelper.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered in onCreate and are unregistered before the helper and
        // the base class are torn down.
        unregisterReceiver(mNetReceiver);
        unregisterReceiver(mDeviceReceiver);
        YiUSDKHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The helper returns true when it handled the press itself; only otherwise does the
        // activity take its default back action.
        if (!YiUSDKHelper.onBackPressed())
            super.onBackPressed();
    }
}
