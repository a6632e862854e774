package dev.tornelor.common.contextprovider

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import java.lang.ref.WeakReference

/**
 * The process's contexts for code that has none at hand: the application context, the activity in
 * front (tracked from the application's activity callbacks, registered on first use) and a signal
 * on each configuration change.
 */
object AndroidContext {

    private var activityRef: WeakReference<Activity>? = null

    @Volatile
    private var registered = false

    /** Posted with Unit on each configuration change of the application. */
    @JvmStatic
    val configurationLiveData = MutableLiveData<Unit>()

    @get:JvmStatic
    val appContext: Context
        get() {
            register()
            return a.b()
        }

    @get:JvmStatic
    val applicationContext: Context
        get() = appContext

    @JvmStatic
    fun o(): Context = appContext

    /** The last started activity that is not yet destroyed, or null. */
    @get:JvmStatic
    val activity: Activity?
        get() {
            register()
            return activityRef?.get()?.takeUnless { it.isFinishing || it.isDestroyed }
        }

    @Synchronized
    private fun register() {
        if (registered) return
        val app = a.b().applicationContext as? Application ?: return
        registered = true
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityRef = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                activityRef = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                activityRef = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                if (activityRef?.get() === activity) activityRef = null
            }
        })
        app.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                configurationLiveData.postValue(Unit)
            }

            @Deprecated("Deprecated in Java")
            override fun onLowMemory() {}
        })
    }
}
