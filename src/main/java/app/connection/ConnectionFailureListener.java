/*
 * Receives the ConnectionResult when a connection attempt fails.
 */
package app.connection;

import app.common.ConnectionResult;

public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionResult result);
}
