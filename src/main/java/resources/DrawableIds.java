/*
 * Aliases drawable resource ids so callers refer to them through this class instead of R directly;
 * the class holds only constants, and its private constructor prevents instances.
 */
package resources;

import com.midanor.samvat.R;

/** The app's R.drawable values under the names the code uses. */
public final class DrawableIds {
    public static final int alertIcon = R.drawable.alert_icon;
    /**
     * Four amavasya drawables numbered 0 to 3, matched by four pournima drawables with the same
     * numbering below.
     */
    public static final int amavasyaPhase0 = R.drawable.amavasya_phase0;
    public static final int amavasyaPhase1 = R.drawable.amavasya_phase1;
    public static final int amavasyaPhase2 = R.drawable.amavasya_phase2;
    public static final int amavasyaPhase3 = R.drawable.amavasya_phase3;
    public static final int icon = R.drawable.icon;
    public static final int pournimaPhase0 = R.drawable.pournima_phase0;
    public static final int pournimaPhase1 = R.drawable.pournima_phase1;
    public static final int pournimaPhase2 = R.drawable.pournima_phase2;
    public static final int pournimaPhase3 = R.drawable.pournima_phase3;

    private DrawableIds() {
    }
}
