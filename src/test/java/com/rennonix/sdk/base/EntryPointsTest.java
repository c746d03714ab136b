/*
 * Robolectric tests for one-shot YiUSDKHelper entry points the game calls: sharing, opening pages,
 * event recording, toasts, the noise detector, the permission check and Facebook logout. Each is
 * judged by the intents started, the logs, the latest toast or the scripts sent back.
 */
package com.rennonix.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.javascript.GameHost.callback;
import static org.cocos2dx.javascript.GameHost.logs;
import static org.cocos2dx.javascript.GameHost.scripts;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioRecord;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    @Test
    public void shareLinkWithoutFacebookStartsTheSystemChooserWithTheUrl() {
        AppActivity activity = GameHost.start();

        // With false for Facebook, the link goes out as a chooser whose wrapped send intent
        // carries the URL as EXTRA_TEXT.
        YiUSDKHelper.SDK_DoShareGameLink("https://example.org/game", false);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/game", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void jumpToWebPageOpensTheUrlOrTheStorePage() {
        ShadowActivity activity = shadowOf(GameHost.start());

        YiUSDKHelper.SDK_JumpToWebPage("https://example.org/help");
        Intent page = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://example.org/help", page.getDataString());

        // An empty URL opens the store's details page for the app's own package instead.
        YiUSDKHelper.SDK_JumpToWebPage("");
        assertEquals("market://details?id=com.wk.cqds.meta", activity.getNextStartedActivity().getDataString());
    }

    @Test
    public void chargeRecordGoesToUmengAndToFirebaseWithTheMoney() {
        GameHost.start();

        // One call must reach both logs. Umeng gets the charge event with value1=6.99, and
        // Firebase gets an iap_pay event whose money is that first value.
        YiUSDKHelper.SDK_UMengRecord("charge", "6.99", "rescue.prod.001", "1");

        assertTrue(logs("Umeng").get(0).startsWith("charge "));
        assertTrue(logs("Umeng").get(0).contains("value1=6.99"));
        assertTrue(logs("FirebaseAnalytics").stream().anyMatch(l -> l.startsWith("iap_pay") && l.contains("money=6.99")));
    }

    @Test
    public void toastShowsTheText() {
        GameHost.start();

        YiUSDKHelper.SDK_ShowToastText("Level up");

        assertEquals("Level up", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noiseDetectorReportsLoudInputAndStopsAndReleasesEachRecorder() throws Exception {
        GameHost.start();
        Set<AudioRecord> recorders = ConcurrentHashMap.newKeySet();
        // Every recorder the helper creates is collected, and each read fills the buffer with the
        // constant 10000, which must be reported to id 9 as 80.0.
        ShadowAudioRecord.setSourceProvider(recorder -> {
            recorders.add(recorder);
            return new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                    Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 10000);
                    return sizeInShorts;
                }
            };
        });
        YiUSDKHelper.SDK_SetAudioNoiseDPChangedCallback(9);

        YiUSDKHelper.SDK_SetOpenAudioDetector(true);
        GameHost.await(300);
        assertTrue(scripts().contains(callback("9,80.0")));

        // Reopened before the first worker leaves its loop.
        YiUSDKHelper.SDK_SetOpenAudioDetector(false);
        // Closing then reopening at once must give a second recorder. The checks below need
        // exactly two, both released, and no new script once the final close has had 300 ms.
        YiUSDKHelper.SDK_SetOpenAudioDetector(true);
        GameHost.await(300);
        YiUSDKHelper.SDK_SetOpenAudioDetector(false);
        GameHost.await(300);
        // Scripts counted 300 ms after the final close must not grow over the next 300 ms, so no
        // worker still reports.
        int heard = scripts().size();
        GameHost.await(300);
        assertEquals(heard, scripts().size());
        assertEquals(2, recorders.size());
        // STATE_UNINITIALIZED on every recorder shows each was released, not only stopped.
        for (AudioRecord recorder : recorders)
            assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.getState());
    }

    @Test
    public void permissionCheckAsksForTheMicrophone() {
        ShadowActivity activity = shadowOf(GameHost.start());
        ShadowActivity.PermissionsRequest atStart = activity.getLastRequestedPermission();

        // Without a grant the check returns false and, given true, asks again, so the last request
        // must be a new one for RECORD_AUDIO.
        assertFalse(YiUSDKHelper.SDK_CheckPermissionGranted(true));

        assertNotSame(atStart, activity.getLastRequestedPermission());
        assertEquals(Manifest.permission.RECORD_AUDIO, activity.getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void facebookLogoutReachesTheFacebookListener() {
        GameHost.start();
        YiUSDKHelper.SDK_SetFacebookResultCallback(4);

        // Logging out with false is expected to report login,0 to listener 4.
        YiUSDKHelper.SDK_DoFacebookLogin(false);
        GameHost.idle();

        assertTrue(scripts().contains(callback("4,\"login,0\"")));
    }
}
