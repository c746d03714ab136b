// Stand-in for Google Play Billing: one past purchase (the history this stand-in keeps is empty).
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}
