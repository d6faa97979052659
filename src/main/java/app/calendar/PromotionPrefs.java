/*
 * Wraps one SharedPreferences file named "pref" that holds promotion data strings, their dates and
 * two booleans that default to true. The date checks read a stored yyyy-MM-dd string and report
 * whether it names the current day. One instance is shared through getInstance, and every setter
 * writes with apply.
 */
package app.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PromotionPrefs {

    /**
     * Created on the first getInstance call, so only the Context of that first call is used.
     */
    private static PromotionPrefs instance;
    private SharedPreferences prefs;
    /**
     * Keys are the exact strings stored in the preferences file, so renaming one stops values
     * already saved under the old name from being read.
     */
    private String promotionDateKey = "promotion_date";
    private String notificationKey = "Notification";
    private String menuPromotionDateKey = "menu_pramotion_date";
    private String menuPromotionDataKey = "menu_pramotion_data";
    private String exitPromotionDateKey = "exit_pramotion_date";
    private String exitPromotionDataKey = "exit_pramotion_data";
    private String shopDateKey = "shop_date";
    private String shopDataKey = "shop_data";
    private String appListDateKey = "appList_date";
    private String appListDataKey = "appList_data";
    private String homeFirstKey = "Home_first";

    private PromotionPrefs(Context context) {
        prefs = context.getSharedPreferences("pref",
                Context.MODE_PRIVATE);
    }

    public static PromotionPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new PromotionPrefs(context);
        }
        return instance;
    }

    public boolean isHomeFirst() {
        // An unset key reads as true.
        return prefs.getBoolean(homeFirstKey, true);
    }

    public boolean isNotificationEnabled() {
        // Notifications count as enabled until setNotificationEnabled stores false.
        return prefs.getBoolean(notificationKey, true);
    }


    public boolean isAppListDateToday() {
        // A missing date returns false before any parsing.
        if(prefs.getString(appListDateKey,null)==null)
        {
            Log.e("pramotion validation", "null pramotion date" );
            return false;
        }
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Log.e("pramotion validation", " pramotion date");
            // Formatting the current time and parsing it back drops the time of day, giving
            // midnight of today to compare with the parsed stored date.
            Date today = df.parse(df.format(new Date()));
            // DateFormat.parse reads from the start of the string and ignores trailing text, so a
            // stored value with a time after the date still compares by its date. A value that
            // does not start with a parseable date throws ParseException and gives false.
            Date canceledDate = df.parse(prefs.getString(appListDateKey, new Date().toString()));
            Log.e("pramotion validation", " pramotion date  : " + canceledDate );
            Log.e("pramotion validation", " today date  :" + today);
            // Example: a yyyy-MM-dd value stored earlier the same day gives true, and one stored
            // the day before gives false.
            return today.equals(canceledDate);

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("pramotion validation", "catche pramotion date" );
            return false;
        }


    }
    /**
     * Same check as isAppListDateToday, applied to the exit promotion date key.
     */
    public boolean isExitPromotionDateToday() {
        if(prefs.getString(exitPromotionDateKey,null)==null)
        {
            Log.e("pramotion validation", "null pramotion date" );
            return false;
        }
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Log.e("pramotion validation", " pramotion date");
            Date today = df.parse(df.format(new Date()));
            Date canceledDate = df.parse(prefs.getString(exitPromotionDateKey, new Date().toString()));
            Log.e("pramotion validation", " pramotion date  : " + canceledDate );
            Log.e("pramotion validation", " today date  :" + today);
            return today.equals(canceledDate);

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("pramotion validation", "catche pramotion date" );
            return false;
        }


    }

    /**
     * Same check as isAppListDateToday, applied to the menu promotion date key.
     */
    public boolean isMenuPromotionDateToday() {
        if(prefs.getString(menuPromotionDateKey,null)==null)
        {
            Log.e("pramotion validation", "null pramotion date" );
            return false;
        }
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Log.e("pramotion validation", " pramotion date");
            Date today = df.parse(df.format(new Date()));
            Date canceledDate = df.parse(prefs.getString(menuPromotionDateKey, new Date().toString()));
            Log.e("pramotion validation", " pramotion date  : " + canceledDate );
            Log.e("pramotion validation", " today date  :" + today);
            return today.equals(canceledDate);

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("pramotion validation", "catche pramotion date" );
            return false;
        }
    }

    /**
     * Same check as isAppListDateToday, applied to the shop date key.
     */
    public boolean isShopDateToday() {
        if(prefs.getString(shopDateKey,null)==null)
        {
            Log.e("pramotion validation", "null pramotion date" );
            return false;
        }
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Log.e("pramotion validation", " pramotion date");
            Date today = df.parse(df.format(new Date()));
            Date canceledDate = df.parse(prefs.getString(shopDateKey, new Date().toString()));
            Log.e("pramotion validation", " pramotion date  : " + canceledDate );
            Log.e("pramotion validation", " today date  :" + today);
            return today.equals(canceledDate);

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("pramotion validation", "catche pramotion date" );
            return false;
        }
    }

    /**
     * Each data getter returns null when nothing has been stored under its key.
     */
    public String getAppListData() {
        return prefs.getString(appListDataKey, null);
    }

    public String getExitPromotionData() {
        return prefs.getString(exitPromotionDataKey, null);
    }

    public String getMenuPromotionData() {
        return prefs.getString(menuPromotionDataKey, null);
    }

    public String getShopData() {
        return prefs.getString(shopDataKey, null);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a getter
     * called right after sees the new value.
     */
    public void setAppListData(String date) {
        prefs.edit().putString(appListDataKey, date).apply();
    }

    public void setExitPromotionData(String date) {
        prefs.edit().putString(exitPromotionDataKey, date).apply();
    }

    /**
     * Takes a boxed Boolean, and passing null fails when it is unboxed for putBoolean.
     */
    public void setHomeFirst(Boolean value) {
        prefs.edit().putBoolean(homeFirstKey, value).apply();
    }

    public void setMenuPromotionData(String date) {
        prefs.edit().putString(menuPromotionDataKey, date).apply();
    }

    public void setNotificationEnabled(Boolean value) {
        prefs.edit().putBoolean(notificationKey, value).apply();
    }

    public void setShopData(String date) {
        prefs.edit().putString(shopDataKey, date).apply();
    }

    /**
     * The value must start with a yyyy-MM-dd date for isAppListDateToday to parse it; otherwise
     * that check returns false.
     */
    public void setAppListDate(String date) {
        prefs.edit().putString(appListDateKey, date).apply();
    }

    public void setExitPromotionDate(String date) {
        prefs.edit().putString(exitPromotionDateKey, date).apply();
    }

    public void setPromotionDate(String date) {
        prefs.edit().putString(promotionDateKey, date).apply();
    }

    /**
     * Read back by isShopDateToday, so the same yyyy-MM-dd form applies.
     */
    public void setShopDate(String date) {
        prefs.edit().putString(shopDateKey, date).apply();
    }

    /**
     * Read back by isMenuPromotionDateToday, so the same yyyy-MM-dd form applies.
     */
    public void setMenuPromotionDate(String date) {
        prefs.edit().putString(menuPromotionDateKey, date).apply();
    }
}
