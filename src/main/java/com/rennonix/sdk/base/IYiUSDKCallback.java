package com.rennonix.sdk.base;

/**
 * Results that an SDK implementation reports back to YiUSDKHelper, which forwards them to
 * JavaScript.
 */
public interface IYiUSDKCallback {
	void onInitResult(int code);
	void onPayResult(int code, String message);
	void onPayFailed();
	void onGetPermanentItemResult(String itemId, int code, String sExtra);
	void onPayRecoveryResult(int code, String message);
	void onExitGameResult(int code);
	void onViewVideoResult(int resultCode);
	void onViewInterstitialsAdsResult(int code);
	void onViewNativeAdsResult(int code);
	void onFacebookResult(String name, int code);
	void onGetStoreItemResult(String sProductId, String sPrice);
	void onNetStateChanged(boolean isConnected);
}
