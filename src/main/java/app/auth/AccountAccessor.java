/*
 * Binder plumbing for the account service interface. A Stub registers itself under a descriptor.
 * asInterface turns a received IBinder into an AccountAccessor: it returns the object directly
 * when it lives in this process, and otherwise wraps the binder in a Proxy.
 */
package app.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of the account service a ResolveAccountResponse carries.
 */
public interface AccountAccessor extends IInterface {
    abstract class Stub extends Binder implements AccountAccessor {
        /**
         * Key the stub registers under and asInterface looks up; both sides must use the same
         * string.
         */
        static final String DESCRIPTOR = "app.auth.AccountAccessor";

        public Stub() {
            // Registers this stub so that queryLocalInterface on its own binder returns it.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The local object for a binder of this process, else a proxy wrapping the binder.
         */
        public static AccountAccessor asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AccountAccessor) {
                return (AccountAccessor) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy implements AccountAccessor {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
