/*
 * Robolectric tests that open the calendar, festival and holiday screens with the intents their
 * launchers build, then step back month by month with each screen's previous button to reach
 * months that have data. They check titles, empty labels, list rows and zoom limits. Every click
 * idles the main looper so the screen settles before the next step. monthsAfterDecember2025 turns
 * the current date into a click count, so the expected titles hold in whatever month the tests
 * run. List rows are read only after layOut forces a measure and layout, because a RecyclerView
 * that is not attached creates no child views.
 */
package com.midanor.samvat.mainFeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.midanor.samvat.mainFeatures.calendar.CalenderActivity;
import com.midanor.samvat.mainFeatures.festival.FestivalActivity;
import com.midanor.samvat.mainFeatures.holiday.HolidayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;

import ads2.AdPreferences;
import resources.ViewIds;

/** The month screens, opened with the intents Home's tiles start. */
@RunWith(RobolectricTestRunner.class)
public class CalendarScreensTest {
    /**
     * The application context builds the launcher intents and reaches the AdPreferences singleton.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static void click(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
            // Idling a second after each click runs the work the click posted, including delayed
            // work, before the next click or assertion.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Clicks of "previous" from this month to December 2025 (the data ends there). */
    private static int monthsAfterDecember2025() {
        Calendar now = Calendar.getInstance();
        // In March 2026 this gives (2026 - 2025) * 12 + 2 - 11 = 3 clicks: February, January,
        // December. In December 2025 it gives 0.
        return (now.get(Calendar.YEAR) - 2025) * 12 + now.get(Calendar.MONTH) - Calendar.DECEMBER;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void calendarShowsMonthImagesWithinItsBoundsAndZooms() {
        CalenderActivity activity = Robolectric.buildActivity(CalenderActivity.class,
                CalenderActivity.launcher.newIntent(context)).setup().get();
        // The test expects the current month to have no data, so the no-data label shows on
        // launch.
        assertEquals(View.VISIBLE, activity.getNoDataLabel().getVisibility());

        click(activity.getPrevButton(), monthsAfterDecember2025());
        assertEquals("December 2025", text(activity.getTitleLabel()));
        assertEquals(View.VISIBLE, activity.getCalendarImage().getVisibility());
        assertEquals(View.GONE, activity.getNoDataLabel().getVisibility());
        assertNotNull(activity.getCalendarImage().getDrawable());
        // Next from December 2025 leaves the title unchanged, so forward navigation stops there.
        click(activity.getNextButton(), 1);
        assertEquals("December 2025", text(activity.getTitleLabel()));

        // January 2024 is 23 months before December 2025, so the 24th click is ignored and the
        // title stops at the lower bound.
        click(activity.getPrevButton(), 24);
        assertEquals("January 2024", text(activity.getTitleLabel()));
        // January 2024 is in range yet has no image, so the no-data label shows again.
        assertEquals(View.VISIBLE, activity.getNoDataLabel().getVisibility());

        // Eight steps each way are enough to reach the limits, so the scale is clamped to 0.5
        // through 4.0.
        click(activity.getZoomInButton(), 8);
        assertEquals(4.0f, activity.getCalendarImage().getScale(), 0f);
        click(activity.getZoomOutButton(), 8);
        assertEquals(0.5f, activity.getCalendarImage().getScale(), 0f);
    }

    @Test
    public void festivalListsTheMonthWithAdRowsOrTheEmptyLabel() {
        FestivalActivity activity = Robolectric.buildActivity(FestivalActivity.class,
                FestivalActivity.launcher.newIntent(context)).setup().get();
        assertEquals(View.VISIBLE, activity.getEmptyLabel().getVisibility());

        // Not the first launch and not ad-free (the preferences object outlives earlier tests).
        AdPreferences.getInstance(context).setFirstLaunch(false);
        AdPreferences.getInstance(context).setAdFree(false);
        // Stepping back moves the list to December 2025, where festivals exist and the empty label
        // hides.
        click(activity.getPrevButton(), monthsAfterDecember2025());
        assertEquals("December 2025", text(activity.getTitleLabel()));
        assertEquals(View.GONE, activity.getEmptyLabel().getVisibility());
        RecyclerView.Adapter<?> adapter = activity.getFestivalList().getAdapter();
        // 13 festivals and ad rows at 3 and 13.
        assertEquals(15, adapter.getItemCount());
        int festival = adapter.getItemViewType(0);
        for (int i = 0; i < 15; i++) {
            // Row 0 is a festival, so its view type is the reference. Only rows 3 and 13 may
            // differ: 3 festivals, an ad, 9 festivals, an ad, then 1 festival, 13 in all.
            assertEquals("row " + i, i == 3 || i == 13, adapter.getItemViewType(i) != festival);
        }
        // The list has to be laid out before getChildAt returns rows; row 0 holds the month's
        // first festival.
        RecyclerView list = layOut(activity.getFestivalList());
        assertEquals("Mokshada Ekadashi", text(list.getChildAt(0).findViewById(ViewIds.festival_name)));
    }

    @Test
    public void holidayShowsATabPerCategoryAndTheTabsMonth() {
        HolidayActivity activity = Robolectric.buildActivity(HolidayActivity.class,
                HolidayActivity.Launcher.createIntent(context)).setup().get();
        TabLayout tabs = activity.getBinding().tlCategory;
        // One tab exists for each holiday category, and each tab's custom view is a TextView.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Gazetted", text(tabs.getTabAt(0).getCustomView()));
        assertEquals("Restricted", text(tabs.getTabAt(1).getCustomView()));

        // Two clicks past December 2025 reach October 2025.
        click(activity.getBinding().ivPrevMonth, monthsAfterDecember2025() + 2);
        assertEquals("October 2025", text(activity.getBinding().tvCurrentMonth));
        assertEquals(View.GONE, activity.getBinding().emptyView.getVisibility());
        assertEquals("Gandhi Jayanti|Dussehra|Diwali", names(activity.getBinding().rvHolidays));
        // Selecting a tab swaps the list to that category for the same month, and selecting the
        // first tab again restores its rows.
        tabs.getTabAt(1).select();
        assertEquals("Karva Chauth|Govardhan Puja|Bhai Dooj", names(activity.getBinding().rvHolidays));
        tabs.getTabAt(0).select();
        assertEquals("Gandhi Jayanti|Dussehra|Diwali", names(activity.getBinding().rvHolidays));
    }

    private static RecyclerView layOut(RecyclerView list) {
        // An exact 480 by 4000 pixel measure and layout make the list create views for the rows
        // that fit, without a window; rows below 4000 pixels are not created and so are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The holiday names shown, ad rows left out. */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < layOut(list).getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(ViewIds.holiday_name);
            // Ad rows have no holiday_name view, so this null check leaves them out.
            if (name != null) {
                // The separator goes only between names, so a single name carries no bar.
                names.append(names.length() == 0 ? "" : "|").append(text(name));
            }
        }
        return names.toString();
    }
}
