/*
 * Lists one month's festivals in a single-column grid with ad placeholder rows mixed in, or shows
 * an empty label when the month has none. init binds the views, starts the shared calendar on the
 * first day of the current month and wires navigation. Each move calls loadFestivals, which
 * fetches that month from PanchangRepository, builds the adapter on the first call and swaps its
 * items afterwards, updates the title and counts the change toward an interstitial ad request.
 */
package com.midanor.samvat.mainFeatures.festival;

import ads2.AdController;

import ads2.AdPreferences;

import ads2.AdResultListener;

import app.calendar.AppUtils;

import app.calendar.DateUtils;

import app.calendar.DelayedClickListener;

import locale.LocaleHelper;

import panchang.AdItem;

import panchang.PanchangRepository;

import adapters.FestivalAdapter;

import decoration.GridSpacingDecoration;

import resources.LayoutIds;

import resources.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.samvat.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

public final class FestivalActivity extends BaseActivity implements AdResultListener {

    public ImageView backButton;
    public Button nextButton, prevButton;
    public TextView titleLabel, emptyLabel;
    public RecyclerView festivalList;

    /**
     * Month being listed: the navigation handlers change it in place and loadFestivals reads MONTH
     * and YEAR from it.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Stays null until the first loadFestivals call, and that is how the method tells first setup
     * from later refreshes.
     */
    private FestivalAdapter adapter;

