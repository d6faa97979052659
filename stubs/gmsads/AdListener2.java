// Stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads, not served here).
package gmsads;

public abstract class AdListener2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdLoadError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
