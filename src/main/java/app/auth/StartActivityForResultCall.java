/*
 * When run, starts the held intent from the activity with the stored request code; a null intent
 * makes run do nothing.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

final class StartActivityForResultCall extends RedirectAction {
    final Intent intent;
    final Activity activity;
    final int requestCode;

    StartActivityForResultCall(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