    private int spanCount = 1;
    /**
     * Counts loadFestivals calls, the first one from init included, and restarts at 0 each time an
     * ad is requested.
     */
    private int adCounter = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityFestival);
        init();
    }

    private void init() {
        setPrevButton(findViewById(ViewIds.festivalBtnPrev));
        setNextButton(findViewById(ViewIds.festivalBtnNext));
        setBackButton(findViewById(ViewIds.festBtnBack));
        setTitleLabel(findViewById(ViewIds.festivalLabTitle));
        setFestivalList(findViewById(ViewIds.rcFestival));
        setEmptyLabel(findViewById(ViewIds.festivalEmptyTxt));
        AppUtils.doNothing(this);
        // Set to current month/year
        DateUtils.Formatter dateFormatter = DateUtils.Companion;
        // The value from currentMonth is lowered by one for Calendar's 0-based MONTH. Day 1 keeps
        // month steps from being pinned to a shorter month's end.
        calendar.set(dateFormatter.currentYear(), dateFormatter.currentMonth() - 1, 1);
        loadFestivals();

        getPrevButton().setOnClickListener(
                new DelayedClickListener(new DelayedClickListener.ClickAction() {
                    @Override
                    public void onClick(View v) {
                        // Stepping back inside a year needs a year after 2023, and going from
                        // January back to December needs a year after 2024. For example, January
                        // 2025 becomes December 2024, while January 2024 and every month of 2023
                        // or earlier stay unchanged.
                        if (calendar.get(Calendar.MONTH) != Calendar.JANUARY && calendar.get(Calendar.YEAR) > 2023) {
                            calendar.add(Calendar.MONTH, -1);
                            loadFestivals();
                        } else if (calendar.get(Calendar.MONTH) == Calendar.JANUARY && calendar.get(Calendar.YEAR) > 2024) {
                            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                            calendar.add(Calendar.YEAR, -1);
                            loadFestivals();
                        }
                    }
                })
        );

        getNextButton().setOnClickListener(
                new DelayedClickListener(new DelayedClickListener.ClickAction() {
                    @Override
                    public void onClick(View v) {
                        // Stepping forward inside a year has no year limit, but December rolls
                        // over to January only from a year before 2025, so December 2025 stays
                        // put.
                        if (calendar.get(Calendar.MONTH) != Calendar.DECEMBER) {
                            calendar.add(Calendar.MONTH, +1);
                            loadFestivals();
                        } else if (
                                calendar.get(Calendar.MONTH) == Calendar.DECEMBER && calendar.get(Calendar.YEAR) < 2025) {
                            calendar.set(Calendar.MONTH, Calendar.JANUARY);
                            calendar.add(Calendar.YEAR, +1);
                            loadFestivals();
                        }

                    }
                })
        );

        getBackButton().setOnClickListener(
                new DelayedClickListener(new DelayedClickListener.ClickAction() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
        );

    }

    private void loadFestivals() {
        // The month is passed 1-based by adding 1 to Calendar's MONTH. The returned list is
        // checked for emptiness and then receives the ad items in place.
        final ArrayList list = PanchangRepository.Companion.getInstance().getDates(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        if (adapter == null) {

            // Emptiness is judged before insertAds, and an empty list gets no ads anyway because
            // the loop needs at least 3 items.
            updateEmptyState(list);

            // The layout manager, adapter and spacing decoration are set up only once, since
            // adding the decoration on every load would stack its spacing.
            getFestivalList().setLayoutManager(new GridLayoutManager(this, spanCount));
            adapter = new FestivalAdapter(insertAds(list), this);
            getFestivalList().addItemDecoration(new GridSpacingDecoration());
            getFestivalList().setAdapter(adapter);
        } else {

            updateEmptyState(list);

            adapter.updateItems(insertAds(list));
        }

        updateTitle();
        // Count month changes and request an ad once the configured count is reached
        adCounter++;
        Object defaultValue = AppUtils.defaultValue;
        // Fires only when AppUtils.defaultValue is an Integer equal to the count. With 2, every
        // second month shown requests a "Google" interstitial.
        if (defaultValue instanceof Integer && adCounter == ((Number) defaultValue).intValue()) {
            AdController.loadInterstitial(this, "Google", this);
            adCounter = 0;
        }
    }

    /**
     * Changes and returns the given list. Ads are inserted only after the first launch, when the
     * ad-free flag is off and the network is connected, and otherwise the list comes back
     * unchanged.
     */
    private final ArrayList insertAds(ArrayList list) {
        if (!AdPreferences.getInstance(getApplicationContext()).isFirstLaunch() && !AdPreferences.getInstance(getApplicationContext()).isAdFree()) {
            if (AppUtils.isNetworkConnected(this)) {
                // Ad placeholders at positions 3, 13, 23, ...
                for (int i = 3; i <= list.size(); i += 10) {
                    // The bound reads the growing size. With 25 festivals, ads go in at index 3
                    // (size 26), 13 (size 27) and 23 (size 28), then 33 exceeds 28 and the loop
                    // stops, leaving nine festivals between ads. With exactly 3 items the ad is
                    // appended at the end.
                    list.add(i, new AdItem(true));
                }
            }
        }
        return list;
    }

    private void updateTitle() {
        DateUtils.Formatter formatter = DateUtils.Companion;
        // The title follows the shared calendar through the "MMMM yyyy" pattern and the "en" tag.
        final String title = formatter.formatCalendar(calendar, "MMMM yyyy", "en");
        getTitleLabel().setText(title);
    }

    private final void updateEmptyState(ArrayList list) {
        if (list.isEmpty()) {
            getEmptyLabel().setVisibility(View.VISIBLE);
            getFestivalList().setVisibility(View.GONE);
        } else {
            getEmptyLabel().setVisibility(View.GONE);
            getFestivalList().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailed(String adType) {
        // Only failures of ad types other than "Google" are retried, through this same listener.
        if (!"Google".equals(adType)) {
            AdController.loadInterstitial(this, adType, this);
        }
    }

    public final ImageView getBackButton() {
        return this.backButton;
    }

    public final Button getNextButton() {
        return this.nextButton;
    }

    public final Button getPrevButton() {
        return this.prevButton;
    }

    public final TextView getEmptyLabel() {
        return this.emptyLabel;
    }

    public final TextView getTitleLabel() {
        return this.titleLabel;
    }

    public final RecyclerView getFestivalList() {
        return this.festivalList;
    }

    public final void setBackButton(ImageView imageView) {
        this.backButton = imageView;
    }

    public final void setNextButton(Button button) {
        this.nextButton = button;
    }

    public final void setPrevButton(Button button) {
        this.prevButton = button;
    }

    public final void setEmptyLabel(TextView textView) {
        this.emptyLabel = textView;
    }

    public final void setTitleLabel(TextView textView) {
        this.titleLabel = textView;
    }

    public final void setFestivalList(RecyclerView recyclerView) {
        this.festivalList = recyclerView;
    }

    /**
     * Builds an explicit Intent for this activity. The private constructor leaves the static
     * launcher below as the only instance.
     */
    public static final class FestivalLauncher {
        private FestivalLauncher() {}

        public final Intent newIntent(Context context) {
            return new Intent(context, FestivalActivity.class);
        }

    }

    public static final FestivalLauncher launcher = new FestivalLauncher();
}
