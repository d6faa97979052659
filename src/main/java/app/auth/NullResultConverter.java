/*
 * Converts any Result, including null, to null, so a task completed through it gets a null value.
 */
package app.auth;

import app.api.Result;

final class NullResultConverter implements PendingResults.ResultConverter {
	NullResultConverter() {
	}
	
	@Override
	public final Object convert(Result result) {
		return null;
	}
}
