/*
 * Checks how ConnectionTask turns a status code into a client state change and a reported
 * ConnectionResult, with its two open hooks overridden: setFailure forwards to an
 * OnConnectionFailedAdapter that collects results in reported, and canRetry returns a fixed
 * answer. It also checks that ConnectionCallbacksAdapter passes both connection events on to its
 * listener.
 */
package app.auth;

import static org.junit.Assert.assertEquals;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.ConnectionResult;
import app.connection.ConnectionListener;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTaskTest {
    /**
     * JUnit makes a new test instance per method, so every test starts with a fresh client and an
     * empty list; the state read after delivery starts from 0.
     */
    private final BaseClient client = new BaseClient();
    private final List<ConnectionResult> reported = new ArrayList<>();

    /**
     * Builds a one-off task for the shared client and runs deliverCallback once; the tests show
     * that a nonzero code is reported together with the "pendingIntent" extra, while code 0 is
     * reported as status 8 only when canRetry is false.
     */
    private void deliver(int statusCode, Bundle extras, boolean canRetry) {
        OnConnectionFailedAdapter failures = new OnConnectionFailedAdapter(reported::add);
        new ConnectionTask(client, statusCode, extras) {
            @Override
            protected void setFailure(ConnectionResult result) {
                failures.onConnectionFailed(result);
            }

            @Override
            protected boolean canRetry() {
                return canRetry;
            }
        }.deliverCallback();
    }

    @Test
    public void failedStatusMovesClientAndReportsItsPendingIntent() {
        // FLAG_IMMUTABLE is given because recent platform versions refuse a PendingIntent created
        // without a mutability flag.
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        Bundle extras = new Bundle();
        extras.putParcelable("pendingIntent", intent);
        deliver(7, extras, true);
        // After a reported failure the client is in state 1, here and in the status-8 case below.
        assertEquals(1, client.getState());
        assertEquals(List.of(new ConnectionResult(7, intent)), reported);
    }

    @Test
    public void successWithoutRetryReportsStatus8() {
        deliver(0, null, false);
        assertEquals(1, client.getState());
        // Code 0 without a retry still counts as a failure, reported with status 8 and no intent.
        assertEquals(List.of(new ConnectionResult(8, null)), reported);
    }

    @Test
    public void successWithRetryLeavesClientAlone() {
        deliver(0, null, true);
        assertEquals(0, client.getState());
        // With a retry possible, code 0 reports nothing and the client keeps state 0.
        assertEquals(List.of(), reported);
    }

    @Test
    public void callbacksAdapterPassesConnectionEventsOn() {
        List<Object> events = new ArrayList<>();
        ConnectionCallbacksAdapter adapter = new ConnectionCallbacksAdapter(new ConnectionListener() {
            @Override
            public void onConnected(Bundle bundle) {
                events.add(bundle);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                events.add(cause);
            }
        });
        Bundle bundle = new Bundle();
        adapter.onConnected(bundle);
        adapter.onConnectionSuspended(3);
        // Events arrive in call order: the bundle itself, then the cause 3 boxed as an Integer.
        assertEquals(List.of(bundle, 3), events);
    }
}
