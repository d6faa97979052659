package resources;

import com.midanor.samvat.R;

/** The app's R.anim values under the names the code uses. */
public final class AnimIds {
    public static final int slideIn = R.anim.slide_in;

    private AnimIds() {
    }
}
