/*
 * Loads Facebook and Google banner and interstitial ads into the activity's two ad slots, a
 * Facebook container and a Google AdView. Each loader first checks the network connection and the
 * AdPreferences ad-free flag, and interstitials also wait until first launch is over. A banner
 * loader hides both slots when it may not show, which happens offline or when ad-free. A banner
 * that loads hides the other network's slot. A banner that fails hides its own slot and reports a
 * fallback network name, read from string resources, to the AdFailureListener. Interstitials show
 * a progress dialog around loading and report failures to the AdResultListener.
 */
package ads2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.calendar.AppUtils;
import resources.StringIds;
import resources.ViewIds;

public abstract class AdLoader  {


    static void loadFacebookBanner(Activity activity, AdFailureListener listener){

        LinearLayout fbAdViewLayout = activity.findViewById(ViewIds.fbAdContainer);
        // Looked up here so onAdLoaded can hide the Google slot once the Facebook banner fills.
        final AdView adView = activity.findViewById(ViewIds.googleAdView);

        if (AppUtils.isNetworkConnected(activity) && !AdPreferences.getInstance(activity).isAdFree()) {

                com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(activity,
                        activity.getString(StringIds.fbBannerPlacementId),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                // Clears a banner left from an earlier call, so repeated loads do not stack views
                // in the container.
                if (fbAdViewLayout.getChildCount() > 0) {
                    fbAdViewLayout.removeAllViews();
                }
                fbAdViewLayout.addView(fbAdView);

                // Request an ad with a listener that gets notified on changes or when the user interacts with the ad.
                fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                        if (listener !=null){
                            // Passes on the fallback network name; AdController then loads that
                            // network unless it equals the primary.
                            listener.onNetworkFailed(activity.getString(StringIds.fbFallbackNetwork));
                        }
                        fbAdViewLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        adView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                }).build());

        }
        else {
            // Offline or ad-free: both slots are hidden and no listener is called.
            AdController.hideAdViews(activity);
        }

    }

    static void loadFacebookInterstitial(Activity activity,AdResultListener listener){

        AdPreferences adPreferences = AdPreferences.getInstance(activity);
        // Skipped without calling the listener on first launch, when ad-free, or when offline.
        if (!adPreferences.isFirstLaunch()) {

            if (!adPreferences.isAdFree()) {
                if (AppUtils.isNetworkConnected(activity)) {
                    com.facebook.ads.InterstitialAd fbInterstitialAd =
                            new com.facebook.ads.InterstitialAd
                                    (activity, activity.getResources().getString(StringIds.fbInterstitialPlacementId));

                    // The dialog is not cancelable, so the user waits; InterstitialAdListener
                    // dismisses it on load, error, display, click, impression or dismissal.
                    ProgressDialog dialog = new ProgressDialog(activity);
                    dialog.setIndeterminate(true);
                    dialog.setMessage("Loading Ads....");
                    dialog.setCancelable(false);
                    dialog.show();
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // Posted to the main looper with a 3000 ms delay, so the dialog shows for
                    // three seconds before loading even starts; InterstitialLoadTask then loads
                    // the ad, which is shown as soon as it loads.
                    handler.postDelayed(new InterstitialLoadTask(fbInterstitialAd,dialog,listener,activity),3000);

                }
            }
        }
    }

    static void loadGoogleBanner(Activity activity, AdFailureListener listener){

        Log.e("Ads", "banner ad");

        LinearLayout fbAdViewLayout = activity.findViewById(ViewIds.fbAdContainer);
        AdView adView = activity.findViewById(ViewIds.googleAdView);

        if (AppUtils.isNetworkConnected(activity) && !AdPreferences.getInstance(activity).isAdFree()) {

                // With no AdView in the layout, nothing loads and the listener is not called.
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                    String add_unit_id = activity.getResources().getString(StringIds.googleBannerUnitId);
                    // The initialization callback is empty; the request below is sent without
                    // waiting for it.
                    MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {

                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();

                     adView.loadAd(adRequest);
                    adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            fbAdViewLayout.setVisibility(View.GONE);
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            // Hides the Google slot and passes on the fallback name, so
                            // AdController can try the other network.
                            adView.setVisibility(View.GONE);
                            Log.e("log google banner", "innnnnnn");
                            if (listener !=null){
                                listener.onNetworkFailed(activity.getString(StringIds.googleFallbackNetwork));
                            }
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }
                    });

                }

        }
        else {
            AdController.hideAdViews(activity);
        }
    }

    static void loadGoogleInterstitial(Activity activity,AdResultListener listener){

        AdPreferences adPreferences = AdPreferences.getInstance(activity);
        // Both empty branches mean nothing happens on first launch or when ad-free.
        if (adPreferences.isFirstLaunch()) {

        } else {

            if (adPreferences.isAdFree()) {
            } else {
                if (AppUtils.isNetworkConnected(activity)) {

                    // The dialog is only built here; showWithDelay shows it once an ad has loaded,
                    // and it never appears if loading fails.
                    final ProgressDialog dialog = new ProgressDialog(activity);
                    com.facebook.ads.InterstitialAd fbInterstitialAd = new com.facebook.ads.InterstitialAd
                            (activity, activity.getString(StringIds.interstitialUnitId));
                    dialog.setMessage("Ad Loading");
                    dialog.setCancelable(false);
                    final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    String googleInterstitial = activity.getString(StringIds.interstitialUnitId);
                    AdRequest request = new AdRequest.Builder()
                            .build();
                    InterstitialAd.load(activity, googleInterstitial,
                            request, new InterstitialAdLoadCallback() {

                                private static void dismissAndNotify(ProgressDialog dialog, Activity activity,
                                                                     InterstitialAd interstitialAd) {
                                    // Both checks avoid touching the windows of an activity that
                                    // is already finishing.
                                    if (dialog.isShowing() && !activity.isFinishing()) {
                                        dialog.dismiss();
                                    }
                                    if (interstitialAd != null && !activity.isFinishing()) {
                                        interstitialAd.show(activity);
                                    }
                                }
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                     showWithDelay(interstitialAd);
                                }

                                // Shows the dialog, then 2000 ms later dismisses it and shows the
                                // ad; for example, an ad loaded at time t appears at t + 2 s
                                // unless the activity is finishing by then.
                                public void showWithDelay(InterstitialAd interstitialAd) {
                                    if (interstitialAd != null && !activity.isFinishing()) {
                                        dialog.show();
                                        handler.postDelayed(() -> {
                                            dismissAndNotify(dialog, activity, interstitialAd);
                                        }, 2000);
                                    }
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // The dialog is normally not showing here, since it is only
                                    // shown after a successful load.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }

                                    // The Google fallback network name is passed as the error
                                    // text.
                                    listener.onAdFailed( activity.getString(StringIds.googleFallbackNetwork));
                                }
                            });
                }
            }
        }
    }
}
