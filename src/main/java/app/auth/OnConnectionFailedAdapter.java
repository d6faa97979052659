/*
 * Adapts a ConnectionFailureListener to BaseClient.OnConnectionFailedListener, passing each
 * ConnectionResult through unchanged.
 */
package app.auth;

import app.common.ConnectionResult;
import app.connection.ConnectionFailureListener;

final class OnConnectionFailedAdapter implements BaseClient.OnConnectionFailedListener {
    final ConnectionFailureListener listener;

    OnConnectionFailedAdapter(ConnectionFailureListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        listener.onConnectionFailed(result);
    }
}
