/*
 * Defines what a platform SDK adapter must supply. defaultInit stores the host activity, context,
 * callback, banner views and app credentials, and subclasses implement the abstract hooks for
 * lifecycle forwarding, ads, social login and sharing, purchases, notifications and web
 * navigation. The activity, context and callback are static, so every adapter instance sees
 * whatever the most recent defaultInit call supplied, while views and ids stay per instance.
 */
package com.rennonix.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public abstract class YiUSDKBase {
	protected static Activity m_Activity = null;
	protected static Context  m_Context = null;
	protected static IYiUSDKCallback m_callback = null;
	protected        View     m_bannerView = null;
	protected        View     m_mediumBannerView = null;
	protected        View     m_nativeView = null;
	/**
	 * Both ids hold the string "0" until defaultInit supplies real values.
	 */
	protected 	String	  m_appId = "0";
	protected 	String	  m_appKey = "0";

	
	/**
	 * Each call overwrites the static fields for all subclasses, and the native view is taken from
	 * the medium banner argument.
	 */
	public  void defaultInit(Activity _activity,Context _context,View _bannerView,View _mediumBannerView,String _appId,String _appKey,IYiUSDKCallback _callback){
		m_Activity = _activity;
		m_Context = _context;
		m_callback = _callback;
		m_bannerView = _bannerView;
		m_mediumBannerView = _mediumBannerView;
		m_nativeView = _mediumBannerView;
		m_appId = _appId;
		m_appKey = _appKey;
	}
	
	public abstract void onInit();
	public abstract void onDoInitQuery();//Get User IAP info to restore

	public abstract boolean onShowExit();
	public abstract boolean canShowExit();
	public abstract boolean isMusicEnabled();
	
	public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void onStart();

    public    abstract void onDestroy();
    public    abstract void onResume();
    public    abstract void onPause();
    public    abstract void onStop();
    public    abstract void onRestart();
	public    abstract boolean onBackPressed();
 
    public    abstract void doShowBanner(final boolean bShow);
    public    abstract void doShowMedium(final boolean bShow);
	public    abstract void doShowVideo(final int funcId);
    public    abstract void doShowInterstitialAd(final int funcId);
    public    abstract void doShowAppOpenAd(final boolean bShow);
    
    
    public    abstract void doShowNativeAd(final boolean bShow,final float x,final float y ,final float w,final float h, final int funcId);
    public    abstract boolean isMediumLoaded();
    public    abstract boolean isOpenAppAdsReady();
    public    abstract boolean isInterAdsReady();
    //facebook login
    public    abstract void doFacebookLogin(final boolean bLogin);  
    public    abstract boolean isFacebookLogin();
	public    abstract void doInviteFriends();
	public    abstract void doShareGameLink(final String urlStr, final boolean useUI);
	//payment
    public    abstract void doPay(final String productId,final int funcId);

    public abstract String getIapSDKName();
    public    abstract void DoDebugClearAllItems();
    public    abstract void doRegNotify( final String title, final String text);
    public abstract void jumpToWebPage(String url);//跳转 URL
}
