/*
 * Fills in and submits the calendar order form of BuyCalendarActivity. The form is opened with a
 * Gson-built item priced 200, with an extra price of 150. After each click the main looper is
 * idled and the latest toast is read, and the total is read from the proceed button's label. Once
 * PaymentCheckout has a payment queued, the test reads the order written to the Orders node under
 * that payment id.
 */
package com.midanor.samvat.buyCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import checkout.PaymentCheckout;
import resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BuyCalendarActivityTest {
    /**
     * Exactly 30 characters; the form refuses this text and accepts it with one more character, at
     * 31.
     */
    private static final String ADDRESS_30 = "12 Temple Road, Near Old Marke";
    private BuyCalendarActivity activity;

    @Before
    public void openWithItem() {
        // price 200 and extra_price 150 give the totals checked below.
        Calendar_item item = new Gson().fromJson("{\"id\":\"cal1\",\"desc\":\"Wall calendar\",\"price\":200,\"extra_price\":150,\"status\":true}", Calendar_item.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyCalendarActivity.class).putExtra("item", item);
        activity = Robolectric.buildActivity(BuyCalendarActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the latest toast of the whole test, which may be an earlier one if this click shows
     * none.
     */
    private String click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String price() {
        return ((TextView) activity.findViewById(ViewIds.bt_proceed)).getText().toString();
    }

    @Test
    public void formRefusesEachBadFieldInOrder() {
        // Each step fixes one field so that the next field's message appears, which shows the
        // order in which the form checks them.
        assertEquals("Please Enter Valid Name", click(ViewIds.bt_proceed));
        type(ViewIds.et_name, "Asha");
        type(ViewIds.et_address, ADDRESS_30);
        assertEquals("Please Enter Valid Address .Address Need Minimum 50 Charecters ", click(ViewIds.bt_proceed));
        type(ViewIds.et_address, ADDRESS_30 + "t");
        // Nine digits are refused; ten digits pass.
        type(ViewIds.et_mobile, "987654321");
        assertEquals("Please Enter Valid Mobile Number", click(ViewIds.bt_proceed));
        type(ViewIds.et_mobile, "9876543210");
        assertEquals("Please Enter Valid PinCode", click(ViewIds.bt_proceed));
        type(ViewIds.et_pincode, "110001");
        type(ViewIds.et_email, "asha@mail");
        assertEquals("Please Enter Valid Email", click(ViewIds.bt_proceed));
        type(ViewIds.et_email, "asha@mail.com");
        assertEquals("Please Select Country", click(ViewIds.bt_proceed));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void quantityStaysWithinOneToTenAndPriceFollowsQuantityAndCountry() {
        // Quantity starts at 1, so the total is 1 × 200.
        assertTrue(price().endsWith("( 200 ₹ )"));
        assertEquals("Minimum Quantity is 1", click(ViewIds.bt_decrease));
        // Nine increases take the quantity from 1 to 10; the tenth press below only shows the
        // maximum toast.
        for (int i = 1; i < 10; i++) click(ViewIds.bt_increase);
        assertEquals("Maximum Quantity is 10", click(ViewIds.bt_increase));
        assertEquals("10", ((TextView) activity.findViewById(ViewIds.tv_quantity)).getText().toString());
        assertTrue(price().endsWith("( 2000 ₹ )"));
        click(ViewIds.other_country_option);
        // The other-country charge is added once, not per unit: 10 × 200 + 150 = 2150.
        assertTrue(price().endsWith("( 2150 ₹ )"));
        click(ViewIds.india_option);
        assertTrue(price().endsWith("( 2000 ₹ )"));
    }

    @Test
    public void paymentEndsUnpaidUnlessCompletedThenOrderIsStoredAndDetailsOpen() {
        type(ViewIds.et_name, "Asha");
        type(ViewIds.et_address, ADDRESS_30 + "t");
        type(ViewIds.et_mobile, "9876543210");
        type(ViewIds.et_pincode, "110001");
        type(ViewIds.et_email, "asha@mail.com");
        click(ViewIds.other_country_option);
        // With no payment queued, the checkout ends unpaid and no activity starts.
        assertEquals("Payment not completed", click(ViewIds.bt_proceed));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Queues pay_test_1 as the result of the next checkout.
        PaymentCheckout.payNext("pay_test_1");
        click(ViewIds.bt_proceed);
        CalendarOrderClass order = (CalendarOrderClass) FirebaseDatabase.getInstance().getReference()
                .child("Orders").child("pay_test_1").get().getResult().getValue();
        assertEquals("initiate", order.status);
        assertEquals("cal1", order.id);
        // One calendar shipped to another country: 1 × 200 + 150 = 350.
        assertEquals(350, order.price);
        assertEquals("Other", order.detailsClass.country);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarOrderDetailsActicity.class.getName(), started.getComponent().getClassName());
        // The details screen receives the payment id, and the form finishes.
        assertEquals("pay_test_1", started.getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }
}
