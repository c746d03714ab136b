/*
 * Robolectric tests for YiUSDKHelper's Facebook dialogs, local notification and device and package
 * queries. They use a shadowed activity, notification manager, settings and package manager.
 */
package com.rennonix.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.javascript.GameHost.callback;
import static org.cocos2dx.javascript.GameHost.idle;
import static org.cocos2dx.javascript.GameHost.scripts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.security.MessageDigest;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class FacebookAndDeviceTest {

    /**
     * Takes the next activity started for a result, answers it with the given code, and idles so
     * that the result, passed on by AppActivity.onActivityResult, reaches the listener.
     */
    private static void answerDialog(ShadowActivity activity, int resultCode) {
        ShadowActivity.IntentForResult dialog = activity.getNextStartedActivityForResult();
        activity.receiveResult(dialog.intent, resultCode, null);
        idle();
    }

    @Test
    public void inviteResultsComeBackThroughTheActivityResult() {
        ShadowActivity activity = shadowOf(GameHost.start());
        YiUSDKHelper.SDK_SetFacebookResultCallback(31);
        // The invites below run while no Facebook login exists.
        assertFalse(YiUSDKHelper.SDK_IsFacebookLogin());

        YiUSDKHelper.SDK_DoFacebookInviteFriends();
        // RESULT_OK must come back as invite,1 and RESULT_CANCELED as invite,-1, both to listener
        // 31.
        answerDialog(activity, Activity.RESULT_OK);
        assertEquals(callback("31,\"invite,1\""), scripts().get(scripts().size() - 1));

        YiUSDKHelper.SDK_DoFacebookInviteFriends();
        answerDialog(activity, Activity.RESULT_CANCELED);
        assertEquals(callback("31,\"invite,-1\""), scripts().get(scripts().size() - 1));
    }

    @Test
    public void shareLinkWithFacebookStartsTheShareDialog() {
        ShadowActivity activity = shadowOf(GameHost.start());

        YiUSDKHelper.SDK_DoShareGameLink("https://example.org/game", true);

        // With Facebook chosen, the link is started for a result, with the URL as the intent's
        // data.
        assertEquals("https://example.org/game", activity.getNextStartedActivityForResult().intent.getDataString());
    }

    @Test
    public void localNotifyPostsNotificationOneWithTheGivenTitleAndText() {
        AppActivity activity = GameHost.start();

        YiUSDKHelper.SDK_DoRegLocalNotify("Come back", "Your city waits");

        // The notification is posted under id 1, with its title and text taken from the two
        // arguments.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your city waits", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void gameVersionAndDeviceIdComeFromThePackageAndSettings() {
        // ANDROID_ID is written before launch; the device id must echo it and the game version
        // must read 4 from the package.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        GameHost.launch();

        assertEquals(4, YiUSDKHelper.SDK_GetGameVersion());
        assertEquals("a1b2c3d4e5f60718", YiUSDKHelper.SDK_GetDeviceId());
    }

    @Test
    public void deviceInfo() throws Exception {
        AppActivity activity = GameHost.launch().get();
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        Signature signature = new Signature(new byte[] { 1, 2, 3 });
        packages.getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] { signature };
        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.other";
        packages.installPackage(other);

        // MNC 46001 maps to CHINA_UNION, while a non-numeric code maps to NONE.
        assertEquals(YiUSDKHelper.CARRIOR_TYPE.CHINA_UNION, YiUSDKHelper.getOperatorByMnc("46001"));
        assertEquals(YiUSDKHelper.CARRIOR_TYPE.NONE, YiUSDKHelper.getOperatorByMnc("carrier"));
        // The hash key is the SHA-1 of the app's signature bytes in Base64.DEFAULT form, which
        // keeps the trailing newline that flag adds.
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
        assertEquals(Base64.encodeToString(sha1, Base64.DEFAULT), YiUSDKHelper.SDK_GetHashKey());
        // Only an installed package counts as existing.
        assertTrue(YiUSDKHelper.SDK_IsApkExists("org.example.other"));
        assertFalse(YiUSDKHelper.SDK_IsApkExists("org.example.missing"));
        // Language and country follow the default locale at call time, giving fr and CA for
        // Canadian French.
        Locale.setDefault(Locale.CANADA_FRENCH);
        assertEquals("fr", YiUSDKHelper.SDK_GetLanguage());
        assertEquals("CA", YiUSDKHelper.SDK_GetCountry());
    }

    @Test
    public void exitIsNotShownWithThisSdkAndLeavesTheInitQueryFree() {
        BillingClient.reset();
        BillingClient.addProduct(BillingClient.SkuType.INAPP, "rescue.prod.001", "$0.99");
        GameHost.start();
        YiUSDKHelper.SDK_SetStoreItemPriceCallback(6);

        // Neither the exit check nor ShowExit succeeds with this SDK. SDK_DoInitQuery must still
        // report the stored product's price to listener 6, as a quoted id and a quoted price.
        assertFalse(YiUSDKHelper.SDK_CanShowExit());
        assertFalse(YiUSDKHelper.SDK_ShowExit(5));
        YiUSDKHelper.SDK_DoInitQuery(7);
        idle();
        assertTrue(scripts().contains(callback("6,\"rescue.prod.001\",\"$0.99\"")));
    }
}
