package app.common;

import android.content.Context;

/**
 * Answers whether the service is available at a minimum version: 0 when it is, else an error code.
 */
public interface AvailabilityChecker {
    int getAvailabilityStatus(Context context, int minVersion);
}
