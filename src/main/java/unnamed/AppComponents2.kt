package unnamed

import android.content.Context

/**
 * Access to the app's one AppComponent by the names its callers use; AppComponentHolder holds it.
 */
object AppComponents2 {
    @JvmStatic
    fun a(context: Context): AppComponent = AppComponentHolder.get(context)

    @JvmStatic
    fun init(context: Context) {
        AppComponentHolder.get(context)
    }
}
