package base;

import delegate.Delegate;

/**
 * Provides the delegate for the running platform; this base gives the default one.
 */
public class BaseProvider {
    public Delegate getDelegate() {
        return new Delegate();
    }
}
