package unnamed

import javax.inject.Provider

/**
 * Static access to the app's dependencies for classes that are not injected (view models built
 * by the framework). A tab host hands in the app component's provider when it attaches.
 */
object Providers {

    @Volatile
    private var dependencies: Provider<AppComponent>? = null

    /** The app component handed in by initialize, or null before any tab host attached. */
    @JvmStatic
    val appComponent: AppComponent?
        get() = dependencies?.get()

    @JvmStatic
    fun initialize(provider: Provider<AppComponent>) {
        dependencies = provider
    }

    /** The dependency the provider supplies. */
    @JvmStatic
    fun <T> get(provider: Provider<T>): T = provider.get()
}
