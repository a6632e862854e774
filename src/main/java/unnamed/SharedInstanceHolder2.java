/*
 * Creates one shared Store on first use and returns it on every later call. Creation runs under a
 * lock on the singleton instance, so concurrent first calls still make only one Store.
 */
package unnamed;

import android.content.Context;

public final class SharedInstanceHolder2 {
    public Store store;
    public static final SharedInstanceHolder2 INSTANCE = new SharedInstanceHolder2();

    public static Store getStore(Context context) {
        Store store;
        synchronized (INSTANCE) {
            if (INSTANCE.store == null) {
                // Prefers the application context when there is one, so the Store does not keep a
                // shorter-lived context. Only the first caller's context is ever used.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                INSTANCE.store = new Store(context, false);
            }
            store = INSTANCE.store;
        }
        return store;
    }

}
