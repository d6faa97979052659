package app.viewmodel;

import functions.SingleArgFunction;

import runtime.Checks;

public final class InitializerEntry {
    private final Class clazz;
    private final SingleArgFunction initializer;

    /**
     * Pairs a ViewModel class with the function that builds it. Both must be non-null.
     */
    public InitializerEntry(Class clazz, SingleArgFunction initializer) {
        Checks.checkNotNullParameter(clazz, "clazz");
        Checks.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final Class getClazz() {
        return this.clazz;
    }

    public final SingleArgFunction getInitializer() {
        return this.initializer;
    }
}
