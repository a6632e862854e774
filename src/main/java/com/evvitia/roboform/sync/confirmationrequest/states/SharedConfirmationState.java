package com.evvitia.roboform.sync.confirmationrequest.states;

import android.content.Context;

import com.evvitia.roboform.listableitems.ConfirmSharedItem;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.sync.confirmationrequest.api.ConfirmationDataProvider;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.ConfirmationActionListener;
import unnamed.ConfirmationState;
import unnamed.ConfirmationStateController;
import unnamed.ResettableState;
import unnamed.ShareEntry;
import unnamed.StringResourceIds2;
import unnamed.ToastHelper;

/**
 * A confirmation step for items shared with the user. Its resetSyncState does nothing, so backing
 * out of it leaves sync state as it is.
 */
public final class SharedConfirmationState extends ConfirmationState implements ResettableState {
    // A plain lock object; the catch-all AppDownloadContextStore (download-context store) it was
    // typed as has no role here.
    public final Object lock = new Object();

    public SharedConfirmationState(ProtectedFragmentsActivity activity, ConfirmationStateController stateController, ConfirmationDataProvider dataProvider) {
        super(activity, stateController, continuation -> dataProvider.getAllSharedData(continuation), StringResourceIds2.confirmation_shared_title);
        this.actionHandler = new ConfirmationActionListener(activity, this, 2);
        this.listener = this;
    }

    @Override
    public final void resetSyncState() {
    }

    /**
     * Shared accounts use RFlibSync.confirmationSharedAccount and other share types use RFlibSync.confirmationSharedFile, both keyed by share
     * name. On success, shared is set to true either way and readOnly records the answer: true
     * when accepted, false when declined. On failure, a toast naming the share's email is shown
     * and the entry is unchanged.
     */
    public final void respondToShare(ShareEntry share, int position, boolean accept) {
        Context context = this.context;
        if (accept) {
            boolean z = false;
            if (share.shareType == ConfirmSharedItem.ShareType.SHARED_ACCOUNT) {
                z = RFlibSync.INSTANCE.confirmationSharedAccount(share.name, true);
            } else {
                z = RFlibSync.INSTANCE.confirmationSharedFile(share.name, true);
            }
            if (z) {
                share.shared = true;
                share.readOnly = true;
                complete(position);
                return;
            }
            ToastHelper.showError(context, context.getString(StringResourceIds2.error_accept_shared, share.email));
            return;
        }
        boolean z2 = false;
        if (share.shareType == ConfirmSharedItem.ShareType.SHARED_ACCOUNT) {
            z2 = RFlibSync.INSTANCE.confirmationSharedAccount(share.name, false);
        } else {
            z2 = RFlibSync.INSTANCE.confirmationSharedFile(share.name, false);
        }
        if (z2) {
            share.shared = true;
            share.readOnly = false;
            complete(position);
            return;
        }
        ToastHelper.showError(context, context.getString(StringResourceIds2.error_decline_shared, share.email));
    }
}
