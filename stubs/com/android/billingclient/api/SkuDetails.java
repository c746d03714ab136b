// Stand-in for Google Play Billing: one product of the store's catalog.
package com.android.billingclient.api;

public class SkuDetails {
    final String type;
    private final String sku;
    private final String price;

    SkuDetails(String type, String sku, String price) {
        this.type = type;
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SkuDetails: " + type + " " + sku + " " + price;
    }
}
