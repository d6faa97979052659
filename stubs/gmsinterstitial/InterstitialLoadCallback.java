// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (play-services-ads, not served here).
package gmsinterstitial;

import gmsads.AdLoadError;

public abstract class InterstitialLoadCallback {
    public abstract void onAdLoaded(Object interstitialAd);

    public abstract void onAdFailedToLoad(AdLoadError loadAdError);
}
