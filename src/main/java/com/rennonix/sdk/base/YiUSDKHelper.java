/*
 * Static bridge between the Cocos2d-x JavaScript game and native SDKs: the game calls the SDK_
 * methods, which store a callback function id in a static field and post work to the UI thread for
 * the main SDK held in m_MainSDK. Results come back through the IYiUSDKCallback built by
 * InitCallback, whose methods read the stored id and evaluate window._BASE.CallbackEntry(id, ...)
 * on the GL thread. Init must run first, since most methods read m_Activity or m_Context, and
 * InitCallback must precede loadSDKCfg because the main SDK receives m_SDKCallback when it is
 * loaded. Auxiliary SDKs from loadAuxSDK get pause, resume and destroy calls before the main SDK,
 * and the instance itself, as a BroadcastReceiver, turns connectivity broadcasts into net-state
 * callbacks.
 */
package com.rennonix.sdk.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.PermissionChecker;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennonix.sdk.impl.YiUAdmobSplashLoader;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class YiUSDKHelper extends BroadcastReceiver {
	
	/**
	 * Defaults until loadGameInfo reads the package's versionCode and the ANDROID_ID in Init.
	 */
	private static String m_deviceId = "0000000000";
	private static int m_iGameVersion = 10000;

	/**
	 * Product ids added by SDK_AddPermanentItemId; isPermanentItem checks against this set, and
	 * GetPermanentItemSet returns this same set rather than a copy.
	 */
	private static Set<String> m_PermanentItemSet = new HashSet<String>();	

	/**
	 * Names that loadAuxSDK turns into class names and meta-data keys; an entry is loaded only
	 * when its AUX_SDK_ID.<name> value is present and non-empty.
	 */
	private static String[] m_AuxSDKNames = { "Umeng" };
	private static IYiUSDKCallback m_SDKCallback = null;
	/**
	 * Created by loadSDKCfg and null until then; the posted runnables that call it without a null
	 * check catch the resulting exception inside their try blocks.
	 */
	static YiUSDKBase m_MainSDK;
	/**
	 * Holds only auxiliary SDKs whose defaultInit and onInit both returned; onPause, onResume and
	 * onDestroy walk it in insertion order.
	 */
	private static Vector<YiUAuxSDKBase> m_AuxSdks = new Vector<>();

	private static AudioDetector m_audioDetector = null;
	
	private static ContentObserver mBrightnessObserver = null;
	
	private static String m_sBillingIndex = "";
	
	/**
	 * True while an init query or exit dialog is pending; SDK_DoInitQuery and SDK_ShowExit refuse
	 * new requests until a permanent-item, pay-recovery or exit result, or an exception in the
	 * posted call, clears it.
	 */
	private static boolean m_bHasCallback = false;
	/**
	 * Callback id shared by the init query and exit flows. In all of these id fields, zero means
	 * no callback is registered.
	 */
	private static int m_callbackFuncId = 0;
	private static int m_initCallbackFuncId = 0;

	private static int m_payCallbackFuncId = 0;
	private static int m_showVideoCallbackFuncId = 0;
	private static int m_showInterstitialCallbackFuncId = 0;
	private static int m_showNativeAdsCallbackFuncId = 0;
	private static int m_payRecoveryCallbackFuncId = 0;
	private static int m_netStateChangedCallbackFuncId = 0;
	private static int m_chargerStatesChangedFuncId = 0;
	private static int m_sdkInitCallbackFuncId = 0;
	private static ConnectivityManager mConnManager = null;
	private static int m_VolumeChangedCallbackFuncId = 0;
	private static int m_AudioNoiseChangedCallbackFuncId = 0;
	private static int m_BrightnessChangedCallbackFuncId = 0;
	private static int m_ItemsPriceCallbackFuncId = 0;
	/**
	 * Starts true; onPermissionsGranted(false) sets it false, and Init then loads the auxiliary
	 * SDKs itself.
	 */
	private static boolean m_bGrantedCallback = true;
	private static int m_facebookResultCallbackFuncId = 0;

	static FirebaseAnalytics mFirebaseAnalytics = null;
	/**
	 * Set by SDK_DoDebugClearAllItems and never reset in this class; read through
	 * isDebugClearAllItems.
	 */
	private static boolean m_bDebugClearAllItems = false;


	private static boolean m_bInitOk = false;
	private static Activity m_Activity = null;
	private static Context m_Context = null;
	private static View m_bannerView = null;
	private static View m_mediumBannerView = null;
	private static View m_nativeView = null;
	
	public enum CARRIOR_TYPE
	{
		NONE, 
		CHINA_MOBILE, 
		CHINA_UNION, 
		CHINA_TELECOM
	}
	
	
	/**
	 * Stores the activity, context and banner views that later calls read, fills version and
	 * device id, then builds the callback object before marking init done. If
	 * onPermissionsGranted(false) came first, the auxiliary SDKs load here; otherwise a later
	 * onPermissionsGranted(true) loads them.
	 */
	static public void Init(Activity act, Context ctx, View bannerView, View mediumBannerView) {
		m_Context = ctx;
		m_Activity = act;
		m_bannerView = bannerView;
		m_mediumBannerView = mediumBannerView;
		// Used by SDK_IsLocalWiFiAvailable and SDK_IsInternetConnectionAvailable;
		// isNetworkConnected fetches its own manager from m_Activity instead.
		mConnManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		loadGameInfo(ctx);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(act);

		// Has to run before any main SDK is loaded, because loadSDKCfg hands m_SDKCallback to
		// defaultInit.
		InitCallback();
		onSetInitOk();

		if(!m_bGrantedCallback)
			loadAuxSDK(m_Activity, m_Context);


	}
	
	/**
	 * Every method posts to the GL thread of the Cocos2dxActivity held in m_Context, so evalString
	 * runs there. The id is copied into a local or runnable field before posting, so a later reset
	 * of the static field does not change the id already sent.
	 */
	static public void InitCallback() {
		m_SDKCallback = new IYiUSDKCallback() {

			@Override
			public void onInitResult(final int code) {
				// Dropped unless SDK_Init registered an id. Example: onInitResult(1) with id 5
				// evaluates window._BASE.CallbackEntry(5,1).
				if(m_sdkInitCallbackFuncId == 0)
					return;
				
				final String result = "" + code;
				final int iCallbackID = m_sdkInitCallbackFuncId;
				
				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
																+ result + ")");
					}
				});
			}
			
			@Override
			public void onPayResult(final int code, final String message) {
				// Code and message travel as one single-quoted string: code 0, message "abc" and
				// id 7 give CallbackEntry(7,'0,abc').
				final String sResult = code +"," + message;
				final int iCallbackID = m_payCallbackFuncId;
				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {

					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ",'"
																+ sResult + "')");
					}
				});
				
				// Both ids are cleared after posting, so a second result for the same purchase is
				// sent with id 0.
				m_payCallbackFuncId = 0;
				m_callbackFuncId = 0;
			}

			@Override
			public void onPayFailed() {
				
				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
					// The field initializer runs when the runnable is created, so the id is
					// captured at call time; unlike onPayResult this leaves m_payCallbackFuncId
					// set.
					final int iCallbackID = m_payCallbackFuncId;

					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
																+ -1 + ")");
					}
				});
			}
			
			@Override
			public void onGetPermanentItemResult(final String itemId, final int code, final String sExtra) {

				// Sent to the pay-recovery id as CallbackEntry(id,'code,itemId','sExtra');
				// clearing m_bHasCallback lets a new init query or exit request start.
				final String sResult = code + "," + itemId;
				final int iCallbackID = m_payRecoveryCallbackFuncId;
				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ",'"
																+ sResult + "','" + sExtra + "')");
					}
				});
				
				m_bHasCallback = false;
				m_callbackFuncId = 0;
				
				
			}
			
			@Override
			public void onPayRecoveryResult(final int code, final String message) {
				
				// Same format as onPayResult, but addressed to the id from
				// SDK_SetPayRecoveryCallback, which stays registered afterwards.
				final String sResult = code +"," + message;
				final int iCallbackID = m_payRecoveryCallbackFuncId;
				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {

					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ",'"
																+ sResult + "')");
					}
				});
				m_bHasCallback = false;
				m_callbackFuncId = 0;
			}

			@Override
			public void onExitGameResult(final int code) {
				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
					final int iCallbackID = m_callbackFuncId;

					@Override
					public void run() {

						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + "," + ")");
					}
				});
				m_bHasCallback = false;
				m_callbackFuncId = 0;
			}

			@Override
			public void onViewVideoResult(final int resultCode) {
				// A result with no pending SDK_ShowVideo request is dropped; the id is cleared
				// after one delivery, so each show call gets a single result.
				if(m_showVideoCallbackFuncId == 0)
					return;

				final int callbackId = m_showVideoCallbackFuncId;

				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
					final int iCallbackID = m_showVideoCallbackFuncId;

					@Override

					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + "," + resultCode + ")");
					}
				});

				m_showVideoCallbackFuncId = 0;
			}

			@Override
			public void onViewInterstitialsAdsResult(final int code) {
				if(m_showInterstitialCallbackFuncId == 0)
					return;
				
				// The code is sent as a double-quoted string, e.g. code 2 with id 4 gives
				// CallbackEntry(4,"2").
				final String sResult = "" + code;

				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
					final int iCallbackID = m_showInterstitialCallbackFuncId;

					@Override

					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
								+ "\"" + sResult + "\"" + ")");
					}
				});


				// Only code 0 ends the request; other codes are reported while the id is kept, so
				// later results for the same ad still arrive.
				if(code == 0)
					m_showInterstitialCallbackFuncId = 0;
			}

			@Override
			public void onViewNativeAdsResult(final int code) {
				
				if(m_showNativeAdsCallbackFuncId == 0)
					return;
				
				final String sResult = "" + code;

				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
					final int iCallbackID = m_showNativeAdsCallbackFuncId;

					@Override

					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
								+ sResult + ")");
					}
				});

				// Cleared after each result, so SDK_ShowNativeAd has to register again for the
				// next one.
				m_showNativeAdsCallbackFuncId = 0;
			}
			
			@Override
			public void onFacebookResult(final String name,  final int code) {
				
				if(m_facebookResultCallbackFuncId == 0)
					return;
				
				// Name and code form one quoted string, e.g. name "login" and code 1 give
				// "login,1"; the id is kept for later results.
				final String sResult = "" + name + "," + code;

				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
					final int iCallbackID = m_facebookResultCallbackFuncId;

					@Override

					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
								+ "\"" + sResult + "\"" + ")");
					}
				});
			}
			
			@Override
			public void onGetStoreItemResult(final String sProductId, final String sPrice) {
				// Each product price arrives as a separate call with the id kept, so one
				// registration receives every price the SDK reports.
				if(m_ItemsPriceCallbackFuncId == 0)
					return;

				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
					final int iCallbackID = m_ItemsPriceCallbackFuncId;

					@Override

					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
								+ "\"" + sProductId + "\"" + "," + "\"" + sPrice + "\"" + ")");
					}
				});
			}
			
			
			@Override
			public void onNetStateChanged(boolean isConnected) {
				if(m_netStateChangedCallbackFuncId == 0)
					return;
				
				final int iCallbackID = m_netStateChangedCallbackFuncId;
				// Sent quoted, e.g. id 3 and a connection give CallbackEntry(3,'true'); the id
				// persists until replaced.
				final String sResult = "" + isConnected;

				((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
																+ "'" + sResult + "'" + ")");
					}
				});
				
			}
		};
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so the observer's onChange runs on that
	 * thread.
	 */
	public static void InitBrightnessObserver() {
		// 亮度变化监听
		mBrightnessObserver = new ContentObserver(new Handler()) {
			@Override
			public void onChange(boolean selfChange) {
				//在亮度改变的监听回调里处理自己的逻辑
				ContentResolver resolver = m_Activity.getContentResolver();
				try {

					// Scales the 0-255 setting to a percentage truncated toward zero: 128 gives
					// 50.19, cut to 50, stored as 50.0 and sent as 50.0.
					int nCurBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
					double fBright = (int)(nCurBrightness / 255.0 * 100.0);
					try {
						OnBrightnessChanged(fBright);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}

		};
		// The true flag also reports changes to URIs below the brightness setting.
		m_Context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, mBrightnessObserver);
	}

	public static void onSetInitOk() {
		m_bInitOk = true;
	}

	public static boolean isInitOk() {
		return m_bInitOk;
	}

	/**
	 * Reports through the callback, so the SDK_Init id receives 1 when m_bInitOk is set and 0
	 * otherwise; InitCallback must have run or m_SDKCallback is null.
	 */
	public static boolean onInitSDK() {
		if (m_bInitOk)
			m_SDKCallback.onInitResult(1);
		else
			m_SDKCallback.onInitResult(0);
		return m_bInitOk;
	}
	
	/**
	 * Dropped until InitCallback has created the callback object.
	 */
	public static void OnNetStateChanged(boolean isConnected) {
		if(m_SDKCallback != null) {
			m_SDKCallback.onNetStateChanged(isConnected);
		}
	}
	

	/**
	 * Forwards only after init and once a main SDK exists; returns false otherwise.
	 */
	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (m_bInitOk && m_MainSDK != null) {
			return m_MainSDK.onActivityResult(requestCode, resultCode, data);
		}
		return false;
	}

	/**
	 * Auxiliary SDKs are paused before the main SDK; onResume and onDestroy keep the same order.
	 */
	public static void onPause() {

		if (m_AuxSdks != null) {
			for (int i = 0; i < m_AuxSdks.size(); i++) {
				YiUAuxSDKBase auxSdk = m_AuxSdks.elementAt(i);
				if (auxSdk != null)
					auxSdk.onPause(m_Activity);
			}
		}
		
		if(m_MainSDK != null)
			m_MainSDK.onPause();

	}

	/**
	 * Granting loads the auxiliary SDKs now; denial records it so that a later Init loads them.
	 */
	static public void onPermissionsGranted(boolean bGranted) {
		if(bGranted)
			loadAuxSDK(m_Activity, m_Context);
		else {
			m_bGrantedCallback = false;
		}
	}
	
	public static void onResume() {

		if (m_AuxSdks != null) {
			for (int i = 0; i < m_AuxSdks.size(); i++) {
				YiUAuxSDKBase auxSdk = m_AuxSdks.elementAt(i);
				if (auxSdk != null)
					auxSdk.onResume(m_Activity);
			}
		}
		

		
		if(m_MainSDK != null)
			m_MainSDK.onResume();
	}
	

	public static void onStop() {
		if(m_MainSDK!=null)
			m_MainSDK.onStop();
	}

	public static boolean onBackPressed() {
		if (m_MainSDK != null)
			return m_MainSDK.onBackPressed();
		return false;
	}


	/**
	 * Tears down auxiliary SDKs, then the main SDK, then unregisters the brightness observer if
	 * InitBrightnessObserver ran.
	 */
	public static void onDestroy() {

		if (m_AuxSdks != null) {
			for (int i = 0; i < m_AuxSdks.size(); i++) {
				YiUAuxSDKBase auxSdk = m_AuxSdks.elementAt(i);
				if (auxSdk != null)
					auxSdk.onDestroy();
			}
		}
		

		if(m_MainSDK != null)
			m_MainSDK.onDestroy();

		if(mBrightnessObserver != null)
			m_Context.getContentResolver().unregisterContentObserver(mBrightnessObserver);
	}

	public static void onRestart() {
		if (m_MainSDK != null)
			m_MainSDK.onRestart();
	}

	/**
	 * Instantiates the class named by sdkName by reflection, then runs defaultInit and onInit with
	 * the app id and key from the activity's meta-data. m_MainSDK is assigned before the init
	 * calls, so if either throws, the instance stays set while false is returned; true means every
	 * step finished. Meta-data is read from m_Activity, not from act.
	 */
	public static boolean loadSDKCfg(String sdkName, Activity act, Context ctx, View bannerView, View mediumBannerView) {
		boolean bRet = false;

		try {
			Bundle bundle = m_Activity.getPackageManager()
					.getActivityInfo(m_Activity.getComponentName(), PackageManager.GET_META_DATA).metaData;

			// A missing key yields ""; a present value loses its first and last characters in
			// getAndroidValueString.
			String appid = getAndroidValueString(bundle, "SDK_APP_ID.NORMAL");
			String appkey = getAndroidValueString(bundle, "SDK_APP_KEY.NORMAL");


			Class<?> myclass = Class.forName(sdkName);
			if (myclass != null) {

				m_MainSDK = (YiUSDKBase) myclass.newInstance();
				m_MainSDK.defaultInit(act, ctx, bannerView, mediumBannerView, appid, appkey, m_SDKCallback);
				m_MainSDK.onInit();
				
				
				bRet = true;
			}

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return bRet;
	}

	/**
	 * Each name maps to a class and to meta-data keys. For example, "Umeng" needs AUX_SDK_ID.Umeng
	 * and loads com.rennonix.sdk.base.YiUAuxSDKUmeng. An exception skips only that entry.
	 */
	public static void loadAuxSDK(Activity act, Context ctx) {
		for (int i = 0; i < m_AuxSDKNames.length; i++) {
			try {
				String auxSdkName = m_AuxSDKNames[i];

				if (auxSdkName == null)
					continue;

				Bundle bundle = m_Activity.getPackageManager()
						.getActivityInfo(m_Activity.getComponentName(), PackageManager.GET_META_DATA).metaData;

				// An entry with no AUX_SDK_ID key, or with an empty id, is skipped without
				// reaching the catch.
				if(!bundle.containsKey("AUX_SDK_ID." + auxSdkName)) {
					continue;
				}
				String appid = bundle.getString("AUX_SDK_ID." + auxSdkName);
				
				
				if (appid == null || appid.equals(""))
					continue;

				// Key and channel may be absent and are then passed on as null.
				String appkey = bundle.getString("AUX_SDK_KEY." + auxSdkName);
				String channelID = bundle.getString("AUX_SDK_CHANNEL." + auxSdkName);

				Class<?> myclass = Class.forName("com.rennonix.sdk.base.YiUAuxSDK" + auxSdkName);

				if (myclass == null)
					continue;

				YiUAuxSDKBase auxSdk = (YiUAuxSDKBase) myclass.newInstance();
				if(auxSdk != null) {
					// defaultInit runs before onInit. The SDK joins the lifecycle list only after
					// both return.
					auxSdk.defaultInit(act, ctx, appid, appkey, channelID);
					auxSdk.onInit(act, ctx, appid, appkey, channelID);

					m_AuxSdks.add(auxSdk);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	public static int getGameVersion() {
		return m_iGameVersion;
	}

	public static String getDeviceId() {
		return m_deviceId;
	}

	/**
	 * Strips one character from each end of a present value, e.g. "[abc]" becomes "abc"; a missing
	 * key gives "".
	 */
	public static String getAndroidValueString(Bundle bundle, String infokey) {
		String ret = bundle.getString(infokey);
		if (ret != null) {
			ret = ret.substring(1, ret.length() - 1);
		} else {
			ret = "";
		}
		return ret;
	}

	public static Context getContext() {
		return m_Context;
	}

	
	private static boolean getSimState(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telephonyManager.getSimState(); // 获得SIM卡状态
		boolean result = simState == TelephonyManager.SIM_STATE_READY;// 只有当sim卡状态为SIM_STATE_READY时，结果才返回true

		return result;
	}


	// 获取MNC(运营商标识)
	public static String getOperator(Context context) {
		// Returns the SIM operator code string, or "" when the SIM is not ready or the code is
		// null, so callers never receive null.
		String mnc = null;
		
		if (getSimState(context)) // 判断sim卡是否存在
		{
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			mnc = telephonyManager.getSimOperator(); // 获得MCC与MNC的组合
		}
		else
			return "";

		if (mnc != null)
			return mnc;
		else
			return "";
	}

	static public CARRIOR_TYPE getOperatorCode()
	{
		String sOperator = getOperator(getContext());
		return getOperatorByMnc(sOperator);
	}
	
	/**
	 * Parses the code as an integer and maps the listed values, e.g. "46001" gives CHINA_UNION.
	 * Empty input, unlisted codes and non-numeric text, whose parse error is only printed, all
	 * give NONE.
	 */
	static public CARRIOR_TYPE getOperatorByMnc(String sMnc) {
		CARRIOR_TYPE retOperator = CARRIOR_TYPE.NONE;
		 
		if (TextUtils.isEmpty(sMnc)) {
			return retOperator;
		}
		
		/*
		 * 中国移动国内代码： 中国移动 46002 46000 中国电信 46003 46005 中国联通 46001 46006
		 */

		try {
			int nOperatorCode = Integer.parseInt(sMnc);
			switch (nOperatorCode) {
				case 46000:
				case 46002:
				case 46007:
				case 46020:
					retOperator = CARRIOR_TYPE.CHINA_MOBILE;
					break;
				case 46001:
				case 46006:
					retOperator = CARRIOR_TYPE.CHINA_UNION;
					break;
				case 46003:
				case 46005:
				case 46011:
					retOperator = CARRIOR_TYPE.CHINA_TELECOM;
					break;
				default:
					retOperator = CARRIOR_TYPE.NONE;
					break;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		return retOperator;
	}

	public static boolean SDK_CanShowExit() {
		return m_MainSDK != null ? m_MainSDK.canShowExit() : false;
	}


	/**
	 * This and the other state dispatchers below do nothing before Init or without a registered
	 * id, and pass the value unquoted: a charger going online with id 9 gives
	 * CallbackEntry(9,true).
	 */
	public static void OnPowerChargerStatesChanged(boolean bIsOnline) {
		if(m_Context == null)
			return;
		
		if(m_chargerStatesChangedFuncId == 0)
			return;

		final int iCallbackID = m_chargerStatesChangedFuncId;
		final String sResult = "" + bIsOnline;
		
		((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
																+ sResult + ")");
			}
		});
		
	}



	public static void OnVolumeStateChanged(final int volume, final int maxVolume) {
		if(m_Context == null)
			return;
		
		if(m_VolumeChangedCallbackFuncId == 0)
			return;

		final int iCallbackID = m_VolumeChangedCallbackFuncId;
		// Two arguments reach the game: volume 7 of 15 sends CallbackEntry(id,7,15).
		final String sResult = volume + "," + maxVolume;
		
		((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
																+ sResult + ")");
			}
		});
	}
	
	public static void OnAudioNoiseDPChanged(double fNoiseDP) {
		if(m_Context == null)
			return;
		
		if(m_AudioNoiseChangedCallbackFuncId == 0)
			return;
		
		final int iCallbackID = m_AudioNoiseChangedCallbackFuncId;
		// Uses Java's default double formatting, e.g. 42.5 is sent as 42.5.
		final String sResult = "" + fNoiseDP;
		
		((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
																+ sResult + ")");
			}
		});
			
	}
	
	public static void OnBrightnessChanged(double brightness) {
		if(m_Context == null)
			return;

		
		if(m_BrightnessChangedCallbackFuncId == 0)
			return;
		
		final int iCallbackID = m_BrightnessChangedCallbackFuncId;
		final String sResult = "" + brightness;
		
		((Cocos2dxActivity) m_Context).runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window._BASE.CallbackEntry(" + iCallbackID + ","
																+ sResult + ")");
			}
		});
		
	}

	/**
	 * Stores the init callback id before any check, so it stays set even when false is returned.
	 * The loaded class is fixed; sdkName is only logged. Init is marked done and reported on the
	 * UI thread whether or not loadSDKCfg succeeds, and true only means the work was posted.
	 */
	public static boolean SDK_Init(String sdkName, final int funcId) {

		Log.d("TTTT", "SDK_Init" + sdkName);
		m_sdkInitCallbackFuncId = funcId;


		AppActivity act = (AppActivity) AppActivity.getContext();

		if (act == null || m_Activity == null) {
			return false;
		}

		m_Activity.runOnUiThread(new Runnable() {
			public void run() {

				YiUSDKHelper.loadSDKCfg("com.rennonix.sdk.impl.YiUSDKImpl_IronSource", m_Activity, m_Context, m_bannerView, m_mediumBannerView);

				// Marking init done first makes onInitSDK report 1 even when loadSDKCfg returned
				// false.
				YiUSDKHelper.onSetInitOk();
				YiUSDKHelper.onInitSDK();

			}
		});
		
		return true;
	}



	/**
	 * Any package the manager can look up counts as installed; only NameNotFoundException gives
	 * false.
	 */
	static public boolean SDK_IsApkExists(String name) {
		boolean installed = true;
		PackageManager pm = m_Activity.getPackageManager();
		try {
			pm.getPackageInfo(name, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException err) {
			installed = false;
		}

		return installed;
	}



	/**
	 * Only one init query or exit flow runs at a time; a call made while m_bHasCallback is set is
	 * ignored without notice.
	 */
	public static void SDK_DoInitQuery(int funid)
	{
		AppActivity act = (AppActivity) AppActivity.getContext();
		if (act == null || m_Activity == null)
			return;
		
		if(m_bHasCallback)
			return;
		
		m_callbackFuncId = funid;
		m_bHasCallback = true;
		
		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					m_MainSDK.onDoInitQuery();
				} catch (Exception e) {
					// Resetting both fields lets the game retry; a null m_MainSDK also ends up
					// here.
					m_bHasCallback = false;
					m_callbackFuncId = 0;
					e.printStackTrace();
				}
			}
		});

	}

	public static void SDK_DoVibrate(final int milliseconds)
	{

		// Nothing happens when no vibrator service is returned.
		Vibrator vibrator = (Vibrator) m_Context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		if(vibrator != null)
			vibrator.vibrate(milliseconds);
	}

	/**
	 * The pay id is stored before posting so onPayResult can find it. A failure inside doPay,
	 * including a missing main SDK, is reported as code -1 with an empty message, i.e.
	 * CallbackEntry(id,'-1,').
	 */
	public static void SDK_DoPay(String sBillingIndex, final int funcId) {

		AppActivity act = (AppActivity) AppActivity.getContext();
		
		if (act == null || m_Context == null)
			return;
		
		m_payCallbackFuncId = funcId;
		m_sBillingIndex = sBillingIndex;
		
		final String payCode = m_sBillingIndex;
		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					m_MainSDK.doPay(payCode, funcId);
				} catch (Exception e) {
					m_SDKCallback.onPayResult(-1, "");
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void SDK_ShowVideo(final int funcId) {
		if(m_Activity == null)
			return;
		
		
		// Stored before posting so onViewVideoResult, which clears it after one delivery, can
		// route the result.
		m_showVideoCallbackFuncId = funcId;
		
		// 播放视频广告
		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					m_MainSDK.doShowVideo(funcId);
				} catch (Exception e) {
					
					e.printStackTrace();
				}

				
			}
		});


		
		
	}
	
	/**
	 * Runs on the caller's thread, unlike the other ad calls, and reads none of the fields set by
	 * Init.
	 */
	public static void SDK_SetShowOpenAd(boolean bIsShow) {
		YiUAdmobSplashLoader.GetInstance().DoSetShow(bIsShow);
	}

	public static void SDK_OpenAppAd(final boolean bIsShow) {
		if(m_Activity == null)
			return;

		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					m_MainSDK.doShowAppOpenAd(bIsShow);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}



	public static void SDK_ShowInterstitialAd(final  int funcId) {
		if(m_Activity == null)
			return;
		
		// onViewInterstitialsAdsResult keeps this id until a result with code 0 arrives.
		m_showInterstitialCallbackFuncId = funcId;
		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					m_MainSDK.doShowInterstitialAd(funcId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Forces a hide when isNetworkConnected reports no network, so showing is only requested with
	 * a connection; the id is replaced even for a hide.
	 */
	public static void SDK_ShowNativeAd(boolean bShow, final float nX, final float nY, final float nWidth, final float nHeight, final int funcId) {
		if(m_Activity == null)
			return;

		boolean bNeedShow = bShow;
		if(!isNetworkConnected())
			bNeedShow = false;

		m_showNativeAdsCallbackFuncId = funcId;
		final boolean is_show = bNeedShow;
		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					m_MainSDK.doShowNativeAd(is_show, nX, nY, nWidth, nHeight, funcId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}


	public static boolean SDK_IsMediumLoaded() {
		if(m_Activity != null && m_MainSDK != null) {
			return m_MainSDK.isMediumLoaded();
		}

		return false;
	}
	
	/**
	 * Returns true only when the main SDK can show an exit dialog and no other request is pending;
	 * the game then waits for the exit callback under funcId. A false result leaves
	 * m_callbackFuncId untouched.
	 */
	public static boolean SDK_ShowExit(final int funcId) {
		
		if(m_Context == null)
			return false;
		 
		AppActivity act = (AppActivity) AppActivity.getContext();
		if (act == null)
			return false;

		if(m_bHasCallback)
			return false;
		
		boolean bShow = false;
		if (YiUSDKHelper.SDK_CanShowExit()) {
			m_callbackFuncId = funcId;
			m_bHasCallback = true;
			// 游戏退出
			m_Activity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						m_MainSDK.onShowExit();
					} catch (Exception e) {
						m_bHasCallback = false;
						m_callbackFuncId = 0;
						e.printStackTrace();
					}
				}
			});
			bShow = true;
		}

		return bShow;
	}

	
	/**
	 * Only m_Context is checked, yet m_Activity supplies the UI thread; Init sets both together.
	 */
	public static void SDK_ShowToastText(String sText) {
		if(m_Context == null)
			return;

		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(m_Context, sText, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Checks RECORD_AUDIO only and, when asked, requests it with request code 1 on the UI thread;
	 * false is still returned then, because the request completes later.
	 */
	public static final boolean SDK_CheckPermissionGranted(boolean bRequest) {
		if (!selfPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
			if(bRequest) {
				m_Activity.runOnUiThread(new Runnable() {
					public void run() {
						m_Activity.requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, 1);
					}
				});
			}
			return false;
		}
		
		return true;
	}
	
	public static final int SDK_GetGameVersion() {
		return getGameVersion();
	}

	public static final String SDK_GetDeviceId() {
		return getDeviceId();
	}

	public static final boolean SDK_GetPowerChargerState() {

		if(m_Context == null)
			return false;
		
		
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// A null receiver returns the current sticky battery intent without registering anything.
		Intent battery = m_Context.registerReceiver(null, ifilter);
		
		// A missing status extra gives -1, which counts as not charging; a full battery counts as
		// charging.
		int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING  
	            || status == BatteryManager.BATTERY_STATUS_FULL;  
		return isCharging;
	}
	
	
	/**
	 * Music stream level as "current,max", e.g. "7,15"; "" when the audio service is missing.
	 */
	public static final String SDK_GetVolumeState() {
		String sRet = "";
		
		 AudioManager manager = (AudioManager) m_Context.getSystemService(Context.
		            AUDIO_SERVICE);
		 
		 if(manager != null) {
			 int nCurVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
			 int nMaxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			 
			 
			 sRet = nCurVolume + "," + nMaxVolume;
		 }
		 
		return sRet;
	}
	
	/**
	 * Same truncated 0-100 conversion as the observer, and it also pushes the value to the
	 * brightness callback; returns 0 if the setting cannot be read.
	 */
	public static final int SDK_GetBrightness() {
		ContentResolver resolver = m_Activity.getContentResolver();
		int fBright = 0;
		try {
			
			int nCurBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
			fBright = (int)(nCurBrightness / 255.0 * 100.0);
			
			try {
				OnBrightnessChanged(fBright);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fBright;
	}

	
	/**
	 * The detector is created on first use and reused, so Start and Stop act on the same instance.
	 */
	public static final void SDK_SetOpenAudioDetector(boolean bOpen) {
		if(m_audioDetector == null)
			m_audioDetector = new AudioDetector();

		if(bOpen)
			m_audioDetector.Start();
		else
			m_audioDetector.Stop();
	}
	
	public static void SDK_UMengRecord(final String sOp, final String sVal1, final String sVal2, final String sVal3) {
		if(m_Activity == null)
			return;

		// UMengRecordTask performs the record on the UI thread.
		m_Activity.runOnUiThread(new UMengRecordTask(sOp, sVal1, sVal2, sVal3));
	}

	
	static public boolean selfPermissionGranted(String permission) {
		// For Android < Android M, self permissions are always granted.
		boolean result = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (m_Activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
				// targetSdkVersion >= Android M, we can
				// use Context#checkSelfPermission
				result = m_Activity.getApplicationContext().checkSelfPermission(permission)
						== PackageManager.PERMISSION_GRANTED;
			} else {
				// targetSdkVersion < Android M, we have to use PermissionChecker
				result = PermissionChecker.checkSelfPermission(m_Activity.getApplicationContext(), permission)
						== PermissionChecker.PERMISSION_GRANTED;
			}
		}

		return result;
	}
	

	public static final String SDK_GetLanguage() {
		return Locale.getDefault().getLanguage();
		
	}
	
	public static final String SDK_GetCountry() {
		return Locale.getDefault().getCountry();
		
	}

	/**
	 * SHA digest of the first signing certificate, Base64-encoded with DEFAULT flags, which end
	 * the string with a newline; returns "" when no signature exists or any step throws.
	 */
	public static final String SDK_GetHashKey() {
		try {
			PackageInfo info = m_Activity.getPackageManager().getPackageInfo(m_Activity.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signs = info.signatures;
			if (signs.length > 0) {
				Signature sign = signs[0];
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(sign.toByteArray());
				String dString = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				
				byte[] b = dString.getBytes("gbk");
				dString = new String(b, "utf-8");
				return dString;
			}

		} catch (Exception e) {
			System.out.println("ERROR-----------------");
			e.printStackTrace();
		}
		
		
		return "";
	}
	
	/**
	 * This and the registration setters below accept an id only after init; before that they
	 * return false and keep the previous id.
	 */
	public static boolean SDK_SetPayRecoveryCallback(final int funcId) {
		
		if(isInitOk()) {
			m_payRecoveryCallbackFuncId = funcId;
			return true;
		}
		return false;
	}
	
	public static boolean SDK_SetChargerStatesChangedCallback(final int funcId) {
		if(isInitOk()) {
			m_chargerStatesChangedFuncId = funcId;
			return true;
		}
		return false;
	}




	public static boolean SDK_SetVolumeChangedCallback(final int funcId) {
		if(isInitOk()) {
			m_VolumeChangedCallbackFuncId = funcId;
			return true;
		}
		return false;
	}
	
	public static boolean SDK_SetAudioNoiseDPChangedCallback(final int funcId) {
		if(isInitOk()) {
			m_AudioNoiseChangedCallbackFuncId = funcId;
			return true;
		}
		return false;
	}
	
	public static boolean SDK_SetBrightnessChangedCallback(final int funcId) {
		if(isInitOk()) {
			m_BrightnessChangedCallbackFuncId = funcId;
			return true;
		}
		return false;
	}
	
	public static boolean SDK_SetStoreItemPriceCallback(final int funcId) {
		if(isInitOk()) {
			m_ItemsPriceCallbackFuncId = funcId;
			return true;
		}
		return false;
	}
	

	

	public static void SDK_AddPermanentItemId(String sProdId) {
		
		if (!m_PermanentItemSet.contains(sProdId)) {
			m_PermanentItemSet.add(sProdId);
		}
		
	}
	
	/**
	 * Returns the live set, so a caller's changes are seen by isPermanentItem.
	 */
	public static Set<String> GetPermanentItemSet() {
		return m_PermanentItemSet;
	}
	
	
	public static void SDK_DoDebugClearAllItems() {
		if(m_Activity == null)
			return;
		
		// Set before posting, so isDebugClearAllItems reads true even if DoDebugClearAllItems
		// throws.
		m_bDebugClearAllItems = true;
		
		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					m_MainSDK.DoDebugClearAllItems();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	public static boolean isPermanentItem(String consumeItemId) {
		
		if(m_PermanentItemSet.contains(consumeItemId)) {
			return true;
		}
		return false;
	}

	public static boolean isDebugClearAllItems() {
		return m_bDebugClearAllItems;
	}

	/**
	 * Only the one exact product id counts; a null id throws.
	 */
	public static boolean isSubscribeItems(String consumeItemId) {
		// 订阅产品


		if(consumeItemId.equals("drawgame.prod.006")) {
			return true;
		}

		return false;
	}
	/**
	 * True only when an active network exists and its type is Wi-Fi, mobile or, where the constant
	 * exists, Ethernet; any other type gives false.
	 */
	public static boolean isNetworkConnected() {
		boolean bRet = false;
		if(m_Context == null)
			return false;

		ConnectivityManager cm = (ConnectivityManager) m_Activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo network = cm.getActiveNetworkInfo();
			List<Integer> networkTypes = new ArrayList<>();
			networkTypes.add(ConnectivityManager.TYPE_WIFI);
			networkTypes.add(ConnectivityManager.TYPE_MOBILE);
			try {
				// TYPE_ETHERNET is looked up by reflection and skipped when the field is missing.
				int typeEthernet = ConnectivityManager.class.getDeclaredField("TYPE_ETHERNET").getInt(null);
				networkTypes.add(typeEthernet);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				// Rethrown unchecked, so it escapes to the caller.
				throw new RuntimeException(e);
			}
			if (network != null && networkTypes.contains(network.getType())) {
				bRet = true;
			}

		}

		return bRet;
	}

	public static boolean SDK_SetNetStateChangedCallback(final int funcId) {
		
		if(m_Activity == null)
			return false;
			
		// Unlike the other setters, this one also requires m_Activity.
		if(isInitOk()) {
			m_netStateChangedCallbackFuncId = funcId;
			return true;
		}
		return false;
	}
	
	public static void SDK_DoFacebookLogin(final boolean bBinding) {
		if(m_Activity == null || m_MainSDK == null)
			return;

		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					m_MainSDK.doFacebookLogin(bBinding);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static boolean SDK_IsFacebookLogin() {
		if(m_MainSDK == null)
			return false;
		
		return m_MainSDK.isFacebookLogin();
	}
	
	public static void SDK_DoFacebookInviteFriends() {

		if(m_Activity == null || m_MainSDK == null)
			return;
		
		m_Activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					m_MainSDK.doInviteFriends();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	public static boolean SDK_SetFacebookResultCallback(final int funcId) {
		
		if(m_Activity == null)
			return false;
			
		if(isInitOk()) {
			m_facebookResultCallbackFuncId = funcId;
			return true;
		}
		return false;
	}

	
	/**
	 * Reports whether Wi-Fi is connected, regardless of which network is active.
	 */
	public static boolean SDK_IsLocalWiFiAvailable() {
		if(mConnManager == null)
			return false;
		
		NetworkInfo wifi = mConnManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		return wifi != null && NetworkInfo.State.CONNECTED == wifi.getState();
	}
	
	/**
	 * Any available active network counts, whatever its type.
	 */
	public static boolean SDK_IsInternetConnectionAvailable() {
		if(mConnManager == null)
			return false;
		NetworkInfo mNetworkInfo = mConnManager.getActiveNetworkInfo();
		
		return (mNetworkInfo != null && mNetworkInfo.isAvailable());
	}

	public static boolean SDK_IsInterAdsReady() {
		if(m_Activity != null && m_MainSDK != null) {
			return m_MainSDK.isInterAdsReady();
		}

		return false;
	}

	public static boolean SDK_IsOpenAppAdsReady() {
		if(m_Activity != null && m_MainSDK != null) {
			return m_MainSDK.isOpenAppAdsReady();
		}

		return false;
	}

	public static void SDK_ShowMedium(boolean bShow) {
		if(m_Activity == null)
			return;

		m_Activity.runOnUiThread(new ShowMediumTask(bShow));
	}

	public static void SDK_ShowBanner(boolean bShow) {
		if(m_Activity == null)
			return;

		m_Activity.runOnUiThread(new ShowBannerTask(bShow));
	}

	public static final void SDK_DoShareGameLink(String urlStr, boolean bUseUI) {
		if(m_Activity == null)
			return;

		m_Activity.runOnUiThread(new ShareGameLinkTask(urlStr, bUseUI));
	}

	public static final void SDK_JumpToWebPage(String sUrl) {
		if(m_Activity == null)
			return;

		m_Activity.runOnUiThread(new JumpToWebPageTask(sUrl));
	}

	public static void SDK_Run() {
	}

	public static boolean loadGameInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			m_iGameVersion = info.versionCode;
			m_deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void SDK_DoRegLocalNotify(String sTitle, String sContent) {
		if(m_Activity == null || m_MainSDK == null)
			return;

		// Runs on the caller's thread rather than being posted to the UI thread.
		m_MainSDK.doRegNotify(sTitle, sContent);
	}


	/**
	 * Malformed text throws JSONException to the caller.
	 */
	public static JSONObject getJSON(String sJSON) throws JSONException {
		return new JSONObject(sJSON);
	}


	/**
	 * Wi-Fi is checked first, so a connected Wi-Fi gives 1 even when another network is active; 2
	 * means some other available network, 0 none.
	 */
	public static int SDK_GetInternetConnectionStatus() {

		if(SDK_IsLocalWiFiAvailable())
			return 1;
		if(SDK_IsInternetConnectionAvailable())
			return 2;

		return 0;
	}

	public static void SDK_JumpToSelectWifi(){
		Intent intent = new Intent();
		//系统wifi设置action
		intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
		// Launches the system Wi-Fi picker by implicit intent; it throws ActivityNotFoundException
		// if no activity handles the action.
		m_Activity.startActivity(intent);
	}

	/**
	 * Maps each broadcast to available or not from the active network; OnNetStateChanged forwards
	 * it only after InitCallback, and the callback drops it without a registered id.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();
		if(activeNetInfo != null && activeNetInfo.isAvailable()){
			OnNetStateChanged(true);
		} else {
			OnNetStateChanged(false);
		}

	}

}
