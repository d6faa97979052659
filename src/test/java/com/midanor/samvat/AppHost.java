package com.midanor.samvat;

import androidx.startup.InitializationProvider;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The host step Android does before the app runs and Robolectric leaves out: it creates the
 * content providers that the manifest declares (Picasso's context, androidx.startup, which starts
 * ProcessLifecycleOwner).
 */
public final class AppHost {

    private AppHost() {
    }

    public static void startProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.midanor.samvat.com.squareup.picasso");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.midanor.samvat.androidx-startup");
    }
}
