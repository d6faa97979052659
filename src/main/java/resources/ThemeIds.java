package resources;

import com.midanor.samvat.R;

/** The app's R.style values under the names the code uses. */
public final class ThemeIds {
    public static final int appTheme = R.style.appTheme;

    private ThemeIds() {
    }
}
