/*
 * When run, asks the fragment host to start the held intent for a result, and does nothing if the
 * intent is null.
 */
package app.auth;

import android.content.Intent;

import app.connection.FragmentHost;

final class StartFragmentForResultCall extends RedirectAction {
    final Intent intent;
    final FragmentHost fragment;

    StartFragmentForResultCall(
            Intent intent, FragmentHost fragment, int requestCode) {
        super();
        this.intent = intent;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (intent != null) {
            fragment.startActivityForResult(intent, 2);
        }
    }
}
