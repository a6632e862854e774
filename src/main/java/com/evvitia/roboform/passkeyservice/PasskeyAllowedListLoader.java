/*
 * Downloads the passkey privileged-apps list over HTTP on a background coroutine and writes it as
 * UTF-8 text to a file the caller chooses. downloadAllowedList starts a download only when
 * NetworkStateMonitor reports a connection and no earlier download job is still active. The
 * running job is kept in the static downloadJob, and the download body clears that field itself
 * when it ends. The OkHttpClient is built lazily on first use and shared by every download.
 */
package com.evvitia.roboform.passkeyservice;

import com.evvitia.lib_util.util.logs.RfLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.CoroutineLauncher;
import unnamed.NetworkStateMonitor;

public abstract class PasskeyAllowedListLoader {

    /** The HTTP client of the download: connect and read timeouts of 30 seconds. */
    public static final kotlin.Lazy allowedListLazy = kotlin.LazyKt.lazy(() -> new OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build());
    /**
     * The download now running, or null. downloadAllowedList reads it to avoid starting a second
     * download, and the download body's finally block sets it back to null.
     */
    public static kotlinx.coroutines.Job downloadJob;

    public static void downloadAllowedList(File file) {
        if (NetworkStateMonitor.networkCallback.isConnected()) {
            Job loggingErrorHandler = downloadJob;
            // A null job means none was started or the last one cleared itself. A finished or
            // cancelled job is not active, so it may be replaced too.
            if (loggingErrorHandler == null || !loggingErrorHandler.isActive()) {
                Function2 getPasskeyProviderAllowedList$downloadFile$1 = downloadFile(file);
                // The job is launched on GlobalScope, so it is not tied to any screen's lifecycle.
                // It runs on the IO dispatcher because execute() blocks the thread.
                downloadJob = CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, getPasskeyProviderAllowedList$downloadFile$1, 2);
            }
        }
    }

    /**
     * The download's body: the privileged-apps list replaces file. A failure is logged and leaves
     * the file as it was; the job is dropped either way so a later stale read starts a new one.
     */
    private static Function2 downloadFile(File file) {
        return (scope, continuation) -> {
            try {
                Request request = new Request.Builder().url("https://www.gstatic.com/gpm-passkeys-privileged-apps/apps.json").build();
                try (Response response = ((OkHttpClient) allowedListLazy.getValue()).newCall(request).execute()) {
                    // A non-2xx status is thrown as an IOException. It then takes the same logging
                    // path as a network error, before the file has been touched.
                    if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                    // A response with no body writes an empty file.
                    byte[] data = response.body() != null ? response.body().bytes() : new byte[0];
                    File parent = file.getParentFile();
                    // mkdirs creates any missing parent directories, so the write below has a
                    // place to go.
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    // The old copy is removed only after the whole body has been read into memory.
                    if (file.exists()) {
                        file.delete();
                    }
                    // The bytes are decoded as UTF-8 and written back as UTF-8 text.
                    kotlin.io.FilesKt.writeText(file, new String(data, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
                }
            } catch (Throwable th) {
                RfLogger.logError("PasskeyAllowedListLoader", th.getMessage(), th);
            } finally {
                downloadJob = null;
            }
            return kotlin.Unit.INSTANCE;
        };
    }
}
