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

    @JvmStatic
    fun init(context: Context) {
        AppComponentHolder.get(context)
    }
}
