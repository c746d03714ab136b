package com.rennonix.sdk.base;

import android.app.Activity;
import android.content.Context;

/**
 * An auxiliary SDK (analytics and the like) that loadAuxSDK creates by name from the meta-data
 * AUX_SDK_ID.<name>, AUX_SDK_KEY.<name> and AUX_SDK_CHANNEL.<name>.
 */
public abstract class YiUAuxSDKBase {
	protected static Activity m_Activity = null;
	protected static Context  m_Context = null;
	protected 	String	  m_appId = "0";
	protected 	String	  m_appKey = "0";
	protected 	String	  m_channel = "";

	public  void defaultInit(Activity _activity,Context _context,String _appId,String _appKey,String _channel){
		m_Activity = _activity;
		m_Context = _context;
		m_appId = _appId;
		m_appKey = _appKey;
		m_channel = _channel;
	}

	public abstract void onInit(Activity _activity,Context _context,String _appId,String _appKey,String _channel);

    public    abstract void onPause(Activity _activity);
    public    abstract void onResume(Activity _activity);
    public    abstract void onDestroy();
}
