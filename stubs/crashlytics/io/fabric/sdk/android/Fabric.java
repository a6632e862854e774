// Stand-in for Fabric's io.fabric.sdk.android (not served by the registry): keeps the kits it is
// given, so that Crashlytics.getInstance() and Answers.getInstance() find them. No server is
// contacted.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    private static final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric() {
    }

    public static synchronized void with(Context context, Kit... kitsToStart) {
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        for (Kit kit : kitsToStart) {
            kit.start(appContext);
            kits.put(kit.getClass(), kit);
        }
    }

    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        return type.cast(kits.get(type));
    }
}
