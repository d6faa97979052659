/*
 * Checks that each return of the process to the foreground makes the app open ad manager try a new
 * load. In the test each try is expected to fail and log a line starting with "onAdFailedToLoad",
 * so counting those lines counts the attempts.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.midanor.samvat.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app open ad when the process comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    /**
     * The count covers every matching line logged so far in the test, so callers compare it
     * against a baseline.
     */
    private static long failedLoads() {
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream()
                .filter(item -> item.msg.startsWith("onAdFailedToLoad")).count();
    }

    @Test
    public void foregroundTriesALoadAndStaysReadyForTheNext() {
        // Providers go first so that ProcessLifecycleOwner is started and only this test's
        // application observes it.
        AppHost.startProviders();
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The baseline absorbs any failure logged during startup, so the loop checks exactly one
        // new failure per return.
        long before = failedLoads();

        // The process goes to the background and comes back, twice.
        for (int round = 1; round <= 2; round++) {
            // CREATED and then STARTED stands for background and then foreground; round 2
            // expecting before + 2 shows that a failed load does not stop the next try.
            process.setCurrentState(Lifecycle.State.CREATED);
            process.setCurrentState(Lifecycle.State.STARTED);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before + round, failedLoads());
        }
    }
}
