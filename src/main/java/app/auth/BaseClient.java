/*
 * Holds a client's connection state and bound service, plus the listener interfaces for connection
 * and failure events.
 */
package app.auth;

import android.os.Bundle;
import android.os.IInterface;

import app.common.ConnectionResult;

/**
 * A client whose connection state moves as its connection tasks report.
 */
public class BaseClient {
    private int state;
    private IInterface service;

    public final int getState() {
        return state;
    }

    /**
     * Static and package-private, so only app.auth code moves a client's state; state and service
     * are always set together.
     */
    static void changeState(BaseClient client, int state, IInterface service) {
        client.state = state;
        client.service = service;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
