/*
 * Holds string resource ids, not the strings themselves: callers pass these ints to
 * Context.getString, which looks up the text in that context's resources, so a context made by
 * LocaleHelper.wrap returns the text of the chosen language. URLs, keys, labels and messages all
 * share this one class.
 */
package resources;

import com.midanor.samvat.R;

/** The app's R.string values under the names the code uses. */
public final class StringIds {
    public static final int appOpenAdUnitId = R.string.appOpenAdUnitId;
    /**
     * AppListFetcher uses this one string as both the request URL and the tag its listener gets
     * back, so a listener can pick out the app-list response by comparing the tag with the same
     * string.
     */
    public static final int app_list_url = R.string.app_list_url;
    public static final int app_name = R.string.app_name;
    public static final int daily_horoscope = R.string.daily_horoscope;
    public static final int dialogMessage = R.string.dialogMessage;
    public static final int dialogTitle = R.string.dialogTitle;
    public static final int exit_message = R.string.exit_message;
    public static final int exit_no = R.string.exit_no;
    public static final int exit_promotion_tag = R.string.exit_promotion_tag;
    public static final int exit_promotion_url = R.string.exit_promotion_url;
    public static final int exit_yes = R.string.exit_yes;
    public static final int extra_price_label = R.string.extra_price_label;
    public static final int fbBannerPlacementId = R.string.fbBannerPlacementId;
    public static final int fbFallbackNetwork = R.string.fbFallbackNetwork;
    public static final int fbInterstitialPlacementId = R.string.fbInterstitialPlacementId;
    public static final int googleBannerUnitId = R.string.googleBannerUnitId;
    public static final int googleFallbackNetwork = R.string.googleFallbackNetwork;
    public static final int install = R.string.install;
    public static final int installed = R.string.installed;
    public static final int interstitialUnitId = R.string.interstitialUnitId;
    public static final int mail_subject = R.string.mail_subject;
    public static final int menu_promotion = R.string.menu_promotion;
    public static final int navigation_drawer_close = R.string.navigation_drawer_close;
    public static final int navigation_drawer_open = R.string.navigation_drawer_open;
    public static final int noInternet = R.string.noInternet;
    public static final int no_internet_message = R.string.no_internet_message;
    public static final int no_network_message = R.string.no_network_message;
    public static final int proceed_label = R.string.proceed_label;
    public static final int progress_message = R.string.progress_message;
    public static final int promotion_tag = R.string.promotion_tag;
    public static final int promotion_url = R.string.promotion_url;
    public static final int purchaseSuccess = R.string.purchaseSuccess;
    public static final int share_text = R.string.share_text;
    public static final int shopRequestKey = R.string.shopRequestKey;
    public static final int shopRequestUrl = R.string.shopRequestUrl;
    public static final int support_email = R.string.support_email;
    public static final int weekly_horoscope = R.string.weekly_horoscope;

    /**
     * The private constructor keeps the class a holder of constants only, with no instances.
     */
    private StringIds() {
    }
}
