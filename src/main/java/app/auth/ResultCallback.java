/*
 * Bridges a PendingResult to a Task. When the status arrives, success completes the
 * TaskCompletionSource with the converted result, and failure completes it with an exception built
 * from the status.
 */
package app.auth;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

import app.api.PendingResult;
import app.api.Result;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ResultCallback implements PendingResult.StatusListener {
	final TaskCompletionSource taskSource;
	final PendingResults.ResultConverter converter;
	final CompletionCallbacks callbacks;
	final PendingResult pendingResult;
	
	ResultCallback(PendingResult pendingResult, TaskCompletionSource taskSource, PendingResults.ResultConverter converter, CompletionCallbacks callbacks) {
		this.pendingResult = pendingResult;
		this.taskSource = taskSource;
		this.converter = converter;
		this.callbacks = callbacks;
	}
	
	@Override
	public final void onResult(Status status) {
		if (status.isSuccess()) {
			// Reads with a zero-millisecond timeout, and the converter then decides the value the
			// task receives.
			Result result = pendingResult.await(0L, TimeUnit.MILLISECONDS);
			taskSource.setResult(this.converter.convert(result));
		} else {
			taskSource.setException(ApiExceptions.fromStatus(status));
		}
	}
}
