/*
 * Checks the start order: setting a listener fails before launch and works after it, and SDK_Init
 * for IronSource answers 1 and makes it the main SDK.
 */
package com.rennonix.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.cocos2dx.javascript.GameHost.callback;
import static org.cocos2dx.javascript.GameHost.scripts;

import com.rennonix.sdk.impl.YiUSDKImpl_IronSource;

import org.cocos2dx.javascript.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchThenSdkInitAnswersOneAndLoadsIronSource() throws Exception {
        assertFalse(YiUSDKHelper.SDK_SetPayRecoveryCallback(3));

        GameHost.launch();
        assertTrue(YiUSDKHelper.SDK_SetPayRecoveryCallback(3));

        // SDK_Init is looked up by name and by its (String, int) signature, so the test also fails
        // if that public signature changes. The main SDK's m_appId must then equal the value
        // asserted below.
        Method init = YiUSDKHelper.class.getMethod("SDK_Init", String.class, int.class);
        assertEquals(true, init.invoke(null, "IronSource", 7));
        GameHost.idle();

        assertTrue(scripts().contains(callback("7,1")));
        assertTrue(YiUSDKHelper.m_MainSDK instanceof YiUSDKImpl_IronSource);
        assertEquals("placeholder-app-id", YiUSDKHelper.m_MainSDK.m_appId);
    }
}
