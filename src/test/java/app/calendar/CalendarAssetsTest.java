/*
 * Checks the asset-based calendar helpers against the bundled assets: a month image exists for
 * December 2025 but not for 2024 or 2026, the 2025 festival, holiday and shub lists have fixed
 * element counts, and the lists follow the locale's language. It also checks date formatting,
 * reading a day-view text asset, a calendar formatter and the two ends of the damped oscillator
 * interpolator.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import locale.LocaleHelper;

/** The asset reading and date rules the month screens and Home rest on. */
@RunWith(RobolectricTestRunner.class)
public class CalendarAssetsTest {

    /**
     * Keeps only element nodes, so whitespace text and comments between elements do not count
     * towards the sizes asserted below.
     */
    private static List<Element> elements(NodeList nodes) {
        List<Element> list = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                list.add((Element) nodes.item(i));
            }
        }
        return list;
    }

    @Test
    public void assetsAreReadPerYearAndLanguageAndDatesFormatted() {
        Context context = RuntimeEnvironment.getApplication();
        // Companion is the Kotlin companion object, which Java reaches through this static field.
        CalendarImages.CalendarAssets assets = CalendarImages.Companion;
        assertNotNull(assets.loadDrawable(12, 2025));
        assertNull(assets.loadBitmap(1, 2024));
        assertNull(assets.loadBitmap(1, 2026));
        // An empty path gives null rather than throwing.
        assertNull(assets.readAssetBytes(""));

        assertEquals(46, elements(assets.getFestivalNodeList(2025)).size());
        assertEquals(31, elements(assets.getHolidayNodeList(2025)).size());
        assertEquals(3, elements(assets.getShubNodeList(2025)).size());
        assertNull(assets.getFestivalNodeList(2024));
        assertNull(assets.getHolidayNodeList(2024));
        // Unlike the other two lists, the shub list for a year without data throws instead of
        // returning null.
        assertThrows(NullPointerException.class, () -> assets.getShubNodeList(2024));

        // After the switch to Hindi the first entries come from the Hindi assets.
        LocaleHelper.setLocale(context, "hi");
        assertEquals("पौष पुत्रदा एकादशी", elements(assets.getFestivalNodeList(2025)).get(0).getAttribute("name"));
        assertEquals("राजपत्रित", elements(assets.getHolidayNodeList(2025)).get(0).getAttribute("category"));

        Calendar day = Calendar.getInstance();
        day.set(2022, Calendar.JANUARY, 17);
        // The output form depends on the date: this long form for the 2022 day, the ISO form for
        // the 2025 day further down. The same long text appears in the Hindi 2022 day-view asset
        // for January.
        assertEquals("17 January 2022 Monday", AppUtils.formatDate(day));
        assertTrue(AppUtils.readAssetText("hi/2022/Day_View/1.kjs", context).contains("\"17 January 2022 Monday\""));
        // There is no 2023 day-view asset, so reading it gives null.
        assertNull(AppUtils.readAssetText("hi/2023/Day_View/1.kjs", context));
        day.set(2025, Calendar.OCTOBER, 2);
        assertEquals("2025-10-02", AppUtils.formatDate(day));
        assertEquals("October 2025", DateUtils.Companion.formatCalendar(day, "MMMM yyyy", "en"));

        // Only the two ends of the curve are checked: 0 at the start and within 0.01 of 1 at the
        // end.
        DampedOscillatorInterpolator bounce = new DampedOscillatorInterpolator(0.2, 20);
        assertEquals(0f, bounce.getInterpolation(0f), 1e-6f);
        assertEquals(1f, bounce.getInterpolation(1f), 0.01f);
    }
}
