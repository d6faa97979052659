/*
 * Runnable that starts loading a Facebook interstitial when run; it holds the ad, dialog, listener
 * and activity so its InterstitialAdListener can reach them.
 */
package ads2;

import android.app.Activity;
import android.app.ProgressDialog;

import com.facebook.ads.InterstitialAd;

class InterstitialLoadTask implements Runnable {
    final InterstitialAd ad;
    final ProgressDialog dialog;
    final AdResultListener listener;
    final Activity activity;

    InterstitialLoadTask(InterstitialAd fbInterstitialAd, ProgressDialog dialog,
                         AdResultListener listener,Activity activity) {
        this.ad = fbInterstitialAd;
        this.dialog = dialog;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the main looper 3000 ms after loadFacebookInterstitial shows the dialog.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener(this)).build());
    }
}
