/*
 * Reads and writes a subscribed flag and a subscribed SKU in the private "subscription"
 * preferences file through one lazily created instance. isSubscribed reads false until
 * setSubscribed stores true.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A single instance backs every caller with the "subscription" preferences file.
 */
public class SubscriptionPreferences {
    private static SubscriptionPreferences instance;
    private String subscribedKey = "subscribed";
    private String subscribedSkuKey = "subscribedSku";

    private SharedPreferences prefs;

    private SubscriptionPreferences(Context context) {
        prefs = context.getSharedPreferences("subscription", Context.MODE_PRIVATE);
    }

    public static SubscriptionPreferences getInstance(Context context) {
        // Only the first caller's context builds the instance and opens the preferences file;
        // contexts passed on later calls are ignored.
        if (instance == null) instance = new SubscriptionPreferences(context);
        return instance;
    }

    public boolean isSubscribed() {
        return prefs.getBoolean(subscribedKey, false);
    }

    public void setSubscribed(Boolean isSubscribed) {
        // The Boolean is unboxed here, so passing null throws a NullPointerException.
        prefs.edit().putBoolean(subscribedKey, isSubscribed).apply();
    }

    public void setSubscribedSku(String sku) {
        prefs.edit().putString(subscribedSkuKey, sku).apply();
    }
}
