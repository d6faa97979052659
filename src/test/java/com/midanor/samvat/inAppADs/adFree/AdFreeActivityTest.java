/*
 * Checks the ad-free screen opened from Shop, which can be earned in two ways. By purchase: once
 * ads.remove is recorded through BillingClient, the purchase button sets the app ad-free and
 * closes the screen, which then opens on its details layout. By downloads: a local JsonServer
 * serves an app list, and the shadow package manager decides which listed apps count as installed.
 * The downloads screen shows the installed count and reveals redeem once every listed app is
 * installed. Redeem returns RESULT_OK, which closes the ad-free screen.
 */
package com.midanor.samvat.inAppADs.adFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.midanor.samvat.Shop.shopActivity;
import com.midanor.samvat.JsonServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ads2.AdPreferences;
import resources.StringIds;
import resources.ViewIds;

/** The ad-free screen reached from Shop, by purchase and by downloads. */
@RunWith(RobolectricTestRunner.class)
public class AdFreeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opens AdFreeActivity the way Shop's ad-free option does. */
    private AdFreeActivity openFromShop() {
        shopActivity shop = Robolectric.buildActivity(shopActivity.class).setup().get();
        shop.findViewById(ViewIds.adFreeOption).performClick();
        Intent intent = shadowOf(shop).getNextStartedActivity();
        // Built from the intent Shop started, so any extras Shop adds reach the screen.
        AdFreeActivity activity = Robolectric.buildActivity(AdFreeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void purchaseEndsUnpaidUntilTheTestRecordsOneThenAdsRemoveMakesTheAppAdFree() {
        // The stored ad-free state is reset first, since it decides which layout the screen shows.
        AdPreferences.getInstance(context).setAdFree(false);
        AdFreeActivity activity = openFromShop();
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.content_layout).getVisibility());
        // While the app is not ad-free, the purchase content shows and the details layout is gone.
        assertEquals(View.GONE, activity.findViewById(ViewIds.ad_details_layout).getVisibility());

        activity.findViewById(ViewIds.purchaseButton).performClick();
        idle();
        assertFalse(AdPreferences.getInstance(context).isAdFree());
        assertFalse(activity.isFinishing());

        // Records an in-app purchase of ads.remove at time 0, so the next purchase click finds it.
        BillingClient.recordPurchase(context, BillingClient.SkuType.INAPP, "ads.remove", 0L);
        activity.findViewById(ViewIds.purchaseButton).performClick();
        idle();
        assertTrue(AdPreferences.getInstance(context).isAdFree());
        assertTrue(activity.isFinishing());

        AdFreeActivity again = openFromShop();
        assertEquals(View.VISIBLE, again.findViewById(ViewIds.ad_details_layout).getVisibility());
        // Reopened after the purchase, the two layouts swap.
        assertEquals(View.GONE, again.findViewById(ViewIds.content_layout).getVisibility());
    }

    private static void install(Context context, String packageName) {
        // Registers the package with the shadow package manager, so lookups by that name find it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void downloadsScreenListsServedAppsCountsInstalledOnesAndRedeemClosesAdFree() throws Exception {
        AdPreferences.getInstance(context).setAdFree(false);
        // Two apps, so the count reads installed apps over 2.
        String json = "{\"apps\":[{\"name\":\"One\",\"desc\":\"First\",\"packagename\":\"com.example.one\",\"url\":\"http://localhost/one\"},"
                + "{\"name\":\"Two\",\"desc\":\"Second\",\"packagename\":\"com.example.two\",\"url\":\"http://localhost/two\"}]}";
        // try-with-resources stops the server even when an assertion fails, freeing its port.
        try (JsonServer server = new JsonServer(context)) {
            server.serve(StringIds.app_list_url, json);
            // AsyncTask work then runs at once on the thread that executes it instead of on a
            // background pool.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            // Of the two listed apps, only com.example.one is installed before the list loads,
            // which gives 1/2 below.
            install(context, "com.example.one");
            AdFreeActivity adFree = openFromShop();
            adFree.findViewById(ViewIds.downloadButton).performClick();
            Intent intent = shadowOf(adFree).getNextStartedActivity();
            assertEquals(AdFreeWithDownloadsActivity.class.getName(), intent.getComponent().getClassName());

            ShadowChoreographer.setPaused(true); // so that the progress ring's frames don't run the clock past the delayed fetch
            // The controller is kept so the test can pause and resume the activity later.
            ActivityController<AdFreeWithDownloadsActivity> controller = Robolectric.buildActivity(AdFreeWithDownloadsActivity.class, intent).setup();
            AdFreeWithDownloadsActivity downloads = controller.get();
            View redeem = downloads.findViewById(ViewIds.redeemButton);
            // Before the fetch runs, the loading text shows and redeem is hidden.
            assertTrue(downloads.findViewById(ViewIds.loadText).isShown());
            assertFalse(redeem.isShown());
            ShadowChoreographer.setPaused(false);
            // Now that frames may run again, the clock moves, so the delayed fetch executes and
            // the list fills.
            idle();
            RecyclerView list = downloads.findViewById(ViewIds.recyclerView);
            assertTrue(list.isShown());
            assertEquals(2, list.getAdapter().getItemCount());
            TextView count = downloads.findViewById(ViewIds.countText);
            // Installed listed apps over listed apps: one of two.
            assertEquals("1/2", count.getText().toString());
            assertFalse(redeem.isShown());

            install(context, "com.example.two");
            // Pausing and resuming makes the screen count again, now 2/2, which also reveals
            // redeem.
            controller.pause().resume();
            idle();
            assertTrue(count.isShown());
            assertEquals("2/2", count.getText().toString());
            assertTrue(redeem.isShown());
            redeem.performClick();
            assertTrue(AdPreferences.getInstance(context).isAdFree());
            // Redeem marks the app ad-free and returns RESULT_OK to its caller.
            assertEquals(Activity.RESULT_OK, shadowOf(downloads).getResultCode());
            assertTrue(downloads.isFinishing());

            // Hands that result to the ad-free screen, which finishes on RESULT_OK.
            shadowOf(adFree).receiveResult(intent, Activity.RESULT_OK, null);
            assertTrue(adFree.isFinishing());
        }
    }
}
