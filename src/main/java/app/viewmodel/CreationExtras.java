/*
 * Base type for keyed extra values. Subclasses answer get(Key), and the shared insertion-ordered
 * map stores their entries.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CreationExtras {
    private final Map extras = new LinkedHashMap();

    public interface Key {
    }

    public abstract Object get(Key key);

    public final Map getExtras() {
        return this.extras;
    }

    /**
     * Shared instance that ignores the map and answers null for every key.
     */
    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        @Override
        public Object get(Key key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    }
}
