package com.midanor.samvat;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host step Android does before the app runs and Robolectric leaves out: it creates the
 * content providers that the manifest declares (Picasso's context, androidx.startup, which starts
 * ProcessLifecycleOwner). Robolectric makes a new application for each test but keeps the
 * process-wide ProcessLifecycleOwner, so the applications of earlier tests are taken off it first,
 * as a new process would have only this one.
 */
public final class AppHost {

    private AppHost() {
    }

    public static void startProviders() {
        try {
            Object registry = ProcessLifecycleOwner.get().getLifecycle();
            Field observers = registry.getClass().getDeclaredField("observerMap");
            observers.setAccessible(true);
            List<LifecycleObserver> stale = new ArrayList<>();
            for (Object entry : (Iterable<?>) observers.get(registry)) {
                Object observer = ((Map.Entry<?, ?>) entry).getKey();
                if (observer instanceof SamavatApplication && observer != RuntimeEnvironment.getApplication()) {
                    stale.add((LifecycleObserver) observer);
                }
            }
            for (LifecycleObserver observer : stale) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.midanor.samvat.com.squareup.picasso");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.midanor.samvat.androidx-startup");
    }
}
