// Stand-in for Fabric's io.fabric.sdk.android (not served by the registry): a kit that
// Fabric.with starts. Nothing here talks to a server.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    private Context context;

    void start(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
