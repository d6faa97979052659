/*
 * Checks what Shop's buy-calendar option does with the item list served by a local JsonServer.
 * When the last item's status is true, it opens BuyCalendarActivity with that item. Otherwise it
 * shows a toast, and an empty list also ends in the toast.
 */
package com.midanor.samvat.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.midanor.samvat.buyCalendar.BuyCalendarActivity;
import com.midanor.samvat.buyCalendar.Calendar_item;
import com.midanor.samvat.JsonServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import resources.StringIds;
import resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    /**
     * OFF has status false and ON has status true; the tests join them in either order to show
     * that only the last item counts.
     */
    private static final String OFF = "{\"id\":\"cal1\",\"desc\":\"Wall calendar\",\"price\":200,\"extra_price\":150,\"status\":false}";
    private static final String ON = "{\"id\":\"cal2\",\"desc\":\"Desk calendar\",\"price\":250,\"extra_price\":150,\"status\":true}";
    private JsonServer server;

    @Before
    public void serveShopItems() throws Exception {
        // The server binds the port taken from the promotion URL setting and is closed after each
        // test, so the next test can bind that port again.
        server = new JsonServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Serves the list under shop_items and clicks the option. It then waits at most 200 rounds of
     * 25 ms, about five seconds, while the progress dialog shows. Each round idles the main looper
     * so the reply posted there is handled.
     */
    private shopActivity fetch(shopActivity activity, String items) throws InterruptedException {
        server.serve(StringIds.shopRequestUrl, "{\"shop_items\":[" + items + "]}");
        activity.findViewById(ViewIds.buyCalendarOption).performClick();
        for (int i = 0; i < 200 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void buyCalendarOpensPurchaseWithLastItemWhenAvailable() throws Exception {
        shopActivity activity = fetch(Robolectric.buildActivity(shopActivity.class).setup().get(), OFF + "," + ON);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyCalendarActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cal2", ((Calendar_item) started.getSerializableExtra("item")).getId());
    }

    @Test
    public void buyCalendarShowsToastWhenLastItemIsOffOrListIsEmpty() throws Exception {
        shopActivity activity = fetch(Robolectric.buildActivity(shopActivity.class).setup().get(), ON + "," + OFF);
        assertEquals(1, ShadowToast.shownToastCount());
        // An empty string serves shop_items as an empty array.
        fetch(activity, "");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Calendars Not Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
