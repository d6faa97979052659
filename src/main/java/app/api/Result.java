package app.api;

/**
 * Marks the result of an API call.
 */
public interface Result {
}
