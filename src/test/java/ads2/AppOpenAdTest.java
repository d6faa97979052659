package ads2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.midanor.samvat.SamavatApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A9: the app open ad when the process comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    private static long failedLoads() {
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream()
                .filter(item -> item.msg.startsWith("onAdFailedToLoad")).count();
    }

    @Test
    public void foregroundTriesALoadAndStaysReadyForTheNext() {
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SamavatApplication app = (SamavatApplication) RuntimeEnvironment.getApplication();
        long before = failedLoads();

        // The process lifecycle's ON_START, called on this application's observer alone: the
        // process-wide owner also holds the observers of earlier tests' applications.
        app.onStart(ProcessLifecycleOwner.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, failedLoads());

        app.onStart(ProcessLifecycleOwner.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 2, failedLoads());
    }
}
