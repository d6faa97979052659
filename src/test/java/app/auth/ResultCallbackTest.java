/*
 * Checks that ResultCallback completes its TaskCompletionSource from a Status: on status 0 with
 * the converter's output for the pending result, otherwise with an ApiException that carries the
 * status code.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.PendingResult;
import app.api.Result;

@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {
    private final Result result = new Result() {
    };
    /**
     * The pending result ignores the wait time and unit and hands back the fixed result at once.
     */
    private final PendingResult pending = (time, unit) -> result;

    @Test
    public void successSetsTheConvertedResult() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // The converter answers "converted" only for the exact result the pending result gives, so
        // the assertion shows that result was passed through.
        new ResultCallback(pending, source, r -> r == result ? "converted" : "other", new NoOpCallbacks())
                .onResult(new Status(0));
        assertEquals("converted", source.getTask().getResult());
    }

    @Test
    public void failureSetsAnExceptionFromTheStatus() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        new ResultCallback(pending, source, new NullResultConverter(), new NoOpCallbacks())
                .onResult(new Status(8, "failed"));
        assertFalse(source.getTask().isSuccessful());
        assertEquals(8, ((ApiException) source.getTask().getException()).getStatusCode());
    }
}
