// Stand-in for the Facebook Audience Network SDK's InterstitialAd (not served here).
// No ad network is reachable here: every load answers no fill, later, on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null) config.listener.onError(this, new AdError("No fill"));
        });
    }

    public boolean show() {
        return false;
    }

    /** The load settings and their builder. */
    public static class InterstitialLoadAdConfig {
        private AbstractAdListener listener;

        public InterstitialLoadAdConfig withAdListener(AbstractAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
