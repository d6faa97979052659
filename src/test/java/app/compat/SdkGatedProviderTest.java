/*
 * Runs on API 35 through Robolectric's Config and checks that SdkGatedProvider hands out the SDK
 * 34 delegate there, so that delegate also covers later levels.
 */
package app.compat;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdk34.Sdk34Delegate;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SdkGatedProviderTest {
    @Test
    public void sdk35GetsTheSdk34Delegate() {
        assertTrue(new SdkGatedProvider().getDelegate() instanceof Sdk34Delegate);
    }
}
