/*
 * Binder interface that reports an int version and returns an ObjectWrapper callback; either call
 * can throw RemoteException.
 */
package app.auth;

import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

public interface AuthService extends IInterface {
	int getVersion() throws RemoteException;

	ObjectWrapper getCallback() throws RemoteException;
}
