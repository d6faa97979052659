/*
 * Facebook interstitial callbacks for one InterstitialLoadTask, reading that task's dialog,
 * listener, activity and ad. Every callback dismisses the progress dialog if it is still showing,
 * so whichever event arrives first ends the wait. A load shows the ad. An error reports the
 * Facebook fallback network name to the AdResultListener when one is given.
 */
package ads2;

import android.util.Log;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import resources.StringIds;

class InterstitialAdListener extends AbstractAdListener {
    final InterstitialLoadTask outerTask;


    InterstitialAdListener(InterstitialLoadTask interstitialLoadTask) {
        this.outerTask = interstitialLoadTask;

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        Log.e("errrrrrrAddddd",adError.getErrorMessage());
        if (this.outerTask.dialog.isShowing()) this.outerTask.dialog.dismiss();
        if (this.outerTask.listener !=null){
            this.outerTask.listener.onAdFailed(outerTask.activity.getString(StringIds.fbFallbackNetwork));
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        super.onAdClicked(ad);
        if (this.outerTask.dialog.isShowing()) this.outerTask.dialog.dismiss();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        super.onLoggingImpression(ad);
        if (this.outerTask.dialog.isShowing()) this.outerTask.dialog.dismiss();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        super.onInterstitialDisplayed(ad);
        if (this.outerTask.dialog.isShowing()) this.outerTask.dialog.dismiss();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        if (this.outerTask.dialog.isShowing()) this.outerTask.dialog.dismiss();
        // The ad is shown as soon as it loads, after the dialog is gone.
        this.outerTask.ad.show();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        if (this.outerTask.dialog.isShowing()) this.outerTask.dialog.dismiss();
    }
}
