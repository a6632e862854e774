/*
 * Saves a page's bytes to the public Downloads folder under a name derived from its URL, reporting
 * through the host activity. It first checks that the folder can be created, or is writable and
 * executable. It then builds a sanitized file name, deletes any file of that name, and launches an
 * IO coroutine that writes the bytes. The started message is shown right after the launch, before
 * the write finishes; a failed write later shows a separate error on the UI thread. Returns Unit
 * in every case.
 */
package com.evvitia.roboform.main.ui.webpagefragment;

import android.os.Environment;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.io.File;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.DownloadFilesKt;
import kotlin.jvm.functions.Function0;
import unnamed.PageUrlRequest;
import kotlinx.coroutines.CoroutineScope;
import unnamed.StringResourceIds;
import unnamed.StringResourceIds2;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class WebPageDownloadTask implements Function0 {
    public final WebPageFragment fragment;
    public final PageUrlRequest webPage;

    public WebPageDownloadTask(WebPageFragment webPageFragment, PageUrlRequest pageUrlRequest) {
        this.fragment = webPageFragment;
        this.webPage = pageUrlRequest;
    }

    @Override
    public final Object invoke() {
        WebPageFragment this$0 = this.fragment;
        PageUrlRequest webPage = this.webPage;
        // The labeled block lets both folder failures skip the download and fall through to the
        // single return.
        download: {
            try {
                File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // mkdirs returns false when the folder already exists, so an existing folder
                // passes only if it is both executable and writable; a newly created folder passes
                // at once.
                if (!folder.mkdirs() && (!folder.canExecute() || !folder.canWrite())) {
                    ProtectedFragmentsActivity protectedActivity = (ProtectedFragmentsActivity) this$0.getActivity();
                    if (protectedActivity != null) {
                        String string = this$0.getString(StringResourceIds.cant_access_downloads_folder);
                        protectedActivity.showCustomTabUrl(string);
                    }
                    break download;
                }
            } catch (Throwable th) {
                ProtectedFragmentsActivity protectedActivity = (ProtectedFragmentsActivity) this$0.getActivity();
                if (protectedActivity != null) {
                    String string = this$0.getString(StringResourceIds.cant_access_downloads_folder);
                    protectedActivity.showCustomTabUrl(string);
                }
                break download;
            }
            try {
                String url = webPage.url;
                String sanitizeFileName = DownloadFilesKt.sanitizeFileName(url);
                // Example: for the sanitized name a.b.pdf, the last dot is at index 3, the prefix
                // a.b becomes a_b, and the result is a_b.pdf; a name with no dot, or ending in a
                // dot, is used unchanged.
                int indexOfChar = sanitizeFileName.lastIndexOf('.');
                // Dots before the extension are replaced with underscores
                String fileName = indexOfChar != -1 && indexOfChar != sanitizeFileName.length() - 1
                        ? StringsKt.replace(sanitizeFileName.substring(0, indexOfChar), '.', '_', false)
                                .concat(sanitizeFileName.substring(indexOfChar, sanitizeFileName.length()))
                        : sanitizeFileName;
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                // An older file with the same name is removed first, so the write starts from a
                // fresh file.
                if (file.exists()) {
                    file.delete();
                }
                WebPageViewModel viewModel = this$0.getViewModel();
                CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // The save runs on the IO context in the view model's scope, not in the fragment's
                // scope.
                // The page's bytes are written to the file.
                CoroutineLauncher.launch$default(viewModelScope, CoroutineContexts.IO, null, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> {
                    try {
                        // writeBytes replaces the file's content with webPage.data, using the file
                        // and request captured when the lambda was built.
                        kotlin.io.FilesKt.writeBytes(file, webPage.data);
                    } catch (Throwable e) {
                        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) this$0.getActivity();
                        if (activity != null) {
                            // The coroutine runs off the main thread, so the error message is
                            // posted to the UI thread.
                            activity.runOnUiThread(() -> activity.showCustomTabUrl(activity.getString(StringResourceIds.cant_start_download)));
                        }
                    }
                    return Unit.INSTANCE;
                }, 2);
                ProtectedFragmentsActivity protectedActivity = (ProtectedFragmentsActivity) this$0.getActivity();
                if (protectedActivity != null) {
                    // The started message names the raw URL, not the file name that was built.
                    String string = this$0.getString(StringResourceIds2.download_started, url);
                    protectedActivity.showCustomTabUrl(string);
                }
            } catch (Throwable th) {
                // A failure while naming, creating the file object or launching shows the
                // cant_start_download message instead of the started one.
                ProtectedFragmentsActivity protectedActivity = (ProtectedFragmentsActivity) this$0.getActivity();
                if (protectedActivity != null) {
                    String string = this$0.getString(StringResourceIds.cant_start_download);
                    protectedActivity.showCustomTabUrl(string);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
