package app.viewmodel;

import runtime.Checks;

public final class MutableCreationExtras extends CreationExtras {
    /**
     * Copies the entries once. Later changes to initialExtras do not show up here, and changes
     * here do not reach initialExtras.
     */
    public MutableCreationExtras(CreationExtras initialExtras) {
        Checks.checkNotNullParameter(initialExtras, "initialExtras");
        getExtras().putAll(initialExtras.getExtras());
    }

    @Override
    public Object get2(Key key) {
        Checks.checkNotNullParameter(key, "key");
        return getExtras().get(key);
    }

    public final void set(Key key, Object t) {
        Checks.checkNotNullParameter(key, "key");
        getExtras().put(key, t);
    }
}
