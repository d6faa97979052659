/*
 * Shows one month's calendar picture at a time in a zoomable PhotoView, with a month-and-year
 * title, or a no-data label when that month has no picture. initViews binds the views, starts the
 * shared calendar on the first day of the current month and wires the buttons. The next and
 * previous handlers move that calendar and then call updateCalendarView, which redraws the picture
 * and title and counts the change toward an interstitial ad request whose failures come back
 * through onAdFailed.
 */
package com.midanor.samvat.mainFeatures.calendar;

import ads2.AdController;

import ads2.AdResultListener;

import app.calendar.AppUtils;

import app.calendar.CalendarImages;

import app.calendar.DateUtils;

import app.calendar.DelayedClickListener;

import locale.LocaleHelper;

import resources.LayoutIds;

import resources.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.midanor.samvat.BaseActivity;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Calendar;

public final class CalenderActivity extends BaseActivity implements AdResultListener {

    public ImageView backButton;
    public Button nextButton, prevButton, zoomInButton, zoomOutButton;
    public PhotoView calendarImage;
    public TextView titleLabel, noDataLabel;

    /**
     * Month being shown: the navigation handlers change it in place and updateCalendarView reads
     * its MONTH and YEAR from it.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Counts updateCalendarView calls, the first one from initViews included, and restarts at 0
     * each time an ad is requested.
     */
    private int adCounter = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCalendar);
        initViews();
    }

    private void initViews() {
        setCalendarImage(findViewById(ViewIds.calendarImgView));
        setNextButton(findViewById(ViewIds.calendarBtnNext));
        setPrevButton(findViewById(ViewIds.calendarBtnPrev));
        setZoomInButton(findViewById(ViewIds.calendarBtnZoomIn));
        setZoomOutButton(findViewById(ViewIds.calendarBtnZoomOut));

        setBackButton(findViewById(ViewIds.calBtnBack));
        setTitleLabel(findViewById(ViewIds.calendarLabTitle));
        setNoDataLabel(findViewById(ViewIds.noData));

        AppUtils.doNothing(this);
        // Initialize calendar to current month
        DateUtils.Formatter dateFormatter = DateUtils.Companion;
        // The value from currentMonth is lowered by one to match Calendar's 0-based MONTH. Day 1
        // keeps later month steps from being pinned to a shorter month's last day.
        calendar.set(dateFormatter.currentYear(),
                dateFormatter.currentMonth() - 1, 1);

        // The 0.5 to 4.0 bounds match the 0.5 steps in zoomIn and zoomOut, which stop at these
        // limits.
        getCalendarImage().setMinimumScale(0.5f);
        getCalendarImage().setMaximumScale(4.0f);

        // Draws the starting month before any listener exists, and this call already counts toward
        // adCounter.
        updateCalendarView();

        getNextButton().setOnClickListener(
                new DelayedClickListener(new DelayedClickListener.ClickAction() {
                    @Override
                    public void onClick(View v) {
                        // Rolling into the next year is only allowed from a year before 2025, so
                        // December 2025 or any later December stays put. For example, December
                        // 2024 becomes January 2025, and inside a year the else branch steps
                        // forward with no year limit.
                        if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER
                                && calendar.get(Calendar.YEAR) < 2025) {

                            calendar.set(Calendar.MONTH, Calendar.JANUARY);
                            calendar.add(Calendar.YEAR, +1);
                            updateCalendarView();

                        } else if (calendar.get(Calendar.MONTH) != Calendar.DECEMBER) {
                            calendar.add(Calendar.MONTH, +1);
                            updateCalendarView();
                        }
                    }
                })
        );

        getPrevButton().setOnClickListener(
                new DelayedClickListener(new DelayedClickListener.ClickAction() {
                    @Override
                    public void onClick(View v) {
                        // Rolling back past January is only allowed from a year after 2024, so
                        // January 2024 or earlier stays put. For example, January 2025 becomes
                        // December 2024, and inside a year the else branch steps back with no year
                        // limit.
                        if (calendar.get(Calendar.MONTH) == Calendar.JANUARY
                                && calendar.get(Calendar.YEAR) > 2024) {

                            calendar.add(Calendar.YEAR, -1);
                            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                            updateCalendarView();

                        } else if (calendar.get(Calendar.MONTH) != Calendar.JANUARY) {
                            calendar.add(Calendar.MONTH, -1);
                            updateCalendarView();
                        }
                    }
                })
        );

        getZoomInButton().setOnClickListener(view -> zoomInOnClick(this, view));
        getZoomOutButton().setOnClickListener(view -> zoomOutOnClick(this, view));
        getBackButton().setOnClickListener(
                new DelayedClickListener(new DelayedClickListener.ClickAction() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
        );
    }

    private static final void zoomInOnClick(CalenderActivity activity, View view) {
        activity.zoomIn();
    }
    private static final void zoomOutOnClick(CalenderActivity activity, View view) {
        activity.zoomOut();
    }

    private void updateCalendarView() {
        CalendarImages.CalendarAssets calendarAssets = CalendarImages.Companion;
        // MONTH is 0-based, so 1 is added and March is passed as 3 together with its year. A null
        // drawable means there is no picture for that month.
        Drawable calendarDrawable = calendarAssets.loadDrawable(calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR));

        if (calendarDrawable != null) {
            getCalendarImage().setVisibility(View.VISIBLE);
            getNoDataLabel().setVisibility(View.GONE);
            getCalendarImage().setImageDrawable(calendarAssets.loadDrawable(calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.YEAR)));
        } else {
            getCalendarImage().setVisibility(View.GONE);
            getNoDataLabel().setVisibility(View.VISIBLE);
        }

        updateTitle();

        // Count month changes and request an ad once the configured count is reached
        adCounter++;

        Object defaultValue = AppUtils.defaultValue;
        // Fires only when AppUtils.defaultValue is an Integer equal to the count. With 3, the
        // third month shown requests a "Google" interstitial and the count restarts, while a
        // non-Integer value never triggers a request.
        if (defaultValue instanceof Integer && adCounter == ((Number) defaultValue).intValue()) {
            AdController.loadInterstitial(this, "Google", this);
            adCounter = 0;
        }

    }

    private void updateTitle() {
        DateUtils.Formatter formatter = DateUtils.Companion;
        // Formats the shared calendar with the "MMMM yyyy" pattern and the "en" tag, so the title
        // follows each navigation step.
        final String title = formatter.formatCalendar(calendar, "MMMM yyyy", "en");
        getTitleLabel().setText(title);
    }

    private void zoomIn() {
        float scale = getCalendarImage().getScale();
        // Zooms in only while a 0.5 step stays within the 4.0 maximum: 3.5 becomes 4.0, while 3.6
        // is left as it is.
        if (scale <= 3.5f) {
            getCalendarImage().setScale(scale + 0.5f, true);
        }
    }

    private void zoomOut() {
        float scale = getCalendarImage().getScale();
        // Zooms out only while a 0.5 step stays at or above the 0.5 minimum: 1.0 becomes 0.5,
        // while 0.9 is left as it is. The true flag animates the change.
        if (scale >= 1.0f) {
            getCalendarImage().setScale(scale - 0.5f, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateAd();
    }

    @Override
    public void onAdFailed(String adType) {
        // A failed "Google" interstitial is not retried. Any other ad type is requested again with
        // this activity as listener, so a further failure comes back here.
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

    public final Button getZoomInButton() {
        return this.zoomInButton;
    }

    public final Button getZoomOutButton() {
        return this.zoomOutButton;
    }

    public final PhotoView getCalendarImage() {
        return this.calendarImage;
    }

    public final TextView getTitleLabel() {
        return this.titleLabel;
    }

    public final TextView getNoDataLabel() {
        return this.noDataLabel;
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

    public final void setZoomInButton(Button button) {
        this.zoomInButton = button;
    }

    public final void setZoomOutButton(Button button) {
        this.zoomOutButton = button;
    }

    public final void setCalendarImage(PhotoView photoView) {
        this.calendarImage = photoView;
    }

    public final void setTitleLabel(TextView textView) {
        this.titleLabel = textView;
    }

    public final void setNoDataLabel(TextView textView) {
        this.noDataLabel = textView;
    }

    /**
     * Builds an explicit Intent that opens this activity. The private constructor leaves the
     * static launcher below as the only instance.
     */
    public static final class CalenderLauncher {
        private CalenderLauncher() {}

        public final Intent newIntent(Context context) {
            return new Intent(context, CalenderActivity.class);
        }

    }

    public static final CalenderLauncher launcher = new CalenderLauncher();
}
