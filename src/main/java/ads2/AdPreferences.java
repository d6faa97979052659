/*
 * Process-wide store for ad flags in the private "ads" SharedPreferences file: whether ads are
 * removed, how they were removed, and whether first launch is still pending.
 */
package ads2;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {
    private static AdPreferences instance;
    private String adFreeKey = "adFree";
    private String adFreeTypeKey = "adFreeType";
    private String firstLaunchKey = "First";

    private SharedPreferences prefs;


    private AdPreferences(Context context) {
        prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    public static AdPreferences getInstance(Context context) {
        // Only the first caller's context creates the instance; contexts passed later are ignored.
        if (instance == null) instance = new AdPreferences(context);
        return instance;
    }

    public boolean isAdFree(){
        return prefs.getBoolean(adFreeKey,false);
    }
    public boolean isFirstLaunch(){
        // Defaults to true, so a fresh install counts as a first launch until a history query
        // succeeds.
        return prefs.getBoolean(firstLaunchKey,true);
    }

    public void setAdFreeType(String type){
        prefs.edit().putString(adFreeTypeKey,type).apply();
    }

    public void setAdFree(Boolean isAdFree){
        // apply() writes asynchronously; a null argument throws a NullPointerException on
        // unboxing.
        prefs.edit().putBoolean(adFreeKey,isAdFree).apply();
    }

    public void setFirstLaunch(Boolean isFirstLaunch){
        prefs.edit().putBoolean(firstLaunchKey,isFirstLaunch).apply();
    }
}
