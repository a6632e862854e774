/*
 * Turns a user's answer to a pending share into a single RFlibSync call: acceptSharedItem sends
 * the item's title with true and declineSharedItem sends it with false.
 */
package com.evvitia.roboform.sharing;

import com.evvitia.roboform.listableitems.ConfirmSharedItem;
import com.evvitia.roboform.sharing.data.SharedConfirmationDataItem;
import com.evvitia.roboform.sync.RFlibSync;

public class SharedConfirmator {

    public boolean acceptSharedItem(SharedConfirmationDataItem confirmationDataItem) {
        // Shared accounts go to confirmSharedAccount and every other share type goes to
        // confirmSharedFile. The call's result is returned unchanged.
        return confirmationDataItem.shareType == ConfirmSharedItem.ShareType.SHARED_ACCOUNT ?
                RFlibSync.confirmSharedAccount(confirmationDataItem.title, true) :
                RFlibSync.confirmSharedFile(confirmationDataItem.title, true);
    }


    /**
     * Picks the same RFlibSync method by shareType as acceptSharedItem does; a null item throws
     * NullPointerException when shareType is read.
     */
    public boolean declineSharedItem(SharedConfirmationDataItem confirmationDataItem) {
        return confirmationDataItem.shareType == ConfirmSharedItem.ShareType.SHARED_ACCOUNT ?
                RFlibSync.confirmSharedAccount(confirmationDataItem.title, false) :
                RFlibSync.confirmSharedFile(confirmationDataItem.title, false);
    }
}
