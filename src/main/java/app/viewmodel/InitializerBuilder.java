/*
 * Collects pairs of a class and a function that creates its instance, then copies them into an
 * InitializerFactory. Entries keep the order in which they were added.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InitializerBuilder {
    private final List initializers = new ArrayList();

    public final void addInitializer(KClass clazz, Function1 initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Stores the Kotlin class as its Java Class, which the factory later compares for exact
        // equality.
        this.initializers.add(new InitializerEntry(JvmClassMappingKt.getJavaClass(clazz), initializer));
    }

    public final ViewModelProvider.Factory build() {
        // The factory receives its own array, so entries added after build do not reach it.
        InitializerEntry[] entries = (InitializerEntry[]) this.initializers.toArray(new InitializerEntry[0]);
        return new InitializerFactory(Arrays.copyOf(entries, entries.length));
    }
}
