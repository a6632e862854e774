// Stand-in for Fabric Crashlytics' com.crashlytics.android.ndk (not served by the registry):
// the native-crash kit; it installs no native handler.
package com.crashlytics.android.ndk;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
}
