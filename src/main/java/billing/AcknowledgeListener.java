/*
 * Told whether acknowledging a purchase succeeded, with the purchase and result on success.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public interface AcknowledgeListener {
    void acknowledge_success(Purchase purchase, BillingResult billingResult);

    void acknowledge_fail();
}
