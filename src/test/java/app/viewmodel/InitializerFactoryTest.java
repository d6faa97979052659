/*
 * Checks that the factory built by InitializerBuilder creates only view models whose class was
 * registered, using the last initializer registered for that class, and that only the create
 * taking extras works. It also checks that a MutableCreationExtras copy starts from its source and
 * then changes on its own.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;

public class InitializerFactoryTest {
    public static class First extends ViewModel {
    }

    public static class Other extends ViewModel {
    }

    /**
     * The androidx empty extras are passed because the factory's initializers receive extras.
     */
    private static final androidx.lifecycle.viewmodel.CreationExtras NO_EXTRAS = androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;

    @Test
    public void factoryCreatesLastRegisteredAndRefusesOthers() {
        First first = new First();
        First last = new First();
        InitializerBuilder builder = new InitializerBuilder();
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(First.class), extras -> first);
        // Registering First a second time replaces the first initializer, so "last" is what comes
        // back.
        builder.addInitializer(JvmClassMappingKt.getKotlinClass(First.class), extras -> last);
        ViewModelProvider.Factory factory = builder.build();

        assertSame(last, factory.create(First.class, NO_EXTRAS));
        // Through a ViewModelProvider the same factory is used and the store keeps that instance.
        assertSame(last, new ViewModelProvider(new androidx.lifecycle.ViewModelStore(), factory).get(First.class));
        assertThrows(IllegalArgumentException.class, () -> factory.create(Other.class, NO_EXTRAS));
        // The one-argument create, which has no extras, throws.
        assertThrows(UnsupportedOperationException.class, () -> factory.create(First.class));
    }

    @Test
    public void creationExtrasCopiesAreIndependent() {
        // Two separate anonymous keys, so a value set under one is not found under the other.
        CreationExtras.Key key = new CreationExtras.Key() {
        };
        CreationExtras.Key other = new CreationExtras.Key() {
        };
        assertNull(CreationExtras.Empty.INSTANCE.get(key));
        // A null key throws rather than returning null.
        assertThrows(NullPointerException.class, () -> CreationExtras.Empty.INSTANCE.get(null));

        MutableCreationExtras original = new MutableCreationExtras(CreationExtras.Empty.INSTANCE);
        original.set(key, "a");
        // The copy starts with the original's "a", but later sets on either side do not reach the
        // other.
        MutableCreationExtras copy = new MutableCreationExtras(original);
        copy.set(key, "b");
        original.set(other, "c");
        assertEquals("a", original.get(key));
        assertEquals("b", copy.get(key));
        assertNull(copy.get(other));
    }
}
