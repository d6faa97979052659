/*
 * Told when a connection is made, with a bundle, or suspended, with a cause code.
 */
package app.connection;

import android.os.Bundle;

public interface ConnectionListener {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
}
