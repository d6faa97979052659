/*
 * Checks that the order details screen shows the id it was opened with. Both the system back and
 * the screen's own back view ask for confirmation. The screen stays open on the negative answer
 * and finishes on the positive one.
 */
package com.midanor.samvat.buyCalendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CalendarOrderDetailsActicityTest {
    /**
     * Checks that the newest dialog is showing, clicks one of its buttons, and idles the main
     * looper so the click's handling runs.
     */
    private AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsOrderIdAndBackAsksToConfirm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarOrderDetailsActicity.class).putExtra("id", "pay_test_1");
        CalendarOrderDetailsActicity activity = Robolectric.buildActivity(CalendarOrderDetailsActicity.class, intent).setup().get();
        // Only the end of the label is checked, so any text before the id is allowed.
        assertTrue(((TextView) activity.findViewById(ViewIds.tv_orderid)).getText().toString().endsWith("pay_test_1"));
        activity.onBackPressed();
        assertFalse(answer(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(activity.isFinishing());
        activity.findViewById(ViewIds.order_details_back).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
