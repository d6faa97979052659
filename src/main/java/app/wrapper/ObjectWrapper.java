package app.wrapper;

/**
 * Carries an object across the AuthService interface.
 */
public interface ObjectWrapper {
}
