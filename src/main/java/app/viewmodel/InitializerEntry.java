/*
 * Immutable pair of a model class and the one-argument function that creates it.
 * InitializerBuilder stores these pairs and InitializerFactory matches them.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class InitializerEntry {
    private final Class clazz;
    private final Function1 initializer;

    public InitializerEntry(Class clazz, Function1 initializer) {
        // Both values must be non-null; checkNotNullParameter throws otherwise.
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final Class getClazz() {
        return this.clazz;
    }

    public final Function1 getInitializer() {
        return this.initializer;
    }
}
