// Stands in for Google Play Billing's com.android.billingclient.api.SkuDetails (not served here).
package com.android.billingclient.api;

public final class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
