/*
 * A callback whose behaviour depends on kind. Kind 0 completes or undoes a pending duplicate-item
 * deletion. Kind 1 removes a snackbar from the shared SnackbarQueue and brings up the next one.
 * Kind 2 attaches text-to-speech observers to a holder. Kinds 0 and 1 go from a() to b(), and kind
 * 2 goes from c() to d(). Any other kind falls through to lq6.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.SecurityCenterDuplicateTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.SecurityCenterDuplicateViewModel;
import com.evvitia.roboform.web.readingmode.ReaderModeController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DuplicateDeletionAction extends lq6 {
    public final int kind;
    public final Object target;

    public DuplicateDeletionAction(BaseSnackbar baseSnackbar, SnackbarQueue snackbarQueue) {
        // This constructor always creates the snackbar variant, with the snackbar as target.
        this.kind = 1;
        this.target = baseSnackbar;
    }

    public DuplicateDeletionAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(z60 z60Var, int i) {
        // For kinds 0 and 1, i is ignored and the holder is cast to mq6.
        switch (this.kind) {
            case 0:
                b((mq6) z60Var);
                return;
            case 1:
                b((mq6) z60Var);
                return;
            default:
                super.a(z60Var, i);
                return;
        }
    }

    @Override
    public void b(mq6 mq6Var) {
        switch (this.kind) {
            case 0:
                SecurityCenterDuplicateViewModel viewModel = ((SecurityCenterDuplicateTabFragment) this.target).getViewModel();
                ArrayList list = viewModel.itemsToDelete;
                RfLogger.logDebug("SecurityCenterDuplicateViewModel", "confirmDeletion");
                boolean bool = viewModel.isDeletionCancelled;
                // The deletion goes ahead only when the user has not cancelled. The cancelled path
                // below puts the items back instead.
                if (!bool) {
                    RfLogger.logDebug("SecurityCenterDuplicateViewModel", "isDeletionCancelled = " + bool);
                    FileSystemProvider fileSystemProvider = viewModel.fileSystemProvider;
                    FileSystemProvider fileSystemProvider2 = null;
                    if (fileSystemProvider != null) {
                        fileSystemProvider2 = fileSystemProvider;
                    } else {
                        // A Kotlin lateinit check: it throws if the view model's
                        // fileSystemProvider was never assigned.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileSystemProvider");
                        throw null;
                    }
                    ArrayList arrayList = new ArrayList();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        PasswordItemState passwordItemState = (PasswordItemState) it.next();
                        PasswordItem pi = passwordItemState.passwordItem;
                        FileItem fileItem = null;
                        // States without a password item are skipped. Each remaining item becomes
                        // a passcard FileItem built from its path and goto URL.
                        if (pi != null) {
                            fileItem = new FileItem(FileType.PASSCARD.value(), pi.getPath(), pi.getGotoUrl());
                        }
                        RfLogger.Type rfLogger = RfLogger.Type.LOCAL_ONLY;
                        AuthLog.logVerbose("SecurityCenterDuplicateViewModel", "confirmDeletion: fileItem = " + fileItem);
                        if (fileItem != null) {
                            arrayList.add(fileItem);
                        }
                    }
                    // All collected files are deleted in one call. Then itemsMarkedForDeletion is
                    // dropped so a later cancel has nothing to restore.
                    fileSystemProvider2.deleteFiles(arrayList);
                    viewModel.itemsMarkedForDeletion = null;
                    return;
                }
                RfLogger.Type rfLogger2 = com.evvitia.lib_util.util.logs.RfLogger.Type.LOCAL_ONLY;
                AuthLog.logVerbose("SecurityCenterDuplicateViewModel", "returnItemsMarkedForDeletion");
                List list2 = viewModel.itemsMarkedForDeletion;
                if (list2 != null) {
                    // Restores the items that were hidden while deletion was pending.
                    viewModel.restoreItems(list2);
                }
                viewModel.itemsMarkedForDeletion = null;
                list.clear();
                // Resets the flag so the next confirmation deletes again, unless it is cancelled
                // once more.
                viewModel.isDeletionCancelled = false;
                return;
            case 1:
                List list3 = SnackbarQueue.queue;
                BaseSnackbar baseSnackbar = (BaseSnackbar) this.target;
                // The dismissed snackbar leaves the static queue. If another remains, the head is
                // shown.
                list3.remove(baseSnackbar);
                if (!list3.isEmpty()) {
                    Object first = list3.get(0);
                    // A Kotlin-style null check: it throws if the queue holds null.
                    first.getClass();
                    BaseSnackbar baseSnackbar2 = (BaseSnackbar) first;
                    // The head's message is recorded in shownMessages before j() is called on its
                    // snackbar.
                    SnackbarQueue.shownMessages.add(baseSnackbar2.message);
                    baseSnackbar2.snackbar.j();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void c(z60 holder) {
        switch (this.kind) {
            case 2:
                d((mq6) holder);
                return;
            default:
                super.c(holder);
                return;
        }
    }

    @Override
    public void d(mq6 mq6) {
        switch (this.kind) {
            case 2:
                // Observers attach only when the holder has an i and androidx.lifecycle.ViewTreeLifecycleOwner.get yields an owner. A
                // missing controller or live data skips that observer alone.
                y60 y60Var = mq6.i;
                if (y60Var != null) {
                    androidx.lifecycle.LifecycleOwner lifecycleOwner = androidx.lifecycle.ViewTreeLifecycleOwner.get(y60Var);
                    if (lifecycleOwner != null) {
                        TtsPlayerController ttsPlayerController = (TtsPlayerController) this.target;
                        ReaderModeController readerModeController = ttsPlayerController.readerModeController;
                        if (readerModeController != null) {
                            androidx.lifecycle.MutableLiveData primaryLiveData = readerModeController.primaryLiveData;
                            if (primaryLiveData != null) {
                                // The callbacks are tagged 1 for the primary stream and 2 for the
                                // secondary stream, so the shared controller can tell them apart.
                                TtsPlaybackCallback ttsPlaybackCallback = new TtsPlaybackCallback(ttsPlayerController, 1);
                                // LiveData observers bound to a LifecycleOwner are removed
                                // automatically when that owner is destroyed.
                                primaryLiveData.observe(lifecycleOwner, new ObserverWrapper2(9, ttsPlaybackCallback));
                            }
                        }
                        if (readerModeController != null) {
                            androidx.lifecycle.MutableLiveData secondaryLiveData = readerModeController.secondaryLiveData;
                            if (secondaryLiveData != null) {
                                TtsPlaybackCallback ttsPlaybackCallback2 = new TtsPlaybackCallback(ttsPlayerController, 2);
                                secondaryLiveData.observe(lifecycleOwner, new ObserverWrapper2(9, ttsPlaybackCallback2));
                            }
                        }
                    }
                }
                return;
            default:
                return;
        }
    }
}
