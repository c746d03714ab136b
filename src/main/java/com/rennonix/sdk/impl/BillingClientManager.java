/*
 * Wraps one shared Google Play Billing client behind static methods. init builds the client with a
 * listener for purchase updates, then starts the connection. Most other methods throw if init has
 * not run, start a new connection attempt when the flag says disconnected, and then send their
 * request. Purchase outcomes and store prices reach the game through IYiUSDKCallback, either the
 * callback passed in or the one stored by init. Items that must stay owned are acknowledged, and
 * others are consumed before they are granted.
 */
package com.rennonix.sdk.impl;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.rennonix.sdk.base.IYiUSDKCallback;
import com.rennonix.sdk.base.YiUSDKHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class BillingClientManager {
    private static final String TAG = BillingClientManager.class.getName();

    private static BillingClient billingClient;
    /**
     * Set true only when setup finishes with OK, and false again when the service disconnects. It
     * is read before each request to decide whether to reconnect.
     */
    private static boolean mIsServiceConnected = false;
    private static Activity mActivity;
    /**
     * Used by DoQueryAndRestore, which takes no callback of its own; the purchase listener uses
     * the callback argument captured directly.
     */
    private static IYiUSDKCallback m_callback = null;

    public static void init(Activity activity,IYiUSDKCallback callback) {

	m_callback = callback;
        billingClient = BillingClient.newBuilder(activity).setListener(
                new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                        Log.d(TAG, "onPurchasesUpdated: ");
                        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
                            // Only the first purchase in an update is handled; any others in the
                            // same list are not processed here.
                            Purchase purchase = purchases.get(0);
                            if (purchase == null) {
                                return;
                            }
			    // The rescue.prod.006 product and permanent items are acknowledged instead of
			    // consumed, so the store keeps them owned.
			    if(purchase.getSku().equals("rescue.prod.006") || YiUSDKHelper.isPermanentItem(purchase.getSku())){
		    			// acknowledgePurchase sends nothing when the purchase is pending or
		    			// already acknowledged, and then this listener is never called.
		    			acknowledgePurchase(purchase, new AcknowledgePurchaseResponseListener() {
						@Override
	    					public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
		    					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
									// Grant entitlement to the user.
							if(purchase.getSku().equals("rescue.prod.006") )
								callback.onGetPermanentItemResult("drawgame.prod.006",1,purchase.getPurchaseToken());
							else
		    					        callback.onPayResult(1,purchase.getSku());
								}
							}
		    				});
			    }else{
			    	// consumeAsync sends nothing unless the purchase is in the PURCHASED state, so
			    	// in that case no pay result is reported.
			    	consumeAsync(purchase, new  ConsumeResponseListener() {
					@Override
					public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
						if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {//消耗成功了再发货
	    		        		    callback.onPayResult(1,purchase.getSku());
	    					}
					}
		    	});
		    }
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			    // A user cancel reports -1 with an empty id; other failure codes report nothing.
			    callback.onPayResult(-1,"");
                        }
                    }
                }
        ).enablePendingPurchases().build();
        mActivity = activity;
        connectionService();
    }
    
    /**
     * Despite its name, it queries one in-app product id, and its price arrives through
     * onGetStoreItemResult.
     */
    public static void QueryAllInappAndSubItems(IYiUSDKCallback callback) {
	 	Vector<String> filters = new Vector<String>();
		filters.add("rescue.prod.001");
		DoQueryItemsData(filters,"inapp", callback);
    }

    public static void DoQueryItemsData( final Vector<String> productIds, final String type , final IYiUSDKCallback callback) {		
    	// startConnection is asynchronous, so the query below is sent before any reconnect has
    	// finished.
    	if (!mIsServiceConnected) {
    	    connectionService();
    	}
    	List<String> skuList = new ArrayList<String> ();
		// Copies the Vector into the List that SkuDetailsParams takes.
		for(int i=0;i<productIds.size();i++){
		     skuList.add(productIds.elementAt(i));
		}
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(type);
        
        billingClient.querySkuDetailsAsync(params.build(),new SkuDetailsResponseListener() {
	        @Override
	        public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
		    // The response code is not checked: every non-null SkuDetails found is reported with
		    // its id and formatted price, while a null or empty list reports nothing.
		    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
		       	for (int i = 0; i < skuDetailsList.size(); i++) {
		       	    SkuDetails skuDetails = skuDetailsList.get(i);
		       	    if(skuDetails != null && skuDetails.toString() != null){
		       	    	if(callback != null)		
			            callback.onGetStoreItemResult(skuDetails.getSku(),skuDetails.getPrice());
			    }
		       	}
		    }
		 }
         });
   }
	
    public static void connectionService() {
        if(billingClient == null) {
            // Every other request depends on the client created in init, so calling this first
            // fails at once.
            throw new IllegalArgumentException("Please call init(); first!");
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any non-OK setup result leaves the flag false, so the next request tries to
                // connect again.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
            }
        });
    }

    // click purchase button
    public static void launchPurchaseItem(String productID, String productType) {
        // The purchase runs in two steps: look up the product details, then launch the store UI
        // with them. The outcome comes back through the PurchasesUpdatedListener built in init.
        if (!mIsServiceConnected) {
            connectionService();
        }
        List<String> skuList = new ArrayList<> ();
        skuList.add(productID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(productType);

        billingClient.querySkuDetailsAsync(params.build(),
            new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    // Process the result.
                    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                        // Only one id was requested, so the first entry is the product; when no
                        // details return, no purchase screen is shown.
                        SkuDetails skuDetails = skuDetailsList.get(0);
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build();

                        billingClient.launchBillingFlow(mActivity, billingFlowParams);
                    }
                }
            });
    }

    /**
     * Restores owned items with result code 3. Permanent in-app items are reported directly unless
     * the debug clear-all flag is set, and the rest are consumed first and reported only if
     * consuming succeeds. Of the subscriptions, only rescue.prod.006 is reported, with its
     * purchase token.
     */
    public static void DoQueryAndRestore() {
	    // queryPurchases returns null when the response code is not OK, which skips the whole
	    // in-app pass.
	    List<Purchase> purchases = queryPurchases(BillingClient.SkuType.INAPP);
	    if (purchases != null && !purchases.isEmpty()) {
	       	for (int i = 0; i < purchases.size(); i++) {
	       	    Purchase purchase = purchases.get(i);
		    	if (purchase != null) {
				//非消耗品和消耗品的恢复,都走这个
	    			if ( (YiUSDKHelper.isPermanentItem(purchase.getSku())) && !YiUSDKHelper.isDebugClearAllItems()) {//如果是限购商品,自动恢复
			    	m_callback.onGetPermanentItemResult(purchase.getSku(),3,"");
	    			} else {
					consumeAsync(purchase, new  ConsumeResponseListener() {
						@Override
						public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
							if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {//消耗成功了再发货
			    		        		    m_callback.onGetPermanentItemResult(purchase.getSku(),3,"");
									}
						}
		    			});
	    			}	
		    	}
	       	}
	    }

	    List<Purchase> lsubpurchases = queryPurchases(BillingClient.SkuType.SUBS);
	    if (lsubpurchases != null && !lsubpurchases.isEmpty()) {
	       	for (int i = 0; i < lsubpurchases.size(); i++) {
	       	    Purchase purchase = lsubpurchases.get(i);
		    	if (purchase != null && purchase.getSku().equals("rescue.prod.006")) {
				m_callback.onGetPermanentItemResult(purchase.getSku(),3,purchase.getPurchaseToken());
		    	}
	       	}
	    }
 
   }

    /**
     * Varargs convenience: the product ids are wrapped with Arrays.asList and the listener gets
     * the raw response.
     */
    public static void  querySkuDetailsAsync(@BillingClient.SkuType String skuType, SkuDetailsResponseListener listener,String... productIds) {
        if(billingClient == null) {
            throw new IllegalArgumentException("querySkuDetailsAsync(); error . Please call init(); first!");
        }

        if (!mIsServiceConnected) {
            connectionService();
        }

        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(skuType)
                .setSkusList(Arrays.asList(productIds))
                .build();

        billingClient.querySkuDetailsAsync(params, listener);
    }

    /**
     * The returned BillingResult covers only launching the flow; the purchase itself is reported
     * to the listener set in init.
     */
    public static BillingResult launchBillingFlow(SkuDetails skuDetails) {

        if (mActivity == null || billingClient == null) {
            throw new IllegalArgumentException("launchBillingFlow(); error . Please call init(); first!");
        }

        if (!mIsServiceConnected) {
            connectionService();
        }

        // Retrieve a value for "skuDetails" by calling querySkuDetailsAsync().
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        // Launch the billing flow
        return billingClient.launchBillingFlow(mActivity, billingFlowParams);
    }


    public static boolean isFeatureSupported(String type) {
        if(billingClient == null) {
            throw new IllegalArgumentException("isFeatureSupported(); error . Please call init(); first!");
        }

        if(!mIsServiceConnected) {
            connectionService();
        }

        // Returns true only for an OK code; any other code is logged with its debug message and
        // gives false.
        BillingResult billingResult = billingClient.isFeatureSupported(type);
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            return true;
        } else {
            Log.e(TAG, "isFeatureSupported: isFeatureSupported = false , errorMsg : " + billingResult.getDebugMessage());
        }
        return false;
    }

    public static void consumeAsync(Purchase purchase, ConsumeResponseListener listener) {
        if(billingClient == null) {
            throw new IllegalArgumentException("consumeAsync(); error . Please call init(); first!");
        }

        if(!mIsServiceConnected) {
            connectionService();
        }

        // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
	    // An already acknowledged purchase is consumed only while the debug clear-all flag is set.
	    if( !purchase.isAcknowledged() || YiUSDKHelper.isDebugClearAllItems() ){
                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

                billingClient.consumeAsync(consumeParams, listener);
	    }
        }
    }

    public static void acknowledgePurchase(Purchase purchase,AcknowledgePurchaseResponseListener listener){
        if(billingClient == null) {
            throw new IllegalArgumentException("acknowledgePurchase(); error . Please call init(); first!");
        }

        if(!mIsServiceConnected) {
            connectionService();
        }

        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }
        }
    }

    /**
     * Reads the client's purchase list synchronously. On a non-OK code it returns null rather than
     * an empty list, so callers must check for null.
     */
    public static List<Purchase> queryPurchases(@BillingClient.SkuType String skuType) {
        if(billingClient == null) {
            throw new IllegalArgumentException("acknowledgePurchase(); error . Please call init(); first!");
        }
        Purchase.PurchasesResult purchases = billingClient.queryPurchases(skuType);
        if (purchases.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            return purchases.getPurchasesList();
        }
        return null;
    }

    /**
     * Unlike the other requests, this one does not check the connection flag or reconnect first.
     */
    public static void queryPurchaseHistoryAsync(@BillingClient.SkuType String skuType, PurchaseHistoryResponseListener listener) {
        if(billingClient == null) {
            throw new IllegalArgumentException("acknowledgePurchase(); error . Please call init(); first!");
        }
        billingClient.queryPurchaseHistoryAsync(skuType, listener);
    }

}
