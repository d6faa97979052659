/*
 * Opens PaymentCheckout for an amount, description and contact details and acts as its result
 * listener: a success hands the payment id to the hosting activity to store, and an error shows
 * the message as a short toast.
 */
package payment;

import android.app.Activity;
import android.widget.Toast;

import com.midanor.samvat.buyCalendar.BuyCalendarActivity;

import checkout.PaymentCheckout;

public class PaymentGateway implements PaymentCheckout.ResultListener {
    private final Activity activity;

    public PaymentGateway(Activity activity) {
        this.activity = activity;
    }

    public void startPayment(int amount, String description, String email, String mobile) {
        PaymentCheckout.open(activity, amount, description, email, mobile, this);
    }

    /**
     * Requires the constructor's activity to be a BuyCalendarActivity; with any other activity, a
     * successful payment throws a ClassCastException here.
     */
    @Override
    public void onPaymentSuccess(String paymentId) {
        ((BuyCalendarActivity) activity).storeData(paymentId);
    }

    @Override
    public void onPaymentError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
