/*
 * Loads one month of day-by-day panchang JSON from the app's assets and turns a single day's entry
 * into a PanchangBeen. The public getPanchangData asks the package-private month getter. That
 * getter keeps the last parsed month in panchangamJsonObject and reads the asset again only when
 * the month or year changes. Month and year start at -1, so the first call always loads.
 */
package com.midanor.samvat.panchang;

import app.calendar.AppUtils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.midanor.samvat.SamavatApplication;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import locale.LocaleHelper;

public class PanchangamHelper {

    private JSONObject requestedJsonObject;
    private int currentMonth = -1;
    private int currentYear = -1;

    JSONObject panchangamJsonObject;


    public PanchangBeen getPanchangData(Calendar calendar, Context mContext) {
        PanchangBeen panchangBeen = null;
        // Only years up to 2022 are looked up; later years get a fresh empty bean without touching
        // the assets.
        if (calendar.get(Calendar.YEAR) <= 2022) {
            JSONObject jsonObject = getPanchangData(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), mContext);
            try {

                // Uses the first element stored under the formatted date key. A JSONException, or a
                // month whose file did not parse (a null object), returns null.
                JSONArray jsonArray = jsonObject.getJSONArray(AppUtils.formatDate(calendar));
                Log.e("in pan view", jsonArray.toString());
                panchangBeen = new Gson().fromJson(
                        String.valueOf(jsonArray.get(0)), PanchangBeen.class);

                Log.e("in pan view", AppUtils.formatDate(calendar) + " : " + panchangBeen.getTithi());
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            panchangBeen = new PanchangBeen();
        }


        return panchangBeen;
    }

    public boolean isMontheEqual(int month) {
        return this.currentMonth == month;
    }

    public JSONObject requestPanchangData(int month, int year, Context mContext) {
        // These are recorded before reading, so a month whose text fails to parse still counts as
        // cached and is not read again for the same month.
        this.currentMonth = month;
        this.currentYear = year;

        // The asset path is language/year/Day_View/month.kjs with a one-based month, so Calendar
        // month 2 reads 3.kjs.
        String output = AppUtils.readAssetText(LocaleHelper.getLanguage(SamavatApplication.Companion.getAppContext()) + "/" + year + "/Day_View/" + (month + 1) + ".kjs", mContext);
        Log.e("output ", output);
        try {
            // On a parse failure requestedJsonObject keeps its previous value, null on the first
            // call, and that value is returned.
            requestedJsonObject = new JSONObject(output);
        } catch (JSONException e) {
            Log.e("DayView_JSON", Objects.requireNonNull(e.getMessage()));
        }
        return requestedJsonObject;
    }


    // Reloads the month's JSON only when the requested month or year differs from the cached one
    JSONObject getPanchangData(int month, int year, Context mContext) {

        if (!isMontheEqual(month) || this.currentYear != year) {
            this.panchangamJsonObject = new JSONObject();
            this.panchangamJsonObject = requestPanchangData(month, year, mContext);
        }

        return this.panchangamJsonObject;

    }


}
