/*
 * Umeng analytics behind the auxiliary SDK interface: onInit configures Umeng with the id, key and
 * channel, the lifecycle hooks pass pause, resume and process end on to it, and UMengRecord sends
 * custom events. onDestroy and UMengRecord read the static m_Context shared by every auxiliary
 * SDK, which only defaultInit sets, so defaultInit must have run before them.
 */
package com.rennonix.sdk.base;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng analytics, loaded by loadAuxSDK under the name "Umeng".
 */
public class YiUAuxSDKUmeng extends YiUAuxSDKBase {

	@Override
	public void onInit(Activity _activity, Context _context, String _appId, String _appKey, String _channel) {
		UMConfigure.init(_context, _appId, _channel, UMConfigure.DEVICE_TYPE_PHONE, _appKey);
	}

	@Override
	public void onPause(Activity _activity) {
		MobclickAgent.onPause(_activity);
	}

	@Override
	public void onResume(Activity _activity) {
		MobclickAgent.onResume(_activity);
	}

	@Override
	public void onDestroy() {
		MobclickAgent.onKillProcess(m_Context);
	}

	/**
	 * Records event sOp with its three values, keyed value1 to value3.
	 */
	public static void UMengRecord(String sOp, String sVal1, String sVal2, String sVal3) {
		// The three values are keyed by position; in EntryPointsTest the first value, 6.99,
		// arrives as value1=6.99.
		Map<String, String> values = new HashMap<>();
		values.put("value1", sVal1);
		values.put("value2", sVal2);
		values.put("value3", sVal3);
		MobclickAgent.onEvent(m_Context, sOp, values);
	}
}
