package com.evvitia.roboform.passkeyservice;

import java.io.File;

import kotlinx.coroutines.Job;

import unnamed.AllPublicInstance;
import unnamed.CoroutineLauncher;
import unnamed.IoDispatcher;
import unnamed.NetworkStateMonitor;
import unnamed.ThunkSupplier;

/**
 * Holds the lazily built allowed list and the job that downloads it.
 */
public abstract class PasskeyAllowedListLoader {

    public static final AllPublicInstance allowedListLazy = kotlin.LazyKt.lazy(new ThunkSupplier(1));
    public static kotlinx.coroutines.Job downloadJob;

    /**
     * Downloads into file only when the network is connected and downloadJob is null or its b()
     * check is false. Otherwise the call does nothing, so repeated calls do not start a second
     * download.
     */
    public static void downloadAllowedList(File file) {
        if (NetworkStateMonitor.networkCallback.isConnected()) {
            Job loggingErrorHandler = downloadJob;
            if (loggingErrorHandler == null || !loggingErrorHandler.isActive()) {
                GetPasskeyProviderAllowedList$downloadFile$1 getPasskeyProviderAllowedList$downloadFile$1 = new GetPasskeyProviderAllowedList$downloadFile$1(file, null);
                downloadJob = CoroutineLauncher.launch(IoDispatcher.scope, null, null, getPasskeyProviderAllowedList$downloadFile$1, 3);
            }
        }
    }
}
