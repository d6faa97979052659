// Stand-in for the Google Mobile Ads SDK's InterstitialAd (play-services-ads, not served here).
// No ad network is reachable here: every load answers no fill, later, on the main thread.
package gmsinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import gmsads.AdLoadError;
import gmsads.AdRequest;

public class InterstitialAdLoader {

    private InterstitialAdLoader() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new AdLoadError("No fill.")));
    }

    public void show(Activity activity) {
    }
}
