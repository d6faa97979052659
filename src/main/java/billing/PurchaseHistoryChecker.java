/*
 * Runs billing queries, each inside a fresh connection setup that must answer OK. On any other
 * setup code, the BillingListener, if set, gets the code, and the query's own listener hears
 * nothing. History queries gather records into one list, chaining an in-app query into a
 * subscriptions query when both are requested. SKU queries hand details to a PurchaseListener,
 * which starts the purchase flow; onPurchasesUpdated then passes results to the listener stored by
 * the latest launch. Acknowledgement calls the client directly without going through connect.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the billing client for one screen: purchase history, SKU details, the purchase flow and
 * the acknowledgement. Connection failures go to the BillingListener when one is given.
 */
public class PurchaseHistoryChecker implements PurchasesUpdatedListener {
    private final Activity activity;
    private final BillingListener billingListener;
    /**
     * Built with this object as its purchases listener, so every purchase flow result arrives in
     * onPurchasesUpdated.
     */
    private final BillingClient billingClient;
    /**
     * Set by each launch and read by onPurchasesUpdated; a later launch replaces the earlier
     * listener.
     */
    private PurchaseListener purchaseListener;

    public PurchaseHistoryChecker(Activity activity, BillingListener billingListener) {
        this.activity = activity;
        this.billingListener = billingListener;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
    }

    /**
     * Every call starts a connection on the same client; request runs inside the setup callback,
     * so each query happens after setup and asynchronously.
     */
    private void connect(final Runnable request) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    request.run();
                } else if (billingListener != null) {
                    billingListener.BillingConnectionFail("Billing response " + billingResult.getResponseCode());
                }
            }
        });
    }

    /** In-app purchases only (the ad-free purchase). */
    public void fetchHistory(PurchaseHistoryListener listener) {
        // withSubs false: a single INAPP query whose records go straight to the listener.
        queryHistory(BillingClient.SkuType.INAPP, new ArrayList<PurchaseHistoryRecord>(), listener, false);
    }

    /** In-app purchases and subscriptions together. */
    public void queryPurchaseHistory(PurchaseHistoryListener listener) {
        // Starts with INAPP and, because withSubs is true, chains into a SUBS query that adds to
        // the same list.
        queryHistory(BillingClient.SkuType.INAPP, new ArrayList<PurchaseHistoryRecord>(), listener, true);
    }

    /**
     * found accumulates across the chain. For example, 2 in-app records and 1 subscription reach
     * onHistorySuccess as one list of 3, with the SUBS query's billing result. A failing response
     * at either step calls onHistoryFails and ends the chain.
     */
    private void queryHistory(final String skuType, final List<PurchaseHistoryRecord> found, final PurchaseHistoryListener listener, final boolean withSubs) {
        connect(new Runnable() {
            @Override
            public void run() {
                billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records) {
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            listener.onHistoryFails("Billing response " + billingResult.getResponseCode());
                            return;
                        }
                        // A null record list adds nothing, so an empty history still reports
                        // success.
                        if (records != null) found.addAll(records);
                        if (withSubs) {
                            // Passes withSubs false so the chain stops after SUBS; this step also
                            // opens its own connection through connect.
                            queryHistory(BillingClient.SkuType.SUBS, found, listener, false);
                        } else {
                            listener.onHistorySuccess(billingResult, found);
                        }
                    }
                });
            }
        });
    }

    /** Subscriptions: the details reach the listener, which launches the purchase with them. */
    public void querySkuDetails(PurchaseListener listener, List<String> skuList) {
        querySkus(BillingClient.SkuType.SUBS, listener, skuList);
    }

    /** In-app purchase: queries the details; the listener launches the billing flow with them. */
    public void launchPurchaseFlow(PurchaseListener listener, List<String> skuList) {
        querySkus(BillingClient.SkuType.INAPP, listener, skuList);
    }

    private void querySkus(final String skuType, final PurchaseListener listener, final List<String> skuList) {
        connect(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // Null and empty lists both go to querySkuDetailsEmpty whatever the
                        // response code, so a failed query ends up there too.
                        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
                            listener.querySkuDetailsEmpty(billingResult);
                        } else {
                            listener.querySkuDetailsSuccess(billingResult, skuDetailsList);
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the listener before launching, because the result arrives later in
     * onPurchasesUpdated.
     */
    public void launchPurchaseFlow(SkuDetails skuDetails, PurchaseListener listener) {
        purchaseListener = listener;
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    public void launchBillingFlow(SkuDetails skuDetails, PurchaseListener listener) {
        launchPurchaseFlow(skuDetails, listener);
    }

    /** Only a completed purchase reaches the listener; a cancelled or failed flow ends here. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Needs an OK code, a non-null list and a stored listener; any other outcome, such as a
        // user cancel, is dropped.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && purchaseListener != null) {
            purchaseListener.onSuceessPurchase(billingResult, purchases);
        }
    }

    public void acknowledgePurchase(final Purchase purchase, final AcknowledgeListener listener) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                // Any non-OK code gives acknowledge_fail, which carries no code or message.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    listener.acknowledge_success(purchase, billingResult);
                } else {
                    listener.acknowledge_fail();
                }
            }
        });
    }
}
