package app.auth;

/**
 * Callbacks handed along with a pending result's completion.
 */
public interface CompletionCallbacks {
}
