package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Gets the SKU details of a purchase flow and then its completed purchases.
 */
public interface PurchaseListener {
    void querySkuDetailsSuccess(BillingResult billingResult, List<SkuDetails> skuDetailsList);

    void querySkuDetailsEmpty(BillingResult billingResult);

    void onSuceessPurchase(BillingResult billingResult, List<Purchase> purchases);
}
