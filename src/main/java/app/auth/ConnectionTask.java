/*
 * Base for tasks that finish a client connection attempt, given a status code and optional extras.
 * onResult turns a nonzero code into a failure and takes a PendingIntent from the extras under
 * "pendingIntent" when present. Subclasses supply setFailure and canRetry.
 */
package app.auth;

import android.app.PendingIntent;
import android.os.Bundle;

import app.common.ConnectionResult;

abstract class ConnectionTask extends CallbackProxy {
	final BaseClient client;
	public final int statusCode;
	public final Bundle extras;

	protected ConnectionTask(BaseClient googleApiClient, int statusCode, Bundle bundle) {
		super(googleApiClient, true);
		this.client = googleApiClient;
		this.statusCode = statusCode;
		this.extras = bundle;
	}

	@Override
	protected final void onResult(Object o) {
		// A zero code fails only when canRetry returns false, and then with ConnectionResult code
		// 8. On both failure paths the client state is set to 1 before setFailure is called.
		if (this.statusCode == 0) {
			if (!this.canRetry()) {
				BaseClient.changeState(this.client, 1, null);
				this.setFailure(new ConnectionResult(8, null));
			}
		} else {
			BaseClient.changeState(this.client, 1, null);
			this.setFailure(new ConnectionResult(this.statusCode, (extras != null ? (PendingIntent)extras.getParcelable("pendingIntent") : null)));
		}
	}

	@Override
	protected final void onFinish() {
	}

	protected abstract void setFailure(ConnectionResult result);

	protected abstract boolean canRetry();
}
