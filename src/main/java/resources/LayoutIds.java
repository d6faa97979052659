/*
 * Aliases layout resource ids so that renaming a layout file needs one change here and not at
 * every caller. Some constants are camel case and some keep the file's snake-case name, so callers
 * must use the constant's exact name.
 */
package resources;

import com.midanor.samvat.R;

/** The app's R.layout values under the names the code uses. */
public final class LayoutIds {
    /**
     * Camel-case names map to snake-case files, for example activityCalendar to activity_calendar.
     */
    public static final int activityCalendar = R.layout.activity_calendar;
    public static final int activityFestival = R.layout.activity_festival;
    public static final int activitySettings = R.layout.activity_settings;
    public static final int activityShop = R.layout.activity_shop;
    public static final int activity_ad_free = R.layout.activity_ad_free;
    public static final int activity_astrology_list = R.layout.activity_astrology_list;
    public static final int activity_astrology_subscription = R.layout.activity_astrology_subscription;
    public static final int activity_buy_calendar = R.layout.activity_buy_calendar;
    public static final int activity_calendar_order_details = R.layout.activity_calendar_order_details;
    public static final int activity_holiday = R.layout.activity_holiday;
    /**
     * Inflated by HomeBinding.inflate, whose cast requires this layout's root element to be a
     * DrawerLayout.
     */
    public static final int activity_home = R.layout.activity_home;
    /**
     * HoroscopeTabBinding looks up the views with ids signGrid and backButton in this layout.
     */
    public static final int activity_horoscope_tab = R.layout.activity_horoscope_tab;
    /**
     * LanguageSelectionBinding looks up the views with ids tv_en, tv_ur and tv_done in this
     * layout.
     */
    public static final int activity_language_selection = R.layout.activity_language_selection;
    public static final int activity_shubh_muhurtham = R.layout.activity_shubh_muhurtham;
    public static final int activity_today_rasi = R.layout.activity_today_rasi;
    public static final int adFreeWithDownloads = R.layout.ad_free_with_downloads;
    public static final int appListItem = R.layout.app_list_item;
    public static final int content_home = R.layout.content_home;
    public static final int content_horoscope_tab = R.layout.content_horoscope_tab;
    public static final int dialog_exit_promotion = R.layout.dialog_exit_promotion;
    public static final int dialog_promotion = R.layout.dialog_promotion;
    public static final int festival_ad_item = R.layout.festival_ad_item;
    public static final int festival_item = R.layout.festival_item;
    public static final int holiday_ad_item = R.layout.holiday_ad_item;
    public static final int holiday_item = R.layout.holiday_item;
    /**
     * HomeMoreContentBinding binds this layout but looks up no views in it.
     */
    public static final int home_more_content = R.layout.home_more_content;
    /**
     * MainActivityContentBinding needs a Toolbar with the toolbar id in this layout; HomeBinding
     * builds that binding from its appBar view.
     */
    public static final int main_activity_content = R.layout.main_activity_content;
    public static final int tabItem = R.layout.tab_item;

    private LayoutIds() {
    }
}
