/*
 * A result that can be awaited with a timeout, with a listener that receives a completion Status.
 */
package app.api;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public interface PendingResult {
    Result await(long time, TimeUnit unit);

    interface StatusListener {
        void onResult(Status status);
    }
}
