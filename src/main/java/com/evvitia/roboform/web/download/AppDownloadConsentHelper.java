/*
 * Connects an activity to the download consent dialog. observeNetworkConsent registers a
 * fragment-result listener that passes the user's answer to the download store, and launches
 * ConsentLifecycleObserver on the activity's lifecycle scope. resetConsentDialog dismisses a
 * consent dialog that is showing and clears pendingDownloadId if it still names that dialog's
 * download. Every clear uses compareAndSet, so a newer id set meanwhile is kept.
 */
package com.evvitia.roboform.web.download;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.CellularDownloadConsentDialog;
import kotlinx.coroutines.BuildersKt;

public abstract class AppDownloadConsentHelper {
    /**
     * The id of the download waiting for a consent answer, or 0 when there is none.
     */
    public static final AtomicLong pendingDownloadId = new AtomicLong(0L);

    public static final void observeNetworkConsent(ProtectedFragmentsActivity activity) {
        AppManagedDownloadManager downloadStore = new AppManagedDownloadManager(Objects.requireNonNull(activity.getApplicationContext()));
        // Registered with the activity as lifecycle owner, so results are delivered only while it
        // is at least started, and the listener is removed when it is destroyed.
        activity.getSupportFragmentManager().setFragmentResultListener("AppDownloadConsentDialog.result", activity, new ConsentResultListener(downloadStore));
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(activity.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ConsentLifecycleObserver(activity, downloadStore));
    }

    public static final void resetConsentDialog(ProtectedFragmentsActivity activity) {
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("AppDownloadConsentDialog");
        CellularDownloadConsentDialog dialog;
        if (fragment instanceof CellularDownloadConsentDialog) {
            dialog = (CellularDownloadConsentDialog) fragment;
        } else {
            dialog = null;
        }

        if (dialog != null) {
            dialog.dismissAfterChoice(!activity.getSupportFragmentManager().isStateSaved());
        }

        if (dialog != null) {
            long downloadId = dialog.requireArguments().getLong("downloadId");
            pendingDownloadId.compareAndSet(downloadId, 0L);
        }
    }
}
