/*
 * Maps layout resource ids to data binding classes. A static SparseIntArray turns each of eleven
 * layout ids into a local constant from 1 to 11. getDataBinder switches on that constant, checks
 * the root view's tag against the expected layout string, and builds the matching binding over the
 * view. Unmapped ids give null, a null tag throws RuntimeException, and a mismatched tag throws
 * IllegalArgumentException. collectDependencies returns one further mapper from the androidx base
 * adapters package.
 */
package com.midanor.samvat.samvat;

import resources.LayoutIds;

import bindings.ActivityAdFreeBinding;
import bindings.HolidayBinding;
import bindings.HomeBinding;
import bindings.HoroscopeTabBinding;
import bindings.LanguageSelectionBinding;
import bindings.ShubhMuhurthamBinding;
import bindings.TodayRasiBinding;
import bindings.ContentHomeBinding;
import bindings.ContentHoroscopeTabBinding;
import bindings.HomeMoreContentBinding;
import bindings.MainActivityContentBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A DataBinderMapper whose lookups depend only on the static table and the switch below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // region static fields
    private static final int LAYOUT_ACTIVITYADFREE = 1;
    private static final int LAYOUT_ACTIVITYHOLIDAY = 2;
    private static final int LAYOUT_ACTIVITYHOME = 3;
    private static final int LAYOUT_ACTIVITYHOROSCOPETAB = 4;
    private static final int LAYOUT_ACTIVITYLANGUAGESELECTION = 5;
    private static final int LAYOUT_ACTIVITYSHUBHMUHURTHAM = 6;
    private static final int LAYOUT_ACTIVITYTODAYRASI = 7;
    private static final int LAYOUT_CONTENTHOME = 8;
    private static final int LAYOUT_CONTENTHOROSCOPETAB = 9;
    private static final int LAYOUT_HOMEMORECONTENT = 10;
    private static final int LAYOUT_MAINACTIVITYCONTENT = 11;
    /**
     * Keyed by layout resource id, with the constants above as values. Values start at 1 because
     * get returns 0 for a missing key, which getDataBinder reads as a layout not handled here.
     */
    private static final SparseIntArray layoutIds =
            new SparseIntArray(11);
    // endregion

    static {
        // Filled once when the class loads. A layout missing from this table returns null, and a
        // table entry with no matching switch case also falls through to null.
        layoutIds.put(LayoutIds.activity_ad_free, LAYOUT_ACTIVITYADFREE);
        layoutIds.put(LayoutIds.activity_holiday, LAYOUT_ACTIVITYHOLIDAY);
        layoutIds.put(LayoutIds.activity_home, LAYOUT_ACTIVITYHOME);
        layoutIds.put(LayoutIds.activity_horoscope_tab, LAYOUT_ACTIVITYHOROSCOPETAB);
        layoutIds.put(LayoutIds.activity_language_selection, LAYOUT_ACTIVITYLANGUAGESELECTION);
        layoutIds.put(LayoutIds.activity_shubh_muhurtham, LAYOUT_ACTIVITYSHUBHMUHURTHAM);
        layoutIds.put(LayoutIds.activity_today_rasi, LAYOUT_ACTIVITYTODAYRASI);
        layoutIds.put(LayoutIds.content_home, LAYOUT_CONTENTHOME);
        layoutIds.put(LayoutIds.content_horoscope_tab, LAYOUT_CONTENTHOROSCOPETAB);
        layoutIds.put(LayoutIds.home_more_content, LAYOUT_HOMEMORECONTENT);
        layoutIds.put(LayoutIds.main_activity_content, LAYOUT_MAINACTIVITYCONTENT);
    }

    @Override
    public List collectDependencies() {
        // A list holding one mapper, the androidx base adapters DataBinderMapperImpl.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, LayoutIds.activity_home gives 3 and reaches the LAYOUT_ACTIVITYHOME case.
        // An id never put in the table gives 0 and goes straight to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // For any mapped layout, a null tag throws before the switch is reached.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYADFREE: {
                    // The tag must equal this exact string. Any other value, including another
                    // layout's tag, throws IllegalArgumentException with the received tag in the
                    // message.
                    if ("layout/activity_ad_free_0".equals(tag)) {
                        return new ActivityAdFreeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ad_free is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOLIDAY: {
                    if ("layout/activity_holiday_0".equals(tag)) {
                        return new HolidayBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_holiday is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOME: {
                    // equals is called on the constant string, so a tag that is not a String fails
                    // the test and throws below instead of causing a cast error.
                    if ("layout/activity_home_0".equals(tag)) {
                        return new HomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHOROSCOPETAB: {
                    if ("layout/activity_horoscope_tab_0".equals(tag)) {
                        return new HoroscopeTabBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_horoscope_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLANGUAGESELECTION: {
                    if ("layout/activity_language_selection_0".equals(tag)) {
                        return new LanguageSelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_language_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHUBHMUHURTHAM: {
                    if ("layout/activity_shubh_muhurtham_0".equals(tag)) {
                        return new ShubhMuhurthamBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_shubh_muhurtham is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTODAYRASI: {
                    if ("layout/activity_today_rasi_0".equals(tag)) {
                        return new TodayRasiBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_today_rasi is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTHOME: {
                    if ("layout/content_home_0".equals(tag)) {
                        return new ContentHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_home is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTHOROSCOPETAB: {
                    if ("layout/content_horoscope_tab_0".equals(tag)) {
                        return new ContentHoroscopeTabBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_horoscope_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEMORECONTENT: {
                    if ("layout/home_more_content_0".equals(tag)) {
                        return new HomeMoreContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_more_content is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINACTIVITYCONTENT: {
                    if ("layout/main_activity_content_0".equals(tag)) {
                        return new MainActivityContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity_content is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids missing from the table, because every mapped case either returns or
        // throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any table lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for null. Past that check every path
            // returns null, so this overload never builds a binding.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
