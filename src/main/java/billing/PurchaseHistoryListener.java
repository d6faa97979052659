/*
 * Gets either the gathered history records with the last billing result, or a message built from
 * the failing response code.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface PurchaseHistoryListener {
    void onHistorySuccess(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecords);

    void onHistoryFails(String error);
}
