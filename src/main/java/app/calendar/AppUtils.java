/*
 * Static helpers with no shared state. They check whether a package is installed, format a
 * Calendar as text, and read a Base64-encoded asset as UTF-8 text. They also turn typed input into
 * a URL or search link and open it, check email syntax and network state, and show a dialog whose
 * only button closes it.
 */
package app.calendar;

import resources.StringIds;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import androidx.appcompat.app.AlertDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AppUtils {
    public static final Object defaultValue = 6;

    /**
     * A NameNotFoundException from the PackageManager means the package is absent, so the result
     * is false.
     */
    public static boolean isPackageInstalled(String str, Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    public static String formatDate(Calendar calendar) {
        Date time = calendar.getTime();
        // Picks a long day-month-year-weekday pattern or a short year-month-day pattern depending
        // on the calendar's year, both with US English names.
        return (calendar.get(Calendar.YEAR) == 2022 ? new SimpleDateFormat("dd MMMM yyyy EEEE", new Locale("en", "US"))
                : new SimpleDateFormat("yyyy-MM-dd", new Locale("en", "US"))).format(time);
    }

    public static String formatDateWithPattern(Calendar calendar, String pattern, String country) {
        Date time = calendar.getTime();
        // The pattern and language code come from the caller, so month and day names follow that
        // language.
        return new SimpleDateFormat(pattern, new Locale(country, "In")).format(time);
    }

    private static byte[] readAssetBytes(String s, Context context) {
        // Lines are joined without separators before decoding, so the asset may split its Base64
        // text over many lines. An IOException is logged and gives null, while malformed Base64
        // makes Base64.decode throw IllegalArgumentException, which is not caught here.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(s)))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            Log.e("data in", stringBuilder.toString());
            return Base64.decode(stringBuilder.toString(), Base64.DEFAULT);
        } catch (IOException ex) {
            Log.e("exeception decodebytes", ex.getLocalizedMessage());
        }
        return null;
    }

    public static String readAssetText(String in, Context context) {
        Log.e("name", in);
        byte[] ba = readAssetBytes(in, context);
        if (ba != null) {

            // The decoded bytes are read as UTF-8, and a null from readAssetBytes passes through
            // as null.
            String str = new String(ba, StandardCharsets.UTF_8);
            Log.e("after data", str);
            return str;
        }
        return null;
    }

    public static String toUrl(String input) {
        String url;
        if (Patterns.WEB_URL.matcher(input).matches()) {
            url = input;
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
        } else {
            // Text that is not a web URL becomes a search query, encoded as one parameter value.
            url = "https://google.com/search?q=" + Uri.encode(input);
        }
        // Example: "red shoes" becomes a search with q=red%20shoes.
        return url;
    }

    public static void openUrl(String url, Activity activity) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK lets the viewing app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static boolean isValidEmail(String target) {
        // Accepts word characters, dots and hyphens before @, then one or more labels that each
        // end in a dot, then a final suffix of 2 to 4 letters in either case. A 5-letter final
        // suffix, or no dot after @, fails.
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is false, and a connection still being set up counts
        // as connected.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    public static void showCloseDialog(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(context.getResources().getString(StringIds.dialogTitle));
        dialogBuilder.setMessage(context.getResources().getString(StringIds.dialogMessage));
        // The only button dismisses the dialog and does nothing else.
        dialogBuilder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    public static void doNothing(Activity activity) {
    }
}
