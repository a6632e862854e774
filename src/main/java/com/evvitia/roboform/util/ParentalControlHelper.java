/*
 * Watches Android secure settings and runs a background check. The constructor registers a
 * ContentObserverAdapter on Settings.Secure.CONTENT_URI, including descendant URIs, with a
 * main-looper handler, then calls checkComponent once. checkComponent cancels any job still held
 * in checkJob before launching a new one on IO.
 */
package com.evvitia.roboform.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.evvitia.roboform.App;

import unnamed.ContentObserverAdapter;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;

public final class ParentalControlHelper {

    public kotlinx.coroutines.Job checkJob;

    public final App app;

    public ParentalControlHelper(App app) {
        this.app = app;
        ContentResolver contentResolver = app.getContentResolver();
        // Observes all secure settings for changes.
        final Uri uri = Settings.Secure.CONTENT_URI;
        contentResolver.registerContentObserver(uri, true, new ContentObserverAdapter(this, new Handler(Looper.getMainLooper()), 4));

        checkComponent();
    }

    public final void checkComponent() {
        kotlinx.coroutines.Job job = this.checkJob;
        if (job != null) {
            // Cancelling first lets a new run replace one still in progress.
            job.cancel(null);
        }

        this.checkJob = CoroutineLauncher.launch(
                App.appScope, CoroutineContexts.IO, null, new ParentalControlHelper$checkComponent$1(this, null), 2);
    }

}
