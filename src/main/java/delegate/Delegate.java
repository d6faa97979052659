package delegate;

/**
 * The default platform delegate.
 */
public class Delegate {
}
