/*
 * Shows a grid of twelve sign views whose daily or weekly mode comes from the launching intent's
 * "type" extra. onCreate stores that mode, picks a matching title and attaches a click listener to
 * each sign and to the back button. Each sign tap goes through onSignSelected, which records an
 * analytics event for the mode and advances a press counter. It then shows a dialog when there is
 * no network connection.
 */
package com.midanor.samvat.mainFeatures.horoscope;

import bindings.HoroscopeTabBinding;

import app.calendar.Rashi;
import app.calendar.AppUtils;

import app.calendar.DelayedClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.midanor.samvat.BaseActivity;

import analytics.EventTracker;
import locale.LocaleHelper;

import resources.LayoutIds;
import resources.StringIds;

import java.util.Objects;

public final class HoroscopeTabActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * Null until onCreate calls setContentView, so getBinding must not be used before that point.
     */
    public HoroscopeTabBinding binding;

    /**
     * Built while the activity is being constructed, so it is handed the activity before
     * attachBaseContext or onCreate have run.
     */
    private final EventTracker tracker = new EventTracker(this);

    /**
     * Counts sign taps for this activity instance only; it is not saved to the bundle, so a
     * recreated activity starts again at 0.
     */
    private int pressCount;

    public final HoroscopeTabBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(HoroscopeTabBinding horoscopeTabBinding) {
        this.binding = horoscopeTabBinding;
    }

    /**
     * Copied from the "type" extra; only "day" and "week" change the title or the tracked event,
     * and any other value does neither.
     */
    private String periodType = "";

    /**
     * Stays empty unless the type is "day" or "week".
     */
    private String screenTitle = "";

    @Override
    protected void attachBaseContext(Context context) {
        // Wrapping happens before super runs, so resources loaded later, such as the titles in
        // onCreate, come from the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first in onCreate because every listener setup below reads views through
        // getBinding.
        setBinding(DataBindingUtil.setContentView(this, LayoutIds.activity_horoscope_tab));
        String stringExtra = getIntent().getStringExtra("type");
        // A missing extra throws NullPointerException here, so onCreate stops before any listener
        // is attached.
        Objects.requireNonNull(stringExtra);
        this.periodType = stringExtra;
        // The constant is on the left of equals, so the comparison itself cannot throw; an unknown
        // value such as "month" leaves screenTitle as "".
        if ("day".equals(stringExtra)) {
            this.screenTitle = getResources().getString(StringIds.daily_horoscope);
        } else if ("week".equals(stringExtra)) {
            this.screenTitle = getResources().getString(StringIds.weekly_horoscope);
        }
        // Each of the twelve sign views gets its own DelayedClickListener that passes a fixed
        // Rashi to onSignSelected; the blocks below repeat this pattern for one sign each.
        getBinding().signGrid.meshaView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Mesha);
            }
        }));
        getBinding().signGrid.vrishabhaView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Vrishabha);
            }
        }));
        getBinding().signGrid.mithunaView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Mithuna);
            }
        }));
        getBinding().signGrid.karkatakaView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Karkataka);
            }
        }));
        getBinding().signGrid.simhaView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Simha);
            }
        }));
        getBinding().signGrid.kanyaView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Kanya);
            }
        }));
        getBinding().signGrid.thulaView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Thula);
            }
        }));
        getBinding().signGrid.vrishchikaView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Vrishchika);
            }
        }));
        getBinding().signGrid.dhanuView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Dhanu);
            }
        }));
        getBinding().signGrid.makaraView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Makara);
            }
        }));
        getBinding().signGrid.kumbaView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Kumba);
            }
        }));
        getBinding().signGrid.meenaView.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onSignSelected(Rashi.Meena);
            }
        }));
        // The back button goes through the same DelayedClickListener wrapper and then calls
        // onBackPressed.
        getBinding().backButton.setOnClickListener(new DelayedClickListener(new DelayedClickListener.ClickAction() {
            @Override
            public void onClick(View v) {
                HoroscopeTabActivity.this.onBackPressed();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first resume right after onCreate,
        // not only once.
        updateAd();
    }

    /**
     * Tracks first, then updates the counter, then checks the network, so the event and the count
     * are recorded even when the device is offline.
     */
    private final void onSignSelected(Rashi rashi) {
        // Daily taps are tracked with id 0 and weekly taps with id 1; any other period type
        // records nothing.
        if ("day".equals(this.periodType)) {
            this.tracker.track(0, "rasi_daily");
        } else if ("week".equals(this.periodType)) {
            this.tracker.track(1, "rasi_weekly");
        }
        // The press counter starts over once it reaches the shared limit
        Object limit = AppUtils.defaultValue;
        // defaultValue is read as an Object, so the reset only happens when it holds an Integer. A
        // null or non-Integer limit means the counter never resets and keeps growing. The check
        // runs before the increment, so with a limit of 3 the counts go 1, 2, 3, then the fourth
        // press resets to 0 and ends at 1.
        if (limit instanceof Integer && this.pressCount == ((Number) limit).intValue()) {
            this.pressCount = 0;
        }
        // Runs on every tap, whether or not the limit check above matched.
        this.pressCount++;
        // When offline a close dialog is shown; when connected this method does nothing more.
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showCloseDialog(this);
        }
    }

    /**
     * Has only a private constructor and no members, so the static Companion field is its only
     * instance.
     */
    public static final class Companion {
        private Companion() {}
    }
}
