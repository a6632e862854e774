/*
 * A yw4 callback that ignores its result and stores retainProxy under the "proxy_retention" key in
 * the SharedPreferences that ip8.a returns for the context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProxyRetentionSaver implements yw4 {
    public final Context context;
    public final boolean retainProxy;

    public ProxyRetentionSaver(Context context, boolean retainProxy) {
        this.context = context;
        this.retainProxy = retainProxy;
    }

    @Override
    public final void d(Object result) {
        Void unused = (Void) result;
        SharedPreferences.Editor editor = ip8.a(this.context).edit();
        editor.putBoolean("proxy_retention", this.retainProxy);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }
}
