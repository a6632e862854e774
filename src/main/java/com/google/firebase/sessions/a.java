/*
 * Keeps the context provider and a settings object, then attaches lifecycle callbacks to the
 * application. The provider is validated before its context is read. If the application context is
 * an Application, the callbacks are registered and a coroutine is launched that receives this
 * object and those callbacks. Otherwise only an error is logged, and nothing is registered or
 * launched.
 */
package com.google.firebase.sessions;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import unnamed.AppContextProvider;
import unnamed.BackgroundContext;
import unnamed.CoroutineLauncher;
import unnamed.ScopeFactory;
import unnamed.SessionLifecycleCallbacks;

public final class a {

    public final AppContextProvider a;
    public final com.google.firebase.sessions.settings.b b;

    public a(
        AppContextProvider appContextProvider,
        com.google.firebase.sessions.settings.b sessionSettings,
        BackgroundContext coroutineContext,
        SessionLifecycleCallbacks sessionLifecycleCallbacks) {
        a = appContextProvider;
        b = sessionSettings;

        Log.d("FirebaseSessions", "Initializing Firebase Sessions 3.0.4.");

        appContextProvider.ensureValid();
        Context applicationContext = appContextProvider.context.getApplicationContext();
        if (applicationContext instanceof Application) {
            Application application = (Application) applicationContext;
            application.registerActivityLifecycleCallbacks(sessionLifecycleCallbacks);
            // The final 3 marks the first two optional arguments as defaulted, so the nulls passed
            // for them are not used.
            CoroutineLauncher.launch$default(ScopeFactory.createScope(coroutineContext), null, null, new FirebaseSessions$1(this, sessionLifecycleCallbacks, null), 3);
            return;
        }
        StringBuilder b = new StringBuilder("Failed to register lifecycle callbacks, unexpected context ");
        b.append(applicationContext.getClass());
        b.append(".");
        Log.e("FirebaseSessions", b.toString());
    }
}
