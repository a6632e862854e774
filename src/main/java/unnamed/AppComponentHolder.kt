package unnamed

import android.app.Application
import android.content.Context
import com.evvitia.roboform.App

/**
 * Holds the app's one AppComponent. App builds it in onCreate (initSingletonComponent); a caller
 * that runs before that with a Context of its own builds it from that Context's application.
 */
object AppComponentHolder {
    @Volatile
    private var component: AppComponent? = null

    @JvmStatic
    fun initSingletonComponent(app: Application) {
        get(app)
    }

    @JvmStatic
    fun get(context: Context): AppComponent {
        component?.let { return it }
        return synchronized(this) {
            component ?: AppComponent(context.applicationContext ?: context).also { component = it }
        }
    }

    @JvmStatic
    fun get(): AppComponent = component
        ?: App.appContext?.let { get(it) }
        ?: throw IllegalStateException("AppComponent is not built yet: App.onCreate builds it")

    @JvmStatic
    fun getComponent(): AppComponent = get()

    @JvmStatic
    fun getAppComponent(): AppComponent = get()

    @JvmStatic
    fun inject(app: App) {
        get(app).inject(app)
    }
}
