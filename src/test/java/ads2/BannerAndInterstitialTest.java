/*
 * Opens CalenderActivity with the network and the ad-free flag set through shadows and
 * AdPreferences, then checks the banner chain and the interstitial flow by their visible effects:
 * view visibility, the children of the Facebook container, lines logged under "Ads" and the
 * progress dialog the fallback network shows. open sets connectivity and preferences before the
 * activity is built, so they are already in place when the activity first decides about ads.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.midanor.samvat.mainFeatures.calendar.CalenderActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import resources.ViewIds;

/** Banners through BaseActivity.updateAd and the interstitial a screen requests. */
@RunWith(RobolectricTestRunner.class)
public class BannerAndInterstitialTest {

    /**
     * online installs a connected Wi-Fi network; offline sets no active network at all. First
     * launch is switched off so that only the adFree argument decides whether ads are allowed.
     */
    private CalenderActivity open(boolean online, boolean adFree) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        AdPreferences.getInstance(context).setFirstLaunch(false);
        AdPreferences.getInstance(context).setAdFree(adFree);
        CalenderActivity activity = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        // Idling runs the work posted during setup, so ad callbacks queued there have fired before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void googleBannerFailsThenFacebookIsTriedAndTheChainStopsAtGoogle() {
        CalenderActivity activity = open(true, false);
        LinearLayout fb = activity.findViewById(ViewIds.fbAdContainer);

        // Google was asked once: the Facebook failure names Google, which is not reloaded.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        // The Google banner view is hidden after its failure.
        assertEquals(View.GONE, activity.findViewById(ViewIds.googleAdView).getVisibility());
        // The Facebook AdView is added as the container's only child, and the container stays
        // hidden because that load fails too.
        assertEquals(1, fb.getChildCount());
        assertTrue(fb.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.GONE, fb.getVisibility());
    }

    @Test
    public void offlineOrAdFreeHidesBothBannersWithoutLoading() {
        // One loop covers both skip cases: online false with adFree false is the offline case,
        // online true with adFree true is the ad-free case.
        for (boolean online : new boolean[]{false, true}) {
            CalenderActivity activity = open(online, online);
            LinearLayout fb = activity.findViewById(ViewIds.fbAdContainer);
            assertEquals(View.GONE, activity.findViewById(ViewIds.googleAdView).getVisibility());
            assertEquals(View.GONE, fb.getVisibility());
            assertEquals(0, fb.getChildCount());
        }
        // Checked after both rounds, so neither case logged anything under the "Ads" tag.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void interstitialSkippedOnFirstLaunchOrAdFreeElseFailureReachesOnAdFailed() {
        CalenderActivity activity = open(true, false);
        AdPreferences prefs = AdPreferences.getInstance(activity);

        // First launch and ad-free each skip the interstitial; the idle and the null latest dialog
        // that follow show that neither call reached the fallback network and its dialog.
        prefs.setFirstLaunch(true);
        AdController.loadInterstitial(activity, "Google", activity);
        prefs.setFirstLaunch(false);
        prefs.setAdFree(true);
        AdController.loadInterstitial(activity, "Google", activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // The Google failure reaches onAdFailed, which asks the fallback network (its dialog shows).
        prefs.setAdFree(false);
        AdController.loadInterstitial(activity, "Google", activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());

        // That network fails too; its dialog closes and the failure naming Google is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The same dialog is still the latest, so the dropped failure started no further fallback
        // with a new dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
