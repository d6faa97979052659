/*
 * Writable extras that start from a copy of another instance's entries and then add or replace
 * entries by key.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies the entries at construction; later changes to initialExtras are not seen here.
        getExtras().putAll(initialExtras.getExtras());
    }

    @Override
    public Object get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null both for a missing key and for a key whose stored value is null.
        return getExtras().get(key);
    }

    public final void set(Key key, Object t) {
        Intrinsics.checkNotNullParameter(key, "key");
        getExtras().put(key, t);
    }
}
