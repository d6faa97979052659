package billing;

/**
 * The listener of PurchaseHistoryChecker.querySkuDetails; its details launch the purchase.
 */
public interface SkuDetailsListener extends PurchaseListener {
}
