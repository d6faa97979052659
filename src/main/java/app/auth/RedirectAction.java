package app.auth;

/**
 * An action run later to send the user on, e.g. to resolve a failure.
 */
abstract class RedirectAction implements Runnable {
}
