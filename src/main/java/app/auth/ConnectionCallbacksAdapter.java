/*
 * Adapts a ConnectionListener to BaseClient.ConnectionCallbacks, forwarding onConnected with its
 * bundle and onConnectionSuspended with its cause unchanged.
 */
package app.auth;

import android.os.Bundle;

import app.connection.ConnectionListener;

final class ConnectionCallbacksAdapter implements BaseClient.ConnectionCallbacks {
    final ConnectionListener callbacks;

    ConnectionCallbacksAdapter(ConnectionListener callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        callbacks.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        callbacks.onConnectionSuspended(cause);
    }
}
