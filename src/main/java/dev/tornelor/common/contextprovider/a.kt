package dev.tornelor.common.contextprovider

import android.app.Activity
import android.app.Application
import android.content.Context
import com.evvitia.roboform.App

/**
 * The application Context for code that can run before App.attachBaseContext has stored it:
 * App.appContext once set, else the process's current Application (b); the activity in front (a).
 */
object a {
    @JvmStatic
    fun b(): Context = App.appContext
        ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    /**
     * The activity in front (see AndroidContext.activity), or null: callers fall back here from
     * ActivityLifecycleTracker.
     */
    @JvmStatic
    fun a(): Activity? = AndroidContext.activity
}
