package app.connection;

import android.content.Intent;

/**
 * A fragment that can start an activity for a result.
 */
public interface FragmentHost {
    void startActivityForResult(Intent intent, int requestCode);
}
