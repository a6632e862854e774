/*
 * Creates three ModeStore instances with modes 0, 1 and 2, plus one ApplicationStore, each time a
 * registry is built. All four get the application context and share the same options.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class StoreRegistry {
    public final Context context;
    public final ModeStore secondaryStore;
    public final Store primaryStore;
    public final Store fallbackStore;
    public final Store legacyStore;

    public StoreRegistry(Context context, StoreOptions options) {
        // Each store receives the application context, not the given one, and requireNonNull
        // throws if that is null. The context field still keeps the Context that was passed in.
        ModeStore b = new ModeStore(Objects.requireNonNull(context.getApplicationContext()), options, 0);
        ModeStore b2 = new ModeStore(Objects.requireNonNull(context.getApplicationContext()), options, 1);

        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        String storeName = ApplicationStores.name;
        ApplicationStore applicationStore = new ApplicationStore(applicationContext, options);

        ModeStore b3 = new ModeStore(Objects.requireNonNull(context.getApplicationContext()), options, 2);

        this.context = context;
        this.primaryStore = b;
        this.secondaryStore = b2;
        // fallbackStore is the ApplicationStore, while the other three are ModeStores.
        this.fallbackStore = applicationStore;
        this.legacyStore = b3;
    }
}
