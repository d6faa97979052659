package com.midanor.samvat.panchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import resources.DrawableIds;

/** The moon phase of a 2022 day from the Day_View month (amavasya 2 Jan, pournima 17 Jan). */
@RunWith(RobolectricTestRunner.class)
public class PanchangUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private int iconOn(int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        day.set(2022, Calendar.JANUARY, dayOfMonth);
        return PanchangUtils.setPanchangIcon(context, null, day);
    }

    @Test
    public void iconFollowsTheNearestEvent() {
        assertEquals(DrawableIds.amavasyaPhase3, iconOn(2));
        // 3 days before the pournima: 15 - 3 = 12 days, band 2.
        assertEquals(DrawableIds.pournimaPhase2, iconOn(14));
        assertEquals(DrawableIds.pournimaPhase3, iconOn(17));
        // After the month's last event its flags are inverted: 3 days, band 0.
        assertEquals(DrawableIds.amavasyaPhase0, iconOn(20));
        // 11 days before the pournima: 4 days, band 0.
        assertEquals(DrawableIds.pournimaPhase0, iconOn(6));

        // A month without Day_View data has no event: no icon, and the image is cleared.
        ImageView image = new ImageView(context);
        Calendar later = Calendar.getInstance();
        later.set(2025, Calendar.JANUARY, 1);
        assertEquals(0, PanchangUtils.setPanchangIcon(context, image, later));
        assertNull(image.getDrawable());
    }
}
