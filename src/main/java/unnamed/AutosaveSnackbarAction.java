/*
 * Runs one autosave snackbar action chosen by kind. Kinds 0 and 3 save the file, 2 dismisses the
 * snackbar, and 1 passes the page URL to the listener's WebPageFragment as a new URL snackbar and
 * then dismisses. Any other kind opens the file-name edit dialog. Every case returns
 * VoidResult.INSTANCE.
 */
package unnamed;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.web.autosave.AutosaveSnackbar;

import java.util.List;

public final class AutosaveSnackbarAction implements NoArgCallback {
    public final int kind;
    public final AutosaveSnackbar snackbar;

    public AutosaveSnackbarAction(AutosaveSnackbar autosaveSnackbar, int i) {
        this.kind = i;
        this.snackbar = autosaveSnackbar;
    }

    @Override
    public final Object invoke() {
        VoidResult unit = VoidResult.INSTANCE;
        AutosaveSnackbar autosaveSnackbar = this.snackbar;
        switch (this.kind) {
            case 0:
                autosaveSnackbar.saveFile();
                return unit;
            case 1:
                SnackbarListener listener = autosaveSnackbar.listener;
                // With no listener, kind 1 does nothing at all, not even dismiss.
                if (listener != null) {
                    String str = autosaveSnackbar.url;
                    // The url must be set before kind 1 runs, or an uninitialized-property
                    // exception is thrown.
                    if (str == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("url");
                        throw null;
                    }
                    WebPageFragment webPageFragment = (WebPageFragment) listener.target;
                    Context context = webPageFragment.getContext();
                    // A fragment without a context gets no URL snackbar, but the autosave snackbar
                    // is still dismissed.
                    if (context != null) {
                        DataBindingLayout dataBindingLayout = webPageFragment.binding;
                        if (dataBindingLayout == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CoordinatorLayout coordinatorLayout = dataBindingLayout.coordinatorLayout;
                        coordinatorLayout.getClass();
                        QueuedSnackbar queuedSnackbar = new UrlSnackbar(context, coordinatorLayout, str);
                        SnackbarQueue snackbarQueue = webPageFragment.snackbarQueue;
                        snackbarQueue.getClass();
                        // pendingList and messages are static on SnackbarQueue, so the check sees
                        // snackbars queued from any queue instance.
                        List list = SnackbarQueue.pendingList;
                        boolean empty = list.isEmpty();
                        SnackbarView snackbarView = queuedSnackbar.snackbar;
                        // Only the first queued snackbar is shown right away.
                        if (empty) {
                            SnackbarQueue.messages.add(queuedSnackbar.message);
                            snackbarView.show();
                        }
                        // Added after the empty check, so a snackbar shown at once is still in the
                        // list and later ones wait behind it.
                        list.add(queuedSnackbar);
                        // Each queued snackbar gets a callback bound to it and the queue.
                        snackbarView.addCallback(new DuplicateDeletionAction(queuedSnackbar, snackbarQueue));
                    }
                    autosaveSnackbar.dismissSnackbar();
                }
                return unit;
            case 2:
                autosaveSnackbar.dismissSnackbar();
                return unit;
            case 3:
                autosaveSnackbar.saveFile();
                return unit;
            default:
                autosaveSnackbar.showEditFileNameDialog();
                return unit;
        }
    }
}
