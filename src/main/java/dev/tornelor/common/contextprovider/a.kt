package dev.tornelor.common.contextprovider

import android.app.Application
import android.content.Context
import com.evvitia.roboform.App

/**
 * The application Context for code that can run before App.attachBaseContext has stored it:
 * App.appContext once set, else the process's current Application.
 */
object a {
    @JvmStatic
    fun b(): Context = App.appContext
        ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    @JvmStatic
    fun a(): Context = b()
}
