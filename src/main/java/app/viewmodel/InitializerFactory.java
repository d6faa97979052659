/*
 * ViewModel factory that finds a creation function by exact class match and calls it with the
 * creation extras.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class InitializerFactory implements ViewModelProvider.Factory {
    private final InitializerEntry[] initializers;

    public InitializerFactory(InitializerEntry... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    /**
     * Scans every entry without stopping, so when several entries match, the last matching entry
     * decides the result. A subclass of a registered class does not match.
     */
    @Override
    public ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        InitializerEntry[] initializers = this.initializers;
        int len = initializers.length;
        int i = 0;
        ViewModel viewModel = null;
        while (i < len) {
            InitializerEntry initializer = initializers[i];
            i++;
            if (Intrinsics.areEqual(initializer.getClazz(), modelClass)) {
                Object created = initializer.getInitializer().invoke(extras);
                // A result that is not a ViewModel counts as null, and a later matching entry can
                // overwrite an earlier result with that null.
                viewModel = created instanceof ViewModel ? (ViewModel) created : null;
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        // Thrown both when no entry matches and when the matching function returned something
        // other than a ViewModel.
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }
}
