/*
 * Connects the game's Android shell to IronSource ads, Google Play billing through
 * BillingClientManager, Facebook login, sharing and game requests, Firebase Analytics and Play
 * in-app review, by implementing the YiUSDKBase hooks. onInit must run first: it initialises both
 * IronSource ad units, registers the ad listeners, prepares the medium ad loader, billing and the
 * Facebook callback manager, then starts a timer that keeps ads topped up until onDestroy cancels
 * it. Outcomes go back to the game through m_callback as integer codes, such as 1 for a finished
 * rewarded video and -1 for one that failed or was not completed. Listener callbacks and the show
 * methods share state through fields such as mVideoFinished, mShowMediumCount and
 * mIronSourceBannerLayout.
 */
package com.rennonix.sdk.impl;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.wk.cqds.meta.R;
import com.rennonix.sdk.base.YiUSDKBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

public class YiUSDKImpl_IronSource extends YiUSDKBase {

    private LinearLayout adView;
    private AdView nativeAd;
    private NativeAdLayout nativeAdLayout;
    private boolean m_bInitOk = false;
    private boolean m_bIsFetchingVideo = false;
    private boolean m_bIsFetchingInterstitialAd = false;
    private boolean m_bBannerLoadedOk = false;
    private IronSourceBannerLayout mIronSourceBannerLayout = null;
    /**
     * Set at the end of onInit; doShowMedium compares against it so that medium reloads are only
     * requested more than 10 seconds after init.
     */
    private long mInitSDKTime = 0;
    private boolean mBannerLoaded = false;
    /**
     * Created in doInitFacebook during onInit. onActivityResult and the share and game request
     * dialogs all use it, so they depend on onInit having run.
     */
    private CallbackManager mCallbackManager = null;
    private GameRequestDialog requestDialog = null;
    private boolean isInChina = false;

