package resources;

import com.midanor.samvat.R;

/** The app's R.color values under the names the code uses. */
public final class ColorIds {
    public static final int accent = R.color.accent;
    public static final int primary = R.color.primary;
    public static final int tabTextNormal = R.color.tabTextNormal;
    public static final int tabTextSelected = R.color.tabTextSelected;
    public static final int textColor = R.color.textColor;

    private ColorIds() {
    }
}
