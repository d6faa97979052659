// Stand-in for the Google Mobile Ads SDK's banner AdView (play-services-ads, not served here).
// No ad network is reachable here: every load answers no fill, later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import gmsads.AdListener2;
import gmsads.AdLoadError;
import gmsads.AdRequest;

public class AdView extends View {
    private AdListener2 adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad. */
    public void b(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(new AdLoadError("No fill."));
        });
    }
}
