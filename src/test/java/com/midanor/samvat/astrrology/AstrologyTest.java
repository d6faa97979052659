/*
 * Drives the astrology screens against a BillingClient whose purchases the tests write through
 * recordPurchase. Each test starts unsubscribed. Every click is followed by a two-second idle so
 * posted and delayed work runs, and the started intents are read from the shadow. A recorded
 * astrology subscription changes what happens: the list then opens HoroscopeTabActivity instead of
 * the subscription screen, a plan click marks the user subscribed, and the subscription screen
 * shows the billing date.
 */
package com.midanor.samvat.astrrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.midanor.samvat.Shop.shopActivity;
import com.midanor.samvat.astrrology.astrologySubscription.AstrologySubscriptionActivity;
import com.midanor.samvat.mainFeatures.horoscope.HoroscopeTabActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import prefs.SubscriptionPreferences;
import resources.ViewIds;

/** Astrology list, subscription screen and horoscope tab with the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AstrologyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Resets the flag that the subscription test sets, so each test starts unsubscribed.
        SubscriptionPreferences.getInstance(context).setSubscribed(false);
    }

    private static void idle() {
        // Advances the main looper's clock by two seconds, running everything posted or delayed to
        // fall within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns, so a later call does not see the
        // same start again.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listOpensSubscriptionUntilHistoryHoldsAnAstrologySkuThenHoroscopeTab() {
        AstrologyListActivity list = Robolectric.buildActivity(AstrologyListActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, list.findViewById(ViewIds.content_layout).getVisibility());
        Intent next = clickAndGetStarted(list, ViewIds.daily_horoscope);
        assertEquals(AstrologySubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("day", next.getStringExtra("type"));

        // Records a subscription purchase of astrology_3month at time 0; the retry click below
        // makes the list query again before the next click.
        BillingClient.recordPurchase(context, BillingClient.SkuType.SUBS, "astrology_3month", 0L);
        list.findViewById(ViewIds.retry_button).performClick();
        idle();
        next = clickAndGetStarted(list, ViewIds.daily_horoscope);
        assertEquals(HoroscopeTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("day", next.getStringExtra("type"));
        assertEquals("week", clickAndGetStarted(list, ViewIds.weekly_horoscope).getStringExtra("type"));
    }

    /**
     * Reaches the subscription screen through Shop's astrology option and builds it from the
     * intent Shop started.
     */
    private AstrologySubscriptionActivity openFromShop() {
        shopActivity shop = Robolectric.buildActivity(shopActivity.class).setup().get();
        Intent intent = clickAndGetStarted(shop, ViewIds.astrologyOption);
        AstrologySubscriptionActivity activity = Robolectric.buildActivity(AstrologySubscriptionActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void subscriptionEndsUnpaidUntilRecordedThenShowsTheBillingDate() {
        AstrologySubscriptionActivity plans = openFromShop();
        assertEquals(View.VISIBLE, plans.findViewById(ViewIds.content_layout).getVisibility());
        // With no recorded purchase, the plan click leaves the user unsubscribed and the screen
        // open.
        plans.findViewById(ViewIds.one_month_plan).performClick();
        idle();
        assertFalse(SubscriptionPreferences.getInstance(context).isSubscribed());
        assertFalse(plans.isFinishing());

        // A fixed purchase time in epoch milliseconds, read back below as the billing date.
        long time = 1700000000000L;
        BillingClient.recordPurchase(context, BillingClient.SkuType.SUBS, "astrology_1month", time);
        plans.findViewById(ViewIds.one_month_plan).performClick();
        idle();
        assertTrue(SubscriptionPreferences.getInstance(context).isSubscribed());
        assertTrue(plans.isFinishing());

        AstrologySubscriptionActivity again = openFromShop();
        assertEquals(View.VISIBLE, again.findViewById(ViewIds.subscribed_layout).getVisibility());
        // The expected text is formatted at run time with the JVM's default time zone and locale,
        // so it is not tied to one zone.
        assertEquals("Billing From : " + new SimpleDateFormat("dd-MMM-yy , hh : mm").format(time),
                ((TextView) again.findViewById(ViewIds.tv_billing_date)).getText().toString());
    }

    @Test
    public void horoscopeTabTracksThePeriodAndShowsTheCloseDialogOffline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        String[] types = {"day", "week"};
        // The EventTracker log keeps the entries from earlier passes, so pass i reads entry i: 0
        // rasi_daily for day, then 1 rasi_weekly for week.
        String[] events = {"0 rasi_daily", "1 rasi_weekly"};
        for (int i = 0; i < types.length; i++) {
            HoroscopeTabActivity tab = Robolectric.buildActivity(HoroscopeTabActivity.class,
                    new Intent(context, HoroscopeTabActivity.class).putExtra("type", types[i])).setup().get();
            // Clicks the mesha view in the sign grid, which logs the event and, with no network,
            // shows a dialog.
            tab.getBinding().signGrid.meshaView.performClick();
            idle();
            assertEquals(events[i], ShadowLog.getLogsForTag("EventTracker").get(i).msg);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Dismissed so that it does not stay showing into the next pass.
            dialog.dismiss();
        }
    }
}
