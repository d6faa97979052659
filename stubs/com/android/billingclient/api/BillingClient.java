// Stands in for Google Play Billing's com.android.billingclient.api.BillingClient (no Play Store here).
// It answers unpaid: the history is empty and a purchase flow ends as cancelled, unless a test's own
// call to recordPurchase has recorded a paid purchase of that SKU (kept in the app's preferences).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private final SharedPreferences store;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        store = context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
        purchasesUpdatedListener = listener;
    }

    /** A test's own call: records a paid purchase of the SKU at the given time. */
    public static void recordPurchase(Context context, String skuType, String sku, long purchaseTime) {
        context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE).edit()
                .putString(sku, skuType + ":" + purchaseTime).commit();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike Play Billing, which throws when no purchases listener was set, this stub builds
         * even with a null listener.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /**
     * Setup always reports OK, posted to the main looper, so the callback runs only once a test
     * idles it.
     */
    public void startConnection(final BillingClientStateListener listener) {
        handler.post(new Runnable() {
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    /**
     * The history comes from every stored "type:time" entry whose type matches. It is collected
     * now and delivered later on the main looper. With nothing recorded the list is empty.
     */
    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        final List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            String[] value = String.valueOf(entry.getValue()).split(":");
            if (value[0].equals(skuType)) {
                records.add(new PurchaseHistoryRecord(entry.getKey(), Long.parseLong(value[1])));
            }
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records);
            }
        });
    }

    /**
     * Every requested SKU gets details, whether or not it exists.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        handler.post(new Runnable() {
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
            }
        });
    }

    /**
     * This returns OK at once. The outcome arrives later through the client's listener: a purchase
     * of the SKU if one was recorded, else USER_CANCELED with a null list.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.skuDetails.sku;
        handler.post(new Runnable() {
            public void run() {
                if (store.contains(sku)) {
                    List<Purchase> purchases = new ArrayList<>();
                    purchases.add(new Purchase(sku));
                    purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
                } else {
                    purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Purchase tokens here are SKUs, so a token counts as owned only when that SKU was recorded.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final boolean owned = store.contains(params.purchaseToken);
        handler.post(new Runnable() {
            public void run() {
                listener.onAcknowledgePurchaseResponse(new BillingResult(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
            }
        });
    }
}
