/*
 * Drives HomeActivity against a local JsonServer that answers the promotion URLs with JSON set per
 * test, and checks the date header, the tiles and drawer items with the intents they start, the
 * menu header promotion, the back-press dialogs, the daily promotion dialog and the rate prompt.
 * setUp resets the PromotionPrefs singleton and starts the providers so every test starts like a
 * new process, and makes AsyncTask work run on the calling thread so fetches finish before their
 * results are posted. startHome builds the activity and then runs two seconds of main-looper time,
 * so posted and delayed work has settled before the checks.
 */
package com.midanor.samvat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.midanor.samvat.Shop.shopActivity;
import com.midanor.samvat.astrrology.AstrologyListActivity;
import com.midanor.samvat.mainFeatures.calendar.CalenderActivity;
import com.midanor.samvat.mainFeatures.festival.FestivalActivity;
import com.midanor.samvat.mainFeatures.holiday.HolidayActivity;
import com.midanor.samvat.promotion.ExitPramotionDialog;
import com.midanor.samvat.promotion.pramotion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.calendar.PromotionPrefs;
import resources.StringIds;
import resources.ViewIds;

/** Home, with the promotion server answering on the port of promotion_url. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * OWN uses this app's own package, which is installed under test, so lists that begin with it
     * show that the first entry not installed is the one chosen; OTHER is that entry.
     */
    private static final String OWN = "{\"appPackage\":\"com.midanor.samvat\",\"title\":\"Installed\"}";
    private static final String OTHER = "{\"appPackage\":\"com.example.other\",\"title\":\"Other\",\"desc\":\"Try it\",\"action\":\"Install\",\"url_app\":\"http://localhost/app\"}";
    private JsonServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The static instance field is set back to null so that PromotionPrefs is created anew for
        // this test's application rather than carried over from an earlier test.
        java.lang.reflect.Field prefs = PromotionPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        AppHost.startProviders();
        // Runnable::run executes each AsyncTask immediately on the thread that starts it, instead
        // of on a background pool the test would have to wait for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new JsonServer(context);
    }

    @After
    public void tearDown() {
        // Closing frees the server's port for the server the next test opens.
        server.close();
    }

    /**
     * idleFor also runs tasks posted with a delay of up to two seconds, which a plain idle would
     * leave waiting.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /**
     * Finds the view inside a dialog or under a view and reads its text; the id must name a
     * TextView.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeShowsTodayAndTilesOpenTheirScreens() {
        HomeActivity home = startHome();
        View root = home.getBinding().getRoot();
        Date today = new Date();
        // The expected values come from today: day and year in the default locale, the month name
        // in English.
        assertEquals(new SimpleDateFormat("dd").format(today), text(root, ViewIds.tv_date));
        assertEquals(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(today), text(root, ViewIds.tv_month));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), text(root, ViewIds.tv_year));
        // Panchang data ends with 2022, so the sun/moon card is hidden now.
        assertEquals(View.GONE, home.findViewById(ViewIds.card_sun_moon).getVisibility());

        // Parallel arrays: clicking tiles[i] must start screens[i]; getNextStartedActivity removes
        // each intent it returns, so every round sees only its own start.
        int[] tiles = {ViewIds.ll_calendar, ViewIds.ll_festival, ViewIds.ll_holiday, ViewIds.ll_astrology, ViewIds.ll_shop};
        Class<?>[] screens = {CalenderActivity.class, FestivalActivity.class, HolidayActivity.class, AstrologyListActivity.class, shopActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(ViewIds.ll_share).performClick();
        idle();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share tile wraps a plain-text intent in a chooser, read back from EXTRA_INTENT.
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        home.getScrollButton().performClick();
        idle();
        // Nothing draws in the test, so computeScroll is called by hand to advance the scroll
        // until scrollY is above 0.
        home.getScrollView().computeScroll();
        assertTrue(home.getScrollView().getScrollY() > 0);

        home.findViewById(ViewIds.iv_menu).performClick();
        idle();
        // In the same way, computeScroll advances the drawer's slide until it is open at the END
        // edge.
        home.getBinding().drawerLayout.computeScroll();
        idle();
        assertTrue(home.getBinding().drawerLayout.isDrawerOpen(GravityCompat.END));
    }

    @Test
    public void drawerItemsStartTheirIntentsAndHeaderShowsFirstAppNotInstalled() {
        // Served before startHome because the menu promotion is fetched while Home starts.
        server.serve(StringIds.promotion_url, "{\"status\":true,\"menuPromotion_array\":[" + OWN + "," + OTHER + "]}");
        HomeActivity home = startHome();
        View header = home.getBinding().navView.getHeaderView(0);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The header shows OTHER's title because OWN, listed first, is skipped.
        assertEquals("Other", text(header, ViewIds.tv_promo_title));

        // Each pair is a menu item id and either the class name of an explicit intent or the
        // action of an implicit one; the loop picks which to compare by whether the started intent
        // has a component.
        Object[][] items = {{ViewIds.nav_setting, SettingsActivity.class.getName()}, {ViewIds.nav_astrology, AstrologyListActivity.class.getName()},
                {ViewIds.nav_shop, shopActivity.class.getName()}, {ViewIds.nav_share, Intent.ACTION_CHOOSER},
                {ViewIds.nav_more, Intent.ACTION_VIEW}, {ViewIds.nav_contact, Intent.ACTION_CHOOSER}};
        for (Object[] item : items) {
            // performIdentifierAction runs the item's handler directly, and the start is recorded
            // at once, so no idle is needed in the loop.
            home.getBinding().navView.getMenu().performIdentifierAction((Integer) item[0], 0);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(item[1], started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
        }
        home.getBinding().navView.getMenu().performIdentifierAction(ViewIds.nav_rate, 0);
        idle();
        // The rate item shows the dialog fragment tagged "custom-dialog" through the platform
        // fragment manager.
        assertNotNull(home.getFragmentManager().findFragmentByTag("custom-dialog"));

        server.serve(StringIds.promotion_url, "{\"status\":false}");
        HomeActivity second = startHome();
        // With status false, a second Home hides the menu header.
        assertEquals(View.GONE, second.getBinding().navView.getHeaderView(0).getVisibility());
    }

    @Test
    public void backShowsExitPromotionOrExitDialogWhoseYesFinishes() {
        server.serve(StringIds.exit_promotion_url, "{\"status\":true,\"exit_promotion\":[" + OWN + "," + OTHER + "]}");
        HomeActivity home = startHome();
        home.onBackPressed();
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // With an app not installed in the exit list, back shows the exit promotion with that
        // app's title.
        assertTrue(shown instanceof ExitPramotionDialog);
        assertEquals("Other", text(shown, ViewIds.title_text));

        server.serve(StringIds.exit_promotion_url, "{\"status\":false}");
        HomeActivity other = startHome();
        other.onBackPressed();
        idle();
        // With status false, back shows a plain AlertDialog instead, and the activity finishes
        // only after its positive button is pressed.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(other.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(other.isFinishing());

        // An empty exit list with status true also falls back to the AlertDialog.
        server.serve(StringIds.exit_promotion_url, "{\"status\":true,\"exit_promotion\":[]}");
        HomeActivity third = startHome();
        third.onBackPressed();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void promotionDialogShowsFirstAppNotInstalledAndRecordsDate() {
        // url_app here is not a web address, and its "&" and "#" check that it is encoded as a
        // single query value.
        String search = "{\"appPackage\":\"com.example.other\",\"title\":\"Other\",\"url_app\":\"R&D #1\"}";
        server.serve(StringIds.promotion_url, "{\"status\":true,\"promotion_array\":[" + OWN + "," + search + "]}");
        HomeActivity home = startHome();
        Dialog promotion = null;
        // Other dialogs may be shown at start too, so the loop keeps the last pramotion dialog
        // among them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof pramotion) {
                promotion = dialog;
            }
        }
        assertTrue(promotion.isShowing());
        assertEquals("Other", text(promotion, ViewIds.title_text));
        // The dialog's handling stores today as yyyy-MM-dd under "promotion_date" in the "pref"
        // preferences.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("promotion_date", null));
        // Text that is not a web address is searched for as one query value.
        promotion.findViewById(ViewIds.action_button).performClick();
        // The space becomes %20 rather than "+", and "&" and "#" become %26 and %23, so the whole
        // text stays one query value.
        assertEquals("https://google.com/search?q=R%26D%20%231", shadowOf(home).getNextStartedActivity().getDataString());

        // An empty list closes the dialog and records the date.
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().clear().commit();
        server.serve(StringIds.promotion_url, "{\"status\":true,\"promotion_array\":[]}");
        startHome();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof pramotion && dialog.isShowing());
        }
        assertEquals(today, context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("promotion_date", null));
    }

    @Test
    public void thirdLaunchOnThirdDayShowsRateDialog() {
        // Backdates the first launch by three days under the keys AppRater uses, so only the
        // number of launches is left to decide the prompt.
        context.getSharedPreferences("app_rater", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", System.currentTimeMillis() - Duration.ofDays(3).toMillis()).commit();
        assertNull(startHome().getFragmentManager().findFragmentByTag("custom-dialog"));
        assertNull(startHome().getFragmentManager().findFragmentByTag("custom-dialog"));
        // The third start is the first to prompt; shouldPrompt then clears the "app_rater"
        // preferences so the count starts again.
        assertNotNull(startHome().getFragmentManager().findFragmentByTag("custom-dialog"));
        // After the clear this launch is counted as 1 with a new first-launch time, so neither the
        // launch count nor the days are met and no dialog shows.
        assertNull(startHome().getFragmentManager().findFragmentByTag("custom-dialog"));
    }
}
