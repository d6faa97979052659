/*
 * Robolectric tests of the app's data binding mapper. Each listed layout is inflated under the app
 * theme and must map to its own binding class, and that binding's root must be the same view. The
 * views-array overload returns null even for a mapped layout. A root whose tag does not fit the
 * layout, or a root with no tag, must throw with the exact message shown. A layout the mapper does
 * not cover gives null.
 */
package com.midanor.samvat.samvat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import bindings.ActivityAdFreeBinding;
import bindings.ContentHomeBinding;
import bindings.ContentHoroscopeTabBinding;
import bindings.HolidayBinding;
import bindings.HomeBinding;
import bindings.HomeMoreContentBinding;
import bindings.HoroscopeTabBinding;
import bindings.LanguageSelectionBinding;
import bindings.MainActivityContentBinding;
import bindings.ShubhMuhurthamBinding;
import bindings.TodayRasiBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import resources.LayoutIds;
import resources.ThemeIds;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    /**
     * The themed wrapper lets layouts that use theme attributes inflate outside an activity.
     */
    private static View inflate(int layoutId) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), ThemeIds.appTheme))
                .inflate(layoutId, null);
    }

    @Test
    public void mapsEachLayoutToItsBinding() {
        // Each pair is a layout id and the binding class its root must produce.
        Object[][] cases = {
                {LayoutIds.activity_ad_free, ActivityAdFreeBinding.class},
                {LayoutIds.activity_holiday, HolidayBinding.class},
                {LayoutIds.activity_home, HomeBinding.class},
                {LayoutIds.activity_horoscope_tab, HoroscopeTabBinding.class},
                {LayoutIds.activity_language_selection, LanguageSelectionBinding.class},
                {LayoutIds.activity_shubh_muhurtham, ShubhMuhurthamBinding.class},
                {LayoutIds.activity_today_rasi, TodayRasiBinding.class},
                {LayoutIds.content_home, ContentHomeBinding.class},
                {LayoutIds.content_horoscope_tab, ContentHoroscopeTabBinding.class},
                {LayoutIds.home_more_content, HomeMoreContentBinding.class},
                {LayoutIds.main_activity_content, MainActivityContentBinding.class},
        };
        for (Object[] c : cases) {
            int layoutId = (Integer) c[0];
            View root = inflate(layoutId);
            // Only the layout id and the inflated root reach the mapper; the binding component is
            // null.
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            assertEquals(c[1], binding.getClass());
            // The binding must wrap the inflated view itself, not a copy or a child of it.
            assertSame(root, binding.getRoot());
        }
        // The views array overload binds nothing.
        assertNull(mapper.getDataBinder(null, new View[]{inflate(LayoutIds.activity_home)}, LayoutIds.activity_home));
    }

    @Test
    public void rejectsBadTagsAndSkipsOtherLayouts() {
        View root = inflate(LayoutIds.activity_home);
        // This tag names the right layout but has another suffix, and it must still be rejected
        // with IllegalArgumentException.
        root.setTag("layout/activity_home_1");
        try {
            mapper.getDataBinder(null, root, LayoutIds.activity_home);
            fail("wrong tag accepted");
        } catch (IllegalArgumentException expected) {
            assertEquals("The tag for activity_home is invalid. Received: layout/activity_home_1", expected.getMessage());
        }
        // With no tag the mapper throws a plain RuntimeException, so the test matches it by its
        // message.
        root.setTag(null);
        try {
            mapper.getDataBinder(null, root, LayoutIds.activity_home);
            fail("missing tag accepted");
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // tabItem is not among the mapper's layouts, so it yields null instead of throwing.
        assertNull(mapper.getDataBinder(null, inflate(LayoutIds.tabItem), LayoutIds.tabItem));
    }
}
