// Stands in for Google Play Billing's com.android.billingclient.api.Purchase (not served here);
// d() gives the purchased SKUs, as the app's code calls it.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public ArrayList<String> d() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(sku);
        return skus;
    }

    public String getPurchaseToken() {
        return sku;
    }
}
