/*
 * Decides whether and from which network to show a banner, and falls back to a second network when
 * the first one fails. showBanner loads from the primary network. A failed load calls back
 * onNetworkFailed with another network name, and that network is loaded only when the device is
 * connected, not ad-free, and the name differs from the primary. On first launch it also queries
 * purchase history; onHistorySuccess records whether ads were removed, clears the first-launch
 * flag and calls showBanner again, which then takes the non-first-launch branch. State is shared
 * through the AdPreferences singleton.
 */
package ads2;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.google.android.gms.ads.AdView;

import java.util.List;

import app.calendar.AppUtils;
import billing.PurchaseHistoryChecker;
import billing.PurchaseHistoryListener;
import resources.ViewIds;

public class AdController implements AdFailureListener, PurchaseHistoryListener {

    /**
     * Network tried first, and the one network never loaded as a fallback in onNetworkFailed.
     */
    private static String primaryNetwork = "Google";
    private Activity activity;

    public AdController(Activity activity) {
        this.activity = activity;
    }

    static void hideAdViews(Activity activity){
        AdView adView = activity.findViewById(ViewIds.googleAdView);
        adView.setVisibility(View.GONE);

        LinearLayout fbAdView = activity.findViewById(ViewIds.fbAdContainer);
        fbAdView.setVisibility(View.GONE);
    }

    public static void loadInterstitial(Activity activity, String adType, AdResultListener listener){

        // Names other than "Fb" and "Google" match no case, so nothing loads and the listener is
        // never called.
        switch (adType){
            case"Fb":
                AdLoader.loadFacebookInterstitial(activity, listener);
                break;
            case"Google":
                AdLoader.loadGoogleInterstitial(activity, listener);
                break;
        }
    }

    private static void loadBanner(Activity activity, String adType, AdFailureListener adFailureListener){
        switch (adType){
            case "Fb":
                AdLoader.loadFacebookBanner(activity, adFailureListener);
                break;
            case "Google":
                AdLoader.loadGoogleBanner(activity, adFailureListener);
                break;
        }

    }

    @Override
    public void onNetworkFailed(String adType) {
        if (AppUtils.isNetworkConnected(activity)) {

            if (!AdPreferences.getInstance(activity).isAdFree()) {

                // Without this check, a fallback name equal to the primary would reload the same
                // banner after every failure.
                if (!primaryNetwork.equals(adType)) {
                     loadBanner(activity,adType,this);
                }
            }
        }

    }

    public void showBanner() {

        Log.e("Ad support", "banner ad");
        // On first launch the banner loads before purchase history is checked; the loaders
        // themselves still skip it if the stored flag already says ad-free.
        if (AdPreferences.getInstance(activity).isFirstLaunch()) {
            loadBanner(activity,primaryNetwork,this);
            if (AppUtils.isNetworkConnected(activity)) {
                queryPurchaseHistory();
            }
        } else {
            if (AppUtils.isNetworkConnected(activity)) {
                if (!AdPreferences.getInstance(activity).isAdFree()) {
                    loadBanner(activity,primaryNetwork,this);
                } else {
                    hideAdViews(activity);
                }
            } else {
                hideAdViews(activity);
            }
        }
    }


    public void queryPurchaseHistory(){
        PurchaseHistoryChecker historyChecker = new PurchaseHistoryChecker(activity,null);
        historyChecker.fetchHistory(this);
    }

    @Override
    public void onHistoryFails(String error) {
        // Leaving the flag true makes the next showBanner query history again.
        AdPreferences.getInstance(activity).setFirstLaunch(true);
    }

    @Override
    public void onHistorySuccess(BillingResult billingResult, List<PurchaseHistoryRecord> purhchaseHistoryRecords) {
        Log.e("Ad support", "history ");

        for (PurchaseHistoryRecord historyRecord : purhchaseHistoryRecords) {

            // A record whose e() text contains "ads.remove" sets ad-free true with type "buy";
            // records without it change nothing.
            if (historyRecord.e().contains("ads.remove")) {
                Log.e("Ad support", "ads removed");
                AdPreferences.getInstance(activity).setAdFree(true);
                AdPreferences.getInstance(activity).setFirstLaunch(false);
                AdPreferences.getInstance(activity).setAdFreeType("buy");
            }
        }
        AdPreferences.getInstance(activity).setFirstLaunch(false);
        if (!AdPreferences.getInstance(activity).isAdFree()) {
            Log.e("Ad support", "not removed ad");
            showBanner();
        }
    }
}
