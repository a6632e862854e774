/*
 * Lazily builds one preferences data store per provider instance and returns the same object on
 * every later call. A lock-free read of the volatile cachedStore is followed by a second check
 * while holding lock, so concurrent first calls create the store only once.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class PreferencesStoreProvider
{
    /**
     * Written once, inside the lock. Being volatile makes the finished object visible to threads
     * that take the lock-free path.
     */
    public volatile androidx.datastore.preferences.core.a cachedStore;
    public final String fileName;
    public final ExceptionHandlerAdapter corruptionHandler;
    public final Callback4 migrations;
    public final CoroutineScope scope;
    public final Object lock;
    
    /**
     * context and stateProvider2 must be non-null; stateProvider2 is checked but not otherwise
     * read here.
     */
    public final androidx.datastore.preferences.core.a getDataStore(final Context context, final StateProvider2 stateProvider2) {
        context.getClass();
        stateProvider2.getClass();
        final androidx.datastore.preferences.core.a cachedStore = this.cachedStore;
        if (cachedStore == null) {
            androidx.datastore.preferences.core.a cachedStore2;
            synchronized (lock) {
                if (this.cachedStore == null) {
                    // migrations and the file producer receive the application context, not the
                    // caller's context.
                    final Context applicationContext = context.getApplicationContext();
                    final ExceptionHandlerAdapter corruptionHandler = this.corruptionHandler;
                    final Callback4 migrations = this.migrations;
                    applicationContext.getClass();
                    // migrations must return a List, which goes to the store's creation; a null
                    // result fails at list.getClass().
                    final List list = (List)migrations.invoke(applicationContext);
                    final CoroutineScope scope = this.scope;
                    // FileProducer receives this provider as well as the application context.
                    final FileProducer fileProducer = new FileProducer(24, applicationContext, this);
                    list.getClass();
                    final Object sharedState = PreferencesStorage.sharedState;
                    final StorageFileSystem fileSystem = StorageFileSystem.SYSTEM;
                    final PathProducer pathProducer = new PathProducer(7, fileProducer);
                    final CoordinatorProducer coordinatorProducer = new CoordinatorProducer(4);
                    final androidx.datastore.core.d dataStore = androidx.datastore.core.a.c(new PreferencesStorage(fileSystem, coordinatorProducer, pathProducer), corruptionHandler, list, scope);
                    final androidx.datastore.preferences.core.a cachedStore3 = new androidx.datastore.preferences.core.a(dataStore);
                    this.cachedStore = new androidx.datastore.preferences.core.a(cachedStore3);
                }
                cachedStore2 = this.cachedStore;
                // getClass rejects a null store with NullPointerException before it is returned.
                cachedStore2.getClass();
            }
            return cachedStore2;
        }
        return cachedStore;
    }
    
    public PreferencesStoreProvider(final String fileName, final ExceptionHandlerAdapter corruptionHandler, final Callback4 migrations, final CoroutineScope scope) {
        this.fileName = fileName;
        this.corruptionHandler = corruptionHandler;
        this.migrations = migrations;
        this.scope = scope;
        this.lock = new Object();
    }
}
