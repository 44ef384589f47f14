// Part of the device stand-in (the host): Robolectric's ActivityThread has no system context, so the SDK 35
// check whether an activity intent targets the SDK sandbox fails on the activities an ActivityGroup's
// LocalActivityManager launches (ShippingDealStatusManagerActivity). No sandbox here: never a sandbox intent.
// Registered for tests and the device in src/test/resources/robolectric.properties.
package device;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
