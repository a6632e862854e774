package com.evvitia.roboform.web.download;

import android.os.Bundle;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.fragment.app.FragmentResultListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

/**
 * Receives the consent dialog result and applies it to the download store on the app scope.
 */
public final class ConsentResultListener implements FragmentResultListener {
    public final AppManagedDownloadManager downloadStore;

    public ConsentResultListener(AppManagedDownloadManager downloadStore) {
        this.downloadStore = downloadStore;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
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
                    new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                        @Override
                        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                            resolveConsent(downloadId, allowCellular);
                            return Unit.INSTANCE;
                        }
                    });
        }
    }

    /**
     * The answer is stored while the download service holds an operation (ConsentResolutionBlock);
     * when it can't begin one, nothing is stored. Either way the pending id is cleared while it
     * still refers to this download.
     */
    void resolveConsent(long downloadId, boolean allowCellular) {
        if (!AppDownloadForegroundService.tryBeginOperation()) {
            AppDownloadConsentHelper.pendingDownloadId.compareAndSet(downloadId, 0L);
            return;
        }
        try {
            downloadStore.resolveNetworkConsent(downloadId, allowCellular);
        } finally {
            AppDownloadForegroundService.endOperation();
            AppDownloadConsentHelper.pendingDownloadId.compareAndSet(downloadId, 0L);
        }
    }
}
