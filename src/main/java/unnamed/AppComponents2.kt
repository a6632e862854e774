package unnamed

import android.content.Context

/**
 * Access to the app's components by the names its callers use: the AppComponent that
 * AppComponentHolder holds, and the bindings image requests are built with.
 */
object AppComponents2 {
    @Volatile
    private var fileImageComponent: FileImageComponent? = null

    @JvmStatic
    fun a(context: Context): FileImageComponent {
        fileImageComponent?.let { return it }
        return synchronized(this) {
            fileImageComponent ?: FileImageComponent(context.applicationContext ?: context).also { fileImageComponent = it }
        }
    }

    /** The app's component, made on first use from the application context. */
    @JvmStatic
    fun getComponent(): AppComponent =
        AppComponentHolder.get(com.evvitia.roboform.App.appContext ?: dev.tornelor.common.contextprovider.a.b())

    /** The app's component, made on first use from the given context's application. */
    @JvmStatic
    fun from(context: Context): AppComponent = AppComponentHolder.get(context)

    @JvmStatic
    fun init(context: Context) {
        AppComponentHolder.get(context)
    }
}
