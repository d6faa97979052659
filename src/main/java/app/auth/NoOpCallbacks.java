/*
 * Implements CompletionCallbacks with an empty body and adds no behavior of its own.
 */
package app.auth;

final class NoOpCallbacks implements CompletionCallbacks {
	NoOpCallbacks() {
	}
}
