/*
 * Finds where a date sits relative to the amavasya and pournima days of its month, and turns that
 * into a moon phase icon. setPanchangIcon calls getPanchangData, which walks each day from the
 * first of the date's month. It uses one PanchangamHelper, so that helper's month cache loads the
 * data once. It collects each day whose tithi text matches a listed spelling, then picks the event
 * on the date, the next one after it, or the last one before it. getIcon maps the resulting day
 * count to one of four bands and, when given a view, sets its drawable.
 */
package com.midanor.samvat.panchang;

import resources.DrawableIds;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PanchangUtils {

    PanchangBeen been = new PanchangBeen();
    private static final String TAG = "panchang_util";

    // Picks one of four moon phase icons from the day distance to the next/previous amavasya or pournima
    private static int getIcon(Context context, ImageView imageView, int day, boolean amavyasa, boolean pourni) {
        int img;

        int phases;
        // Day 0 means the date is itself the event and gets band 3. Otherwise every five days make
        // one band, so 4 gives 0, 7 gives 1, 12 gives 2 and 15 gives 3.
        if (day == 0)
            phases = 3;
        else
            phases = day / 5;

        Log.e(TAG, "phases:" + phases);

        // A band above 3, or both flags false, leaves img at 0, which clears the image.
        if (phases == 0 && amavyasa)
            img = DrawableIds.amavasyaPhase0;
        else if (phases == 0 && pourni)
            img = DrawableIds.pournimaPhase0;
        else if (phases == 1 && amavyasa)
            img = DrawableIds.amavasyaPhase1;
        else if (phases == 1 && pourni)
            img = DrawableIds.pournimaPhase1;
        else if (phases == 2 && amavyasa)
            img = DrawableIds.amavasyaPhase2;
        else if (phases == 2 && pourni)
            img = DrawableIds.pournimaPhase2;
        else if (phases == 3 && amavyasa)
            img = DrawableIds.amavasyaPhase3;
        else if (phases == 3 && pourni)
            img = DrawableIds.pournimaPhase3;
        else
            img = 0;

        // A null view is allowed, so callers can ask only for the resource id; an id of 0 clears
        // the view instead of loading a drawable.
        if (imageView != null) {
            imageView.setImageDrawable(img == 0 ? null : ContextCompat.getDrawable(context, img));
        }

        return img;
    }

    /**
     * Returns a model whose flags name the event kind and whose days field holds the count that
     * getIcon turns into a band. Only cal's month is searched, so an event in a neighbouring month
     * is never found.
     */
    public static PanchangDataModel getPanchangData(Calendar cal, Context mContext) {
        ArrayList<PanchangDataModel> databases = new ArrayList<>();
        PanchangamHelper panchangamHelper = new PanchangamHelper();
        // Works on a copy, so moving to the first of the month and stepping forward leaves cal
        // untouched. The copy keeps cal's time of day, which lets the exact-instant match below
        // succeed.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(cal.getTime());

        calendar.set(Calendar.DATE, 1);
        // Stops when the copy leaves cal's year and month, or at the first exception, such as a
        // null day from the helper, so the list may cover only part of the month.
        while (true) {
            try {
                if (!(calendar.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == cal.get(Calendar.MONTH)))
                    break;

                PanchangBeen panchangBeen = panchangamHelper.getPanchangData(calendar, mContext);

                // Each spelling is matched as a substring of the tithi text; a day matching
                // neither list adds nothing.
                if (panchangBeen.getTithi().contains("Amavasya") || panchangBeen.getTithi().contains("\u0c85\u0cae\u0cbe\u0cb5\u0cbe\u0cb8\u0ccd\u0caf\u0cc6") || panchangBeen.getTithi().contains("Amavasya") || panchangBeen.getTithi().contains("\u0905\u092e\u093e\u0935\u0938\u094d\u092f\u093e") || panchangBeen.getTithi().contains("Amavasya") || panchangBeen.getTithi().contains("\u0a85\u0aae\u0abe\u0ab8") || panchangBeen.getTithi().contains("Amas") || panchangBeen.getTithi().contains("\u0c05\u0c2e\u0c3e\u0c35\u0c3e\u0c38\u0c4d\u0c2f") || panchangBeen.getTithi().contains("Amavasya") || panchangBeen.getTithi().contains("\u0905\u092e\u093e\u0935\u0938\u094d\u092f\u093e") || panchangBeen.getTithi().contains("Amavasya") || panchangBeen.getTithi().contains("\u0985\u09ae\u09be\u09ac\u09b8\u09cd\u09af\u09be") || panchangBeen.getTithi().contains("Amabasya") || panchangBeen.getTithi().contains("Amabasya") || panchangBeen.getTithi().contains("Amabasya") || panchangBeen.getTithi().contains("\u0b85\u0bae\u0bbe\u0bb5\u0bbe\u0b9a\u0bc8") || panchangBeen.getTithi().contains("Amavasai") || panchangBeen.getTithi().contains("\u0d05\u0d2e\u0d3e\u0d35\u0d3e\u0d38\u0d3f") || panchangBeen.getTithi().contains("Amavasi")) {
                    PanchangDataModel dataModel1 = new PanchangDataModel();
                    dataModel1.setAmavasya(true);
                    dataModel1.setPournima(false);
                    dataModel1.setDate(calendar.getTime());
                    databases.add(dataModel1);
                } else if (panchangBeen.getTithi().contains("Purnima") || panchangBeen.getTithi().contains("\u0cb9\u0cc1\u0ca3\u0ccd\u0ca3\u0cbf\u0cae\u0cc6") || panchangBeen.getTithi().contains("Hunnime") || panchangBeen.getTithi().contains("\u092a\u0942\u0930\u094d\u0923\u093f\u092e\u093e") || panchangBeen.getTithi().contains("Purnima") || panchangBeen.getTithi().contains("\u0aaa\u0ac2\u0aa8\u0aae") || panchangBeen.getTithi().contains("Punam") || panchangBeen.getTithi().contains("\u0c2a\u0c4c\u0c30\u0c4d\u0c23\u0c2e\u0c3f") || panchangBeen.getTithi().contains("Pournami") || panchangBeen.getTithi().contains("\u092a\u094c\u0930\u094d\u0923\u093f\u092e\u093e") || panchangBeen.getTithi().contains("Purnima") || panchangBeen.getTithi().contains("\u09aa\u09c2\u09b0\u09cd\u09a3\u09bf\u09ae\u09be") || panchangBeen.getTithi().contains("Purnima") || panchangBeen.getTithi().contains("Purnima") || panchangBeen.getTithi().contains("Purnima") || panchangBeen.getTithi().contains("\u0baa\u0bcc\u0bb0\u0bcd\u0ba3\u0bae\u0bbf") || panchangBeen.getTithi().contains("Pournami") || panchangBeen.getTithi().contains("\u0d2a\u0d4c\u0d7c\u0d23\u0d2e\u0d3f") || panchangBeen.getTithi().contains("Pournami")) {
                    PanchangDataModel dataModel1 = new PanchangDataModel();
                    dataModel1.setAmavasya(false);
                    dataModel1.setPournima(true);
                    dataModel1.setDate(calendar.getTime());
                    databases.add(dataModel1);
                }
                calendar.add(Calendar.DATE, 1);
            } catch (Exception e) {
                Log.e(TAG, "no data available..");
                break;
            }
        }

        Log.e(TAG, "tithi data :" + databases.toString());

        // The list is in date order, so the scan stops at the first entry at cal's exact instant
        // or the first one after it. If neither is found, index ends at the list size.
        boolean isExist = false, isAfterData = false;
        int index;
        for (index = 0; index < databases.size(); index++) {
            if (!databases.get(index).getDate().after(cal.getTime()) && !databases.get(index).getDate().before(cal.getTime())) {
                isExist = true;
                break;
            } else if (cal.getTime().before(databases.get(index).getDate())) {
                isAfterData = true;
                break;
            }
        }

        PanchangDataModel dataModel = new PanchangDataModel();
        if (isExist) {
            PanchangDataModel dataModel1 = databases.get(index);
            dataModel.setDate(dataModel1.getDate());
            dataModel.setPournima(dataModel1.isPournima());
            dataModel.setAmavasya(dataModel1.isAmavasya());
            // Same instant, so the difference is 0 and getIcon chooses band 3.
            int dayDiff = (int) getTimeDifference(dataModel1.getDate(), cal.getTime());
            dataModel.setDays(Math.abs(dayDiff));
        } else {
            if (isAfterData) {
                PanchangDataModel dataModel1 = databases.get(index);
                dataModel.setDate(dataModel1.getDate());
                dataModel.setPournima(dataModel1.isPournima());
                dataModel.setAmavasya(dataModel1.isAmavasya());
                int dayDiff = Math.abs((int) getTimeDifference(dataModel1.getDate(), cal.getTime()));
                Log.e(TAG, "  day diff : " + dayDiff);
                // Counts toward the coming event. An event 3 days ahead gives 15 - 3 = 12, which
                // is band 2; anything 14 or more days ahead gives 1, which is band 0.
                dayDiff = Math.abs(15 - (dayDiff < 15 ? dayDiff : 14));
                dataModel.setDays(dayDiff);
                Log.e(TAG, "  cal day diff : " + dayDiff);
            } else {
                // With an empty list nothing is set, and the fresh model is returned as is.
                if (databases.size() > 0) {
                    // Here index equals the list size, so index - 1 is the last event before cal.
                    // The flags are flipped because the next event is the other kind.
                    PanchangDataModel dataModel1 = databases.get(index - 1);
                    dataModel.setDate(dataModel1.getDate());
                    dataModel.setPournima(!dataModel1.isPournima());
                    dataModel.setAmavasya(!dataModel1.isAmavasya());
                    int dayDiff = Math.abs((int) getTimeDifference(dataModel1.getDate(), cal.getTime()));
                    // Days since that event, capped at 14; for example, 6 days after gives 6,
                    // which is band 1.
                    dayDiff = Math.abs((dayDiff < 15 ? dayDiff : 14));
                    dataModel.setDays(dayDiff);
                    Log.e(TAG, "  cal day diff : " + dayDiff);
                }
            }
        }

        Log.e(TAG, " output data : " + dataModel.toString());

        return dataModel;
    }

    /**
     * Whole days from dateOne to dateTwo, truncated toward zero and positive when dateTwo is
     * later: 36 hours gives 1, minus 36 hours gives -1.
     */
    private static long getTimeDifference(Date dateOne, Date dateTwo) {
        long timeDiff = (dateTwo.getTime() - dateOne.getTime()) / (1000 * 60 * 60 * 24);
        Log.e(TAG, timeDiff + " days, ");

        return timeDiff;
    }

    /**
     * Returns the drawable id chosen for cal, or 0 when no icon applies, and sets it on imageView
     * when the view is not null.
     */
    public static int setPanchangIcon(Context context, ImageView imageView, Calendar cal) {
        PanchangDataModel dataModel = getPanchangData(cal, context);
        int day = dataModel.getDays();
        boolean amavasya = dataModel.isAmavasya();
        boolean pournima = dataModel.isPournima();

        Log.e(TAG, "day:" + day);
        Log.e(TAG, "amavasya:" + amavasya);
        Log.e(TAG, "pournima:" + pournima);

        return getIcon(context, imageView, day, amavasya, pournima);
    }
}
