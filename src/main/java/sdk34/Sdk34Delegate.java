package sdk34;

import delegate.Delegate;

/**
 * The delegate for SDK 34 and newer.
 */
public class Sdk34Delegate extends Delegate {
}
