/*
 * Holds ResultConverter, which turns a Result into some other object.
 */
package app.auth;

import app.api.Result;

public final class PendingResults {
    private PendingResults() {
    }

    public interface ResultConverter {
        Object convert(Result result);
    }
}
