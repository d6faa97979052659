package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts app launches and remembers the day of the first one, to decide when to ask for a rating.
 */
public final class AppRater {
    public static final Helper helper = new Helper();

    public static final class Helper {
        private static final String PREFS = "app_rater";
        private static final String KEY_LAUNCHES = "launches";
        private static final String KEY_FIRST_LAUNCH = "first_launch";

        public void onAppLaunch(Context context) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit().putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1);
            if (prefs.getLong(KEY_FIRST_LAUNCH, 0) == 0) {
                editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
            }
            editor.apply();
        }

        /**
         * True once at least the given number of launches happened and the given number of days
         * passed since the first one; the count then starts again, so the next prompt waits as long.
         */
        public boolean shouldPrompt(Context context, int launches, int days) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
            boolean prompt = prefs.getInt(KEY_LAUNCHES, 0) >= launches
                    && System.currentTimeMillis() - firstLaunch >= days * 24L * 60 * 60 * 1000;
            if (prompt) {
                prefs.edit().clear().apply();
            }
            return prompt;
        }
    }
}
