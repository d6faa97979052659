/*
 * Checks StatusCache with a checker that records each version it is asked about and returns a
 * fixed status: a resolved status is cached per version, a version that resolved to 0 also covers
 * lower versions, and a client that needs no check gets 0 without any check or cache entry.
 */
package app.auth;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.api.Api;

@RunWith(RobolectricTestRunner.class)
public class StatusCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> checked = new ArrayList<>();

    /**
     * Every call of the checker appends the version it was asked about, so checked lists the real
     * checks in order.
     */
    private StatusCache cache(int answer) {
        return new StatusCache((context, version) -> {
            checked.add(version);
            return answer;
        });
    }

    private static Api.Client client(boolean requiresCheck, int minVersion) {
        return new Api.Client() {
            @Override
            public boolean requiresAvailabilityCheck() {
                return requiresCheck;
            }

            @Override
            public int getMinVersion() {
                return minVersion;
            }
        };
    }

    @Test
    public void resolvedStatusIsCachedPerVersion() {
        StatusCache cache = cache(2);
        assertEquals(2, cache.resolveStatus(context, client(true, 10)));
        assertEquals(2, cache.resolveStatus(context, client(true, 10)));
        assertEquals(2, cache.getCachedStatus(context, 10));
        // A single entry shows that the second resolve and the cached lookup did not call the
        // checker again.
        assertEquals(List.of(10), checked);
    }

    @Test
    public void newerAvailableVersionCoversAnOlderOne() {
        StatusCache cache = cache(0);
        // Once version 12 resolves to 0, a request for version 10 is answered without a check, and
        // the cache then also holds 0 for 10.
        assertEquals(0, cache.resolveStatus(context, client(true, 12)));
        assertEquals(0, cache.resolveStatus(context, client(true, 10)));
        assertEquals(0, cache.getCachedStatus(context, 10));
        assertEquals(List.of(12), checked);
    }

    @Test
    public void clientThatNeedsNoCheckIsNotChecked() {
        StatusCache cache = cache(2);
        assertEquals(0, cache.resolveStatus(context, client(false, 10)));
        // -1 is what getCachedStatus returns when nothing is stored for the version.
        assertEquals(-1, cache.getCachedStatus(context, 10));
        assertEquals(List.of(), checked);
    }
}
