// Stand-in for the online payment service's checkout (not served here). It takes no money: every
// checkout answers unpaid, unless a test itself has called payNext to complete the next one.
package checkout;

import android.app.Activity;

public class PaymentCheckout {
    public interface ResultListener {
        void onPaymentSuccess(String paymentId);

        void onPaymentError(String message);
    }

    private static String nextPaymentId;

    public static void open(Activity activity, int amount, String description, String email, String mobile, ResultListener listener) {
        String paymentId = nextPaymentId;
        nextPaymentId = null;
        if (paymentId != null) {
            listener.onPaymentSuccess(paymentId);
        } else {
            listener.onPaymentError("Payment not completed");
        }
    }

    /** For tests only: the next checkout completes as paid under this payment id. */
    public static void payNext(String paymentId) {
        nextPaymentId = paymentId;
    }
}
