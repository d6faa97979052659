package resources;

import com.midanor.samvat.R;

/** The app's R.anim values under the names the code uses. */
public final class Animations {
    public static final int click = R.anim.click;

    private Animations() {
    }
}
