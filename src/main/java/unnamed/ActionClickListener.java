/*
 * Dispatches clicks from buttons of a file preview view, where the action id given at construction
 * picks the host operation to run. Ids 0 and 1 dismiss the host, and ids 2 and 3 delegate to its
 * secondary and tertiary actions. Every other id copies the current fill value to the clipboard.
 * The listener keeps no state of its own and reads the host's externalViewManager, fillHandler and
 * mFillData at click time, so the host must have them set before a click that needs them.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.rf_access.RFAccessFillHandler;
import com.evvitia.roboform.rf_access.filler.FillData;
import com.evvitia.roboform.rf_access.view.FilePreviewExternalView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance, so several listeners with different ids can share one host.
     */
    public final int actionId;
    public final FilePreviewExternalView host;

    public ActionClickListener(FilePreviewExternalView filePreviewExternalView, int actionId) {
        this.actionId = actionId;
        this.host = filePreviewExternalView;
    }

    @Override
    public final void onClick(View it) {
        switch (this.actionId) {
            case 0:
                this.host.dismiss();
                // After dismissing, three external views are removed by tag, each only when the
                // host has a manager; the manager is read again each time rather than kept in a
                // local.
                ExternalViewManager externalViewManager = this.host.externalViewManager;
                if (externalViewManager != null) {
                    externalViewManager.removeByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag");
                }
                ExternalViewManager externalViewManager2 = this.host.externalViewManager;
                if (externalViewManager2 != null) {
                    externalViewManager2.removeByTag("MatchingExternalView2");
                }
                ExternalViewManager externalViewManager3 = this.host.externalViewManager;
                if (externalViewManager3 != null) {
                    externalViewManager3.removeByTag("com.evvitia.roboform.rf_access.view.all_files_external_view");
                }
                // Filling runs only when a handler is set; a null mFillData then leads to
                // kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException
                // and a throw.
                RFAccessFillHandler rFAccessFillHandler = this.host.fillHandler;
                if (rFAccessFillHandler != null) {
                    FillData fillData = this.host.mFillData;
                    if (fillData == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFillData");
                        throw null;
                    }
                    rFAccessFillHandler.invoke(fillData);
                }
                return;
            case 1:
                this.host.dismiss();
                return;
            case 2:
                this.host.onSecondaryAction();
                return;
            case 3:
                this.host.onTertiaryAction();
                return;
            default:
                // Any id outside 0 to 3, negative ones included, lands here; the copy is reported
                // with the copied_to_clipboard string, and an unset mFillData throws instead.
                FillData fillData2 = this.host.mFillData;
                if (fillData2 != null) {
                    this.host.copyToClipboard(fillData2.value, StringResourceIds2.copied_to_clipboard, null);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFillData");
                    throw null;
                }
        }
    }
}
