package com.midanor.samvat.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.midanor.samvat.buyCalendar.BuyCalendarActivity;
import com.midanor.samvat.buyCalendar.Calendar_item;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import resources.StringIds;
import resources.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {
    private static final String OFF = "{\"id\":\"cal1\",\"desc\":\"Wall calendar\",\"price\":200,\"extra_price\":150,\"status\":false}";
    private static final String ON = "{\"id\":\"cal2\",\"desc\":\"Desk calendar\",\"price\":250,\"extra_price\":150,\"status\":true}";
    private HttpServer server;
    private volatile String body;

    @Before
    public void serveShopItems() throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(StringIds.shopRequestUrl));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private shopActivity fetch(shopActivity activity, String items) throws InterruptedException {
        body = "{\"shop_items\":[" + items + "]}";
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
        fetch(activity, "");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Calendars Not Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
