/*
 * Stores a language code in a private preferences file and builds contexts whose configuration
 * carries that code as their locale. setLocale only writes the code; resources follow it only in
 * contexts that wrap creates after the write.
 */
package locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the chosen language in preferences ("en" until one is chosen) and wraps contexts so their
 * resources follow it.
 */
public class LocaleHelper {
    private static final String PREFS = "locale";
    private static final String KEY_LANGUAGE = "language";

    public static Context wrap(Context context) {
        // Copies the current configuration so only the locale changes and the passed context's own
        // configuration is left untouched.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(getLanguage(context)));
        return context.createConfigurationContext(config);
    }

    public static String getLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, "en");
    }

    public static void setLocale(Context context, String language) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following getLanguage already returns the new code.
        prefs(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
