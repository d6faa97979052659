// Stands in for Google Play Billing's com.android.billingclient.api.PurchaseHistoryResponseListener (not served here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records);
}
