/*
 * Shows an app-open ad whenever the process comes back to the foreground, using the most recently
 * started activity. onCreate registers the application both for per-activity lifecycle callbacks
 * and as an observer of the process lifecycle, then builds the AppOpenAdManager. onActivityStarted
 * records each started activity unless an ad is showing, and the process-level onStart hands that
 * activity to showAdIfAvailable. The manager holds at most one loaded ad with its load time and
 * flags for loading and showing. An ad loaded four or more hours ago counts as unavailable, and
 * after each display, dismissal or show failure, another load starts. The static instance, set in
 * the constructor, backs Companion.getAppContext.
 */
package com.midanor.samvat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import resources.StringIds;

public final class SamavatApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Created at the end of onCreate; while it is null, onStart skips the ad entirely.
     */
    private AppOpenAdManager adManager;

    /**
     * Last activity seen by onActivityStarted; it is not replaced while isShowingAd is true, and
     * it is null until the first activity starts.
     */
    private Activity currentActivity;
    private final String appTag = "CalendarApplication";

    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in the constructor, so it is null only before the Application object exists; both
     * getInstance and Companion.getAppContext read it.
     */
    private static SamavatApplication instance;

    public SamavatApplication() {
        instance = this;
    }

    /**
     * Static accessor the inner manager uses to reach currentActivity; it returns null if no
     * activity has started yet.
     */
    public static final Activity getCurrentActivity(SamavatApplication application) {
        return application.currentActivity;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        // Reading the field into a local means a later reassignment cannot change which manager is
        // used here; when a manager exists, checkNotNull throws unless onActivityStarted has
        // already recorded an activity.
        AppOpenAdManager appOpenAdManager = this.adManager;
        if (appOpenAdManager != null) {
            Activity currentActivity = this.currentActivity;
            Intrinsics.checkNotNull(currentActivity);
            // Show the app open ad when the app comes to the foreground
            appOpenAdManager.showAdIfAvailable(currentActivity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AppOpenAdManager appOpenAdManager = this.adManager;
        // Activities start only after Application.onCreate returns, by which time adManager is
        // set; a null manager would leave bool null and make checkNotNull throw.
        Boolean bool = appOpenAdManager != null ? Boolean.valueOf(appOpenAdManager.isShowingAd()) : null;
        Intrinsics.checkNotNull(bool);
        // Track the foreground activity unless an ad is covering it
        if (!bool.booleanValue()) {
            this.currentActivity = activity;
        }
    }

    public static final SamavatApplication getInstance() {
        return instance;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // Registering before the manager exists is harmless, because neither kind of callback
        // fires until onCreate has returned.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.adManager = new AppOpenAdManager();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * An inner class, so it can read string resources and currentActivity from the enclosing
     * application.
     */
    private final class AppOpenAdManager {
        /**
         * Null until a load succeeds, and set back to null after the ad is dismissed or fails to
         * show, so a single loaded ad is shown at most once.
         */
        private AppOpenAd appOpenAd;
        private final String adUnitId;
        /**
         * Guards against overlapping loads: set before AppOpenAd.load and cleared in both load
         * callbacks.
         */
        private boolean isLoadingAd;
        private boolean isShowingAd;
        /**
         * Epoch milliseconds of the last successful load; isAdAvailable compares it with the
         * current time.
         */
        private long loadTime;

        public AppOpenAdManager() {
            // The ad unit id is read once, at construction in onCreate, and is reused for every
            // load.
            String string = SamavatApplication.this.getString(StringIds.appOpenAdUnitId);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.adUnitId = string;
        }

        private final boolean isAdAvailable() {
            // Both conditions must hold: for an ad loaded at time 0, the check passes at 3h59m and
            // fails at exactly 4h, because the comparison is strict.
            return this.appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4L);
        }

        // A loaded ad is only used within the given number of hours
        private final boolean wasLoadTimeLessThanNHoursAgo(long hours) {
            // For 4 hours the limit is 4 × 3,600,000 = 14,400,000 ms; an elapsed time of
            // 14,399,999 ms passes.
            return new Date().getTime() - this.loadTime < hours * 3600000L;
        }

        public final boolean isShowingAd() {
            return this.isShowingAd;
        }

        public final void loadAd(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Skips the request while one is in flight or while a fresh ad is held; a stale ad
            // older than four hours triggers a load that replaces it on success.
            if (!this.isLoadingAd && !isAdAvailable()) {
                this.isLoadingAd = true;
                AdRequest request = new AdRequest.Builder().build();
                Intrinsics.checkNotNullExpressionValue(request, "build(...)");

                AppOpenAd.load(context, this.adUnitId, request, 1, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Intrinsics.checkNotNullParameter(ad, "ad");
                        // The time is stamped at the moment of success, so the four-hour window
                        // starts when the ad arrives, not when it was requested.
                        AppOpenAdManager.this.appOpenAd = ad;
                        AppOpenAdManager.this.isLoadingAd = false;
                        AppOpenAdManager.this.loadTime = new Date().getTime();
                        Log.d("AppOpenAdManager", "onAdLoaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                        // A failure only clears the flag, leaving appOpenAd as it was, so the next
                        // showAdIfAvailable call with no ad starts another attempt.
                        AppOpenAdManager.this.isLoadingAd = false;
                        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                });
            }
        }

        public final void setShowingAd(boolean showingAd) {
            this.isShowingAd = showingAd;
        }

        public final void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener onShowAdCompleteListener) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(onShowAdCompleteListener, "onShowAdCompleteListener");
            // While an ad is on screen, the call returns without invoking the listener.
            if (this.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            } else if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The listener is called at once so the caller is not kept waiting. The load then
                // uses the recorded currentActivity rather than the activity parameter, and
                // checkNotNull throws if none is recorded.
                onShowAdCompleteListener.onShowAdComplete();
                Activity currentActivity = SamavatApplication.getCurrentActivity(SamavatApplication.this);
                Intrinsics.checkNotNull(currentActivity);
                loadAd(currentActivity);
                return;
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                AppOpenAd appOpenAd = this.appOpenAd;
                Intrinsics.checkNotNull(appOpenAd);
                // The callback is attached before show so that dismissal and show failure reach
                // it.
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the ad first stops a second display of the same ad; the next
                        // load then uses the activity that showed this one.
                        SamavatApplication.AppOpenAdManager.this.appOpenAd = null;
                        SamavatApplication.AppOpenAdManager.this.setShowingAd(false);
                        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                        onShowAdCompleteListener.onShowAdComplete();
                        SamavatApplication.AppOpenAdManager.this.loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Intrinsics.checkNotNullParameter(adError, "adError");
                        SamavatApplication.AppOpenAdManager.this.appOpenAd = null;
                        SamavatApplication.AppOpenAdManager.this.setShowingAd(false);
                        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                        onShowAdCompleteListener.onShowAdComplete();
                        SamavatApplication.AppOpenAdManager.this.loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                    }
                });
                // The flag is set before show so that activities started during display do not
                // replace currentActivity and repeated foreground events return early.
                this.isShowingAd = true;
                appOpenAd.show(activity);
            }
        }
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * checkNotNull throws if called before the application instance has been constructed.
         */
        public final Context getAppContext() {
            SamavatApplication instance = SamavatApplication.getInstance();
            Intrinsics.checkNotNull(instance);
            Context applicationContext = instance.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            return applicationContext;
        }
    }
}
