/*
 * Checks the two runnables that start an intent for a result: the activity one passes its own
 * request code, the fragment one passes 2 whatever code it was given, and both start nothing when
 * the intent is null.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForResultCallsTest {

    @Test
    public void activityCallStartsTheIntentWithItsRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent("app.auth.RESOLVE");
        new StartActivityForResultCall(intent, activity, 5).run();
        // After the one started intent is taken, the final assertNull shows that this null intent
        // started nothing.
        new StartActivityForResultCall(null, activity, 6).run();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertSame(intent, started.intent);
        assertEquals(5, started.requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void fragmentCallStartsTheIntentWithRequestCode2() {
        List<Object> started = new ArrayList<>();
        Intent intent = new Intent("app.auth.RESOLVE");
        // The lambda stands in for the fragment's start call and records the intent and the
        // request code; the 9 given here is not what reaches it.
        new StartFragmentForResultCall(intent, (i, code) -> { started.add(i); started.add(code); }, 9).run();
        // This lambda would add null if it ran; the expected list holds only two items, so it
        // never runs.
        new StartFragmentForResultCall(null, (i, code) -> started.add(i), 9).run();
        assertEquals(List.of(intent, 2), started);
    }
}
