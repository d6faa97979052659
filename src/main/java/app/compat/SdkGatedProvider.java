/*
 * Chooses a Delegate by platform level. It returns Sdk34Delegate when the SDK level is at least 34
 * or could not be read, and otherwise whatever BaseProvider returns. The level is read by
 * reflection once, when SdkVersion is first used, and kept in a static field.
 */
package app.compat;

import android.os.Build;

import base.BaseProvider;
import delegate.Delegate;
import sdk34.Sdk34Delegate;

/**
 * Returns a newer delegate when the SDK level is unknown or at least 34.
 */
public class SdkGatedProvider extends BaseProvider {

    private final boolean isSdkAtLeast(int minSdk) {
        Integer sdk = SdkVersion.SDK_INT;
        // An unknown level counts as new enough, so a null SDK_INT selects the newer delegate.
        return sdk == null || sdk >= minSdk;
    }

    @Override
    public Delegate getDelegate() {
        // UPSIDE_DOWN_CAKE is API level 34.
        if (isSdkAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            return new Sdk34Delegate();
        }
        return super.getDelegate();
    }

    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();

        public static final Integer SDK_INT = readSdkInt();

        // Reads Build.VERSION.SDK_INT by reflection; null when unavailable or not positive
        private static Integer readSdkInt() {
            try {
                Class<?> buildVersionClass = Class.forName("android.os.Build$VERSION");
                Object value = buildVersionClass.getField("SDK_INT").get(null);
                Integer sdkInt = (value instanceof Integer) ? (Integer) value : null;
                // Zero or negative values are treated as unknown, the same as a missing field or a
                // failed lookup.
                return (sdkInt != null && sdkInt > 0) ? sdkInt : null;
            } catch (Throwable error) {
                return null;
            }
        }
    }
}
