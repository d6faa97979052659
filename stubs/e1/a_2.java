// Stand-in for the Google Mobile Ads SDK's AppOpenAd and its AppOpenAdLoadCallback (play-services-ads,
// not served here). No ad network is reachable here: every load answers no fill, later, on the main thread.
package e1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c1.b_2;
import c1.k_2;
import gmsads.AdLoadError;
import gmsads.AdRequest;

public class a_2 {
    private k_2 callback;

    private a_2() {
    }

    /** Loads an app open ad. */
    public static void b(Context context, String adUnitId, AdRequest request, int orientation, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new AdLoadError("No fill.")));
    }

    /** Sets the full screen content callback. */
    public void c(k_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad; nothing can be shown here, so the callback hears a show failure. */
    public void d(Activity activity) {
        if (callback != null) callback.c(new b_2("No ad to show."));
    }

    public abstract static class a_3 {
        /** The load failed. */
        public abstract void a(AdLoadError loadAdError);

        /** The load succeeded. */
        public abstract void b(Object ad);
    }
}
