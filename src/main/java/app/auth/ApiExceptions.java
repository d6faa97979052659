/*
 * Wraps a failed Status in an ApiException so it can be passed on as an exception.
 */
package app.auth;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

final class ApiExceptions {
    private ApiExceptions() {
    }

    static Exception fromStatus(Status status) {
        return new ApiException(status);
    }
}
