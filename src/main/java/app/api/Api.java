/*
 * Holds Client, which tells whether it needs an availability check and its minimum version.
 */
package app.api;

public final class Api {
    private Api() {
    }

    public interface Client {
        boolean requiresAvailabilityCheck();

        int getMinVersion();
    }
}