    @Override
    public void onInit() {
        // Each ad unit is initialised with its own call using the same app id. The listeners are
        // only registered afterwards, by the two fetch calls below.
        IronSource.init(m_Activity, m_appId, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(m_Activity, m_appId, IronSource.AD_UNIT.INTERSTITIAL);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(m_Activity);
        m_admobBannerLoader = new YiUAdmobBannerLoader(m_Activity);
        // doFetchVideoAd only registers the rewarded video listener. doFetchInterstitialAd
        // registers its listener and also issues the first interstitial load.
        doFetchVideoAd();
        doFetchInterstitialAd();

        //medium ad
        {
            // The medium ad loader renders into the native_container frame of m_mediumBannerView,
            // which comes from the base class.
            FrameLayout fl = m_mediumBannerView.findViewById(R.id.native_container);
            m_admobBannerLoader.initBanner(fl);
        }

        //iap help
        doInitIapHelper();

        // Recorded after billing setup so doShowMedium can tell how long the SDK has been running.
        mInitSDKTime = System.currentTimeMillis();
        doInitFacebook();

        mTimer = new Timer();  //创建定时器
        // First run after 5 s, then every 10 s. TimerTask runs on the Timer's own thread, so each
        // tick posts its checks to the UI thread.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                m_Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!IronSource.isInterstitialReady()) {
                            IronSource.loadInterstitial();
                        }

                        // medium ad
                        if (!isMediumLoaded()) {
                            // Only a count of 0 triggers loadMedium, so it is retried every third
                            // tick while the medium ad is not ready; the counter is never touched
                            // while it is ready. -1 becomes 0 with the increment below.
                            if(nRequestMediumCount == 0){
                                // With the 10 s period, a medium ad that stays unloaded gets one
                                // load request every 30 s: counts run 0 (load), 1, 2, then reset
                                // to 0 on the next tick.
                                loadMedium();
                            } else if (nRequestMediumCount >= 2) {
                                nRequestMediumCount = -1;
                            }
                            nRequestMediumCount++;
                        }

                        // doFetchVideoAd replaces the rewarded listener with a fresh instance. All
                        // its state lives in fields of this class, so the replacement behaves the
                        // same as the old one.
                        if (!IronSource.isRewardedVideoAvailable()) {
                            doFetchVideoAd();
                        }
                    }
                });
            }
        }, 5000, 10000);
    }


    /**
     * Only doShowBanner calls this, and only when no banner layout exists, so at most one
     * IronSource banner is attached at a time. m_bannerView must be a ViewGroup for the cast.
     */
    private void initBanner() {
        mIronSourceBannerLayout = IronSource.createBanner(m_Activity, ISBannerSize.BANNER);
        ((ViewGroup) m_bannerView).addView(mIronSourceBannerLayout);
        loadBanner();
    }




    /**
     * Passing m_callback lets BillingClientManager report purchase results straight to the game.
     */
    public void doInitIapHelper() {
        BillingClientManager.init(m_Activity, m_callback);
    }

    /**
     * Tracks billing readiness: m_bInitOk becomes true only for an OK setup response and false
     * again whenever the service disconnects.
     */
    BillingClientStateListener mBillingClientStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                Log.d(TAG, "onBillingSetupFinished BillingResponseCode.OK");
                m_bInitOk = true;
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            Log.d(TAG, "onBillingServiceDisconnected");
            m_bInitOk = false;
        }
    };

    ShareDialog shareDialog;
    /**
     * Every Facebook dialog in this class registers its callback with this manager.
     * onActivityResult forwards results to it, which is how those callbacks fire.
     */
    public void doInitFacebook(){
        mCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onDoInitQuery() {
        // Queries both one-time and subscription products, then restores owned purchases.
        // DoDebugClearAllItems reruns this same pair.
        BillingClientManager.QueryAllInappAndSubItems(m_callback);
        BillingClientManager.DoQueryAndRestore(); // 触发恢复订阅信息
    }

    static final int RC_REQUEST = 10001;
    private Timer mTimer;
    private Timer mVideoCallbackTimer;
    private String TAG = "YiUSDKImpl_IronSource";


    /**
     * Clearing the field lets a later doShowBanner(true) build a new banner through initBanner.
     */
    private void destroyBanner() {
        if (mIronSourceBannerLayout != null) {
            IronSource.destroyBanner(mIronSourceBannerLayout);
            mIronSourceBannerLayout = null;
        }
    }

    /**
     * Requires mIronSourceBannerLayout to be non-null; initBanner creates it just before calling
     * this.
     */
    private void loadBanner() {
        IronSource.loadBanner(mIronSourceBannerLayout);
    }


    private YiUAdmobBannerLoader m_admobBannerLoader = null;
    private int mShowBannerTimes = 0;
    /**
     * Incremented on every successful medium show and never reset here. From the tenth show on,
     * every hide also requests a fresh medium ad.
     */
    private int mShowMediumCount = 0;

    private void loadMedium(){
        // Guards against calls made before onInit has created the loader.
        if(m_admobBannerLoader !=null) {
            m_admobBannerLoader.LoadAd();
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Every activity result is handed to the Facebook callback manager, whatever its request
        // code, and the method always reports it as handled by returning true.
        mCallbackManager.onActivityResult(requestCode, responseCode, intent);
        return true;
    }

    @Override
    public void onPause() {
        // Any exception from the ad SDK is swallowed so the activity lifecycle callback always
        // completes.
        try {
            IronSource.onPause(m_Activity);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        try {
            IronSource.onResume(m_Activity);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {
        // Stops the ad refresh ticks before the banner is torn down.
        if (mTimer != null)
            mTimer.cancel();
        destroyBanner();
    }

    @Override
    public void doPay(String productId, int funcId) {
        // This one product id is bought as a subscription and every other id as a one-time in-app
        // item. funcId is not used, and the outcome arrives through the callback passed to
        // BillingClientManager.init.
        if (productId.equals("rescue.prod.006")) {
            BillingClientManager.launchPurchaseItem(productId, BillingClient.SkuType.SUBS);
        }
        else {
            BillingClientManager.launchPurchaseItem(productId, BillingClient.SkuType.INAPP);
        }
    }

    /**
     * 打开网页
     */
    @Override
    public void jumpToWebPage(String weburl) {
        // With no context nothing happens. An empty url opens this app's store page, "SHOW_REVIEW"
        // starts the in-app review flow, and any other value is opened as a link.
        if (m_Context != null) {
            if (weburl.equals("")) {
                String packageName = m_Context.getPackageName();
                try {
                    m_Activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    m_Activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            } else if (weburl.equals("SHOW_REVIEW")) {
                // Prompt the user with the in-app review flow.
                ReviewManager manager = ReviewManagerFactory.create(m_Activity);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                // If requesting the review info fails, nothing is shown and nothing is reported.
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(m_Activity, reviewInfo);
                        flow.addOnCompleteListener(task2 -> {
                            // Nothing to do once the flow has finished.
                        });
                    }
                });

            } else {
                m_Activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(weburl)));

            }
        }
    }

    //ads

    public void doFetchVideoAd()
    {
        // Called from onInit and again from the timer whenever no rewarded video is available.
        // Each call installs a new listener instance.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                      // A new one-shot timer is made on every close. Reading mVideoFinished 500 ms
                      // later means an ended or rewarded callback that arrives after the close
                      // still counts as completion.
                      mVideoCallbackTimer = new Timer();  //创建定时器
                mVideoCallbackTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                          // This runs on the Timer thread, not the UI thread, so m_callback
                          // receives the result there.
                          if (m_callback != null) {
                              // For example, a video watched to the end gives 1 and logs
                              // ads_showed, while one closed early gives -1 with no event.
                              if (mVideoFinished) {
                                  m_callback.onViewVideoResult(1);
                                  if (mFirebaseAnalytics != null) {
                                      Bundle bundle = new Bundle();
                                      bundle.putString("show_type", "video");
                                      mFirebaseAnalytics.logEvent("ads_showed", bundle);
                                  }
                              } else {
                                  m_callback.onViewVideoResult(-1);
                              }
                          }
                    }
                }, 500);
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.d("IDLE_DEMOLISH", "onRewardedVideoAdStarted");
            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.d("IDLE_DEMOLISH", "onRewardedVideoAdEnded");
                // Either the ended or the rewarded callback is enough to mark the view as
                // complete.
                mVideoFinished = true;
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d("IDLE_DEMOLISH", "onRewardedVideoAdRewarded");
                mVideoFinished = true;

            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.d("IDLE_DEMOLISH", "onRewardedVideoAdShowFailed");
                // A failed show reports -1 at once, without the delayed check used on close.
                if (m_callback != null) {
                    m_callback.onViewVideoResult(-1);
                }
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                // Clicks are logged with the same show_type as completed views, so both events can
                // be matched in analytics.
                if (mFirebaseAnalytics != null) {
                    Bundle bundle =new Bundle();
                    bundle.putString("show_type", "video");
                    mFirebaseAnalytics.logEvent("ads_clicked",bundle);
                }
            }
        });
    }

    /**
     * Reset to false by doShowVideo, set to true by the ended or rewarded callbacks, and read 500
     * ms after the ad closes.
     */
    private boolean mVideoFinished = false;
    public void doFetchInterstitialAd()
    {
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             Invoked when Interstitial Ad is ready to be shown after load function was called.
             */
            @Override
            public void onInterstitialAdReady() {
                Log.d("IDLE_DEMOLISH", "onInterstitialAdReady ");
            }

            /**
             invoked when there is no Interstitial Ad available after calling load function.
             @param error - reason why Ad did not load
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.d("IDLE_DEMOLISH", "onInterstitialAdLoadFailed " + error);
            }

            /**
             Invoked when the Interstitial Ad Unit is opened
             */
            @Override
            public void onInterstitialAdOpened() {
            }

            /**
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            @Override
            public void onInterstitialAdClosed() {
                // A closed interstitial always reports 0, then the next one is requested at once
                // so it is ready for the following show.
                if (m_callback != null) {
                    m_callback.onViewInterstitialsAdsResult(0);
                }
                IronSource.loadInterstitial();
            }

            /**
             * Invoked when Interstitial ad failed to show.
             * @param error - An object which represents the reason of showInterstitial failure.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
            }

            /**
             Invoked when the end user clicked on the interstitial ad.
             */
            @Override
            public void onInterstitialAdClicked() {
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

        });

        // First load request. After this, loads come from the close handler and the timer.
        IronSource.loadInterstitial();
    }

    @Override
    public void doShowVideo(int funcId)
    {
        // Clearing the flag here stops a completion from an earlier video from rewarding this one.
        // With no video available, -1 is reported at once.
        mVideoFinished = false;
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
        else {
            if (m_callback != null) {
                m_callback.onViewVideoResult(-1);
            }
        }
    }

    @Override
    public void doShowInterstitialAd(int funcId)
    {
        // When no interstitial is ready, nothing is shown and no result is sent to m_callback.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }



    @Override
    public void doShowNativeAd(boolean bShowOrHide, float offsetX, float offsetY, float width, float height, int funcId)
    {
        // Showing reports 1 and hiding reports 0. Hiding uses INVISIBLE and also asks nativeAd,
        // when set, for a new load.
        if (m_nativeView != null) {
            if (bShowOrHide) {
                m_nativeView.setVisibility(View.VISIBLE);
                if (m_callback != null) {
                    m_callback.onViewNativeAdsResult(1);
                }
            }
            else {
                m_nativeView.setVisibility(View.INVISIBLE);

                if (m_callback != null) {
                    m_callback.onViewNativeAdsResult(0);
                }
                if(nativeAd != null) {
                    nativeAd.loadAd();
                }
            }
        }
    }

    @Override
    public void doShowAppOpenAd(boolean bShowOrHide)
    {
         // The bShowOrHide argument is not consulted; every call asks the splash loader to show
         // its ad.
         YiUAdmobSplashLoader.GetInstance().ShowAd();
    }

    @Override
    public void doShowBanner(boolean bShowOrHide) {
        // The first show makes and loads the banner inside m_bannerView.
        if (bShowOrHide && mIronSourceBannerLayout == null) {
            initBanner();
        }
        // INVISIBLE keeps the loaded banner and its space in the layout, so showing it again needs
        // no reload.
        m_bannerView.setVisibility(bShowOrHide ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void doShowMedium(boolean bShowOrHide) {

        // When nothing is loaded the call only requests a load, and returns without showing or
        // hiding. For example, init at t and a call at t+4 s does nothing, while a call at t+12 s
        // triggers LoadAd.
        if (!m_admobBannerLoader.IsReady()) {
            // retry loading once more than 10s have passed since init
            if (mInitSDKTime + 10000 < System.currentTimeMillis()) {
                m_admobBannerLoader.LoadAd();
            }
            return;
        }

        if (bShowOrHide) {
            m_mediumBannerView.setVisibility(View.VISIBLE);
            // Brings the medium ad above sibling views that share its parent.
            m_mediumBannerView.bringToFront();
            if (m_admobBannerLoader.IsReady()) {
                m_admobBannerLoader.ShowAd(bShowOrHide);
                ++mShowMediumCount;
            }
        }
        else {
            m_mediumBannerView.setVisibility(View.INVISIBLE);
            // The loader is told to hide as well as the container view.
            m_admobBannerLoader.ShowAd(false);
            if (mShowMediumCount >= 10) {
                loadMedium();
            }
        }
    }
    private boolean mMediumLoaded = false;
    private FirebaseAnalytics mFirebaseAnalytics = null;
    private void loadNativeAd() {
    }

    private int nRequestMediumCount = 0;
    /**
     * Fills the native ad view with the ad's texts and registers it for interaction.
     */
    private void inflateAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // m_nativeView must contain the native_ad_* views and ad_choices_container looked up
        // below.
        View adUnit = m_nativeView;

        // Add the AdOptionsView
        ImageView nativeAdIcon = adUnit.findViewById(R.id.native_ad_icon);
        LinearLayout adChoicesContainer = adUnit.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(m_Activity, nativeAd, nativeAdLayout);
        // Clearing the container first keeps a single options view when an ad is inflated
        // repeatedly.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
        ImageView nativeAdMedia = adUnit.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adUnit.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adUnit.findViewById(R.id.native_ad_body);

        nativeAd.getAdIcon();

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

        Log.d(TAG, "Native ad impression logged!  " + nativeAd.getAdvertiserName());
        Log.d(TAG, "Native ad impression logged!  " + nativeAd.getAdCoverImage().toString());

        // Tagging the icon view marks it as the ad icon for the ads SDK.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon,
                NativeAdBase.NativeComponentTag.AD_ICON);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        // The whole native view is registered for interaction.
        nativeAd.registerViewForInteraction(m_nativeView, null);
    }

    @Override
    public boolean isMediumLoaded() {
        // The timer's reload check and doShowMedium both rely on this readiness state of the
        // loader.
        return m_admobBannerLoader.IsReady();
    }

    @Override
    public boolean isInterAdsReady() {
        // True only while IronSource has an interstitial loaded.
        if (IronSource.isInterstitialReady()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean isOpenAppAdsReady() {
        if (YiUAdmobSplashLoader.GetInstance().IsReady()) {
            return true;
        }
        return false;
    }

    @Override
    public void doShareGameLink(String urlStr, boolean bShare) {
        // true routes through the Facebook share dialog; false opens the system share sheet
        // through shareUrl, using the literal strings "title" and "subject".
        if (bShare) {
            // Facebook sharing only happens when the dialog can show link content; otherwise the
            // call does nothing.
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareDialog shareDialog = new ShareDialog(m_Activity);

                // Registering with mCallbackManager lets onActivityResult deliver the dialog's
                // outcome. All three handlers are empty, so the game receives no share result.
                shareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }
                });

                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(urlStr))
                        .build();
                shareDialog.show(content);
            }
        }
        else {
            String title = "title";
            String subject = "subject";
            shareUrl(urlStr, title, subject);
        }
    }

    public void getLoginInfo(AccessToken accessToken) {
        // Asks the Graph API for the current user's profile using the given token. The request
        // runs asynchronously and calls back with the parsed JSON.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object != null) {
                    String id = object.optString("id"); //facebook id
                    String name = object.optString("name");//名字
                    String gender = object.optString("gender"); //性别
                    String email = object.optString("email");//邮箱
                    JSONObject jsonObject = object.optJSONObject("picture");//头像
                    JSONObject data = jsonObject.optJSONObject("data");
                    String url = data.optString("url");
                    String locale = object.optString("locale");//地区
                    // The whole response JSON is shown to the user in a short toast.
                    Toast.makeText(m_Activity, object.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        Bundle parameters = new Bundle();
        // The fields parameter limits the response to the listed profile fields.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void doFacebookLogin(boolean bLogin){
        if (bLogin) {
            // Requests the public_profile and email read permissions.
            LoginManager.getInstance().logInWithReadPermissions(m_Activity, Arrays.asList("public_profile", "email"));
        } else {
            // Logout reports ("login", 0) at once. m_callback is used without a null check here,
            // so it must be set before this call.
            LoginManager.getInstance().logOut();
            m_callback.onFacebookResult("login",0);
        }
    }

    @Override
    public void doInviteFriends() {
        // A new dialog is made for each invite. Its outcome arrives through mCallbackManager and
        // reaches m_callback as "invite" with 1 for success, -1 for cancel and 0 for error.
        requestDialog = new GameRequestDialog(m_Activity);
        requestDialog.registerCallback(mCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            public void onSuccess(GameRequestDialog.Result result) {
                m_callback.onFacebookResult("invite",1);
            }

            public void onCancel() {
                m_callback.onFacebookResult("invite",-1);
            }

            public void onError(FacebookException error) {
                m_callback.onFacebookResult("invite",0);
            }
        });

        String title = "Come play this level with me";
        String message = title;

        GameRequestContent content = new GameRequestContent.Builder()
                .setTitle(title)
                .setMessage(message)
                .build();
        requestDialog.show(content);
    }

    @Override
    public boolean isFacebookLogin(){
        // False when there is no current token or when the token has expired.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return (accessToken != null) && !accessToken.isExpired();
    }

    @Override
    public void DoDebugClearAllItems() {
        onDoInitQuery();
    }

    @Override
    public String getIapSDKName() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean canShowExit() {
        return false;
    }

    @Override
    public boolean onShowExit() {
        return false;
    }

    @Override
    public boolean isMusicEnabled() {
        return false;
    }

    @Override
    public void doRegNotify(String strTitle, String strMsg)
    {
        // The notification is posted immediately with the fixed id 1, so each call replaces the
        // previous one. Tapping it opens AppActivity.
        NotificationManager notificationManager = (NotificationManager) m_Activity.getSystemService(Activity.NOTIFICATION_SERVICE);
        Intent intent = new Intent(m_Activity, AppActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(m_Activity, 0, intent, 0);
        Notification notification = new Notification.Builder(m_Activity)
                .setContentTitle(strTitle)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(strMsg)
                .setWhen(5000)
                .setContentIntent(pendingIntent)
                .build();
        // Assigned after build(), so the notification plays the default sound.
        notification.defaults = Notification.DEFAULT_SOUND;

        notificationManager.notify(1, notification);

    }

    public static boolean stringCheck(String value) {
        // TextUtils.isEmpty checks only length, so "" gives false but " " gives true.
        return value != null && !TextUtils.isEmpty(value);
    }

    /**
     * Sends the url as plain text through the system chooser. The title and subject extras are
     * first added only when they pass stringCheck.
     */
    public void shareUrl(String url, String title, String subject) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        if(stringCheck(title)) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        if(stringCheck(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // EXTRA_TITLE is then set again without a check, so the title given here always ends up in
        // the intent.
        intent.putExtra(Intent.EXTRA_TITLE, title);
        Intent chooser = Intent.createChooser(intent, "分享到：");
        m_Context.startActivity(chooser);
    }
}
