/*
 * Receives a message when the billing client fails to set up its connection.
 */
package billing;

public interface BillingListener {
    void BillingConnectionFail(String message);
}
