package com.evvitia.roboform.web.download;

import android.os.Bundle;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.kz2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

/**
 * Receives the consent dialog result and applies it to the download store on the app scope.
 */
public final class ConsentResultListener implements kz2 {
    public final AppManagedDownloadManager downloadStore;

    public ConsentResultListener(AppManagedDownloadManager downloadStore) {
        this.downloadStore = downloadStore;
    }

    @Override
    public final void a(Bundle bundle, String key) {
        long downloadId = bundle.getLong("downloadId");
        // A missing id reads as 0 and is ignored, as are negative ids.
        if (downloadId > 0) {
            // A missing flag reads as false.
            boolean allowCellular = bundle.getBoolean("allowCellular");

            AppCompanion instance = App.companion;
            CoroutineScope appScope = App.appScope;

            CoroutineDispatcher dispatcher = Dispatchers.getDefault();

            // Launched on App.appScope, which is not bound to the activity's lifecycle.
            BuildersKt.launch(
                    appScope,
                    Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new AppDownloadConsentDialogKt$observeAppDownloadNetworkConsent$1$1(
                            downloadId, this.downloadStore, null, allowCellular));
        }
    }
}
