// Stands in for Google Play Billing's com.android.billingclient.api.PurchaseHistoryRecord (not served
// here); e() gives the SKUs and b() the purchase time in milliseconds, as the app's code calls them.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class PurchaseHistoryRecord {
    private final String sku;
    private final long purchaseTime;

    PurchaseHistoryRecord(String sku, long purchaseTime) {
        this.sku = sku;
        this.purchaseTime = purchaseTime;
    }

    public ArrayList<String> e() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    public long b() {
        return purchaseTime;
    }
}
