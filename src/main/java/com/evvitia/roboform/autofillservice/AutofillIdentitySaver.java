/*
 * Saves an IdentityDataSet into the identity store and picks the target by how many identity items
 * exist. With none it creates a new identity, with one it updates that item, and with several it
 * saves nothing and returns code 3 so the caller can choose. Each save path shows a toast on
 * success or an error message on failure and returns one of the codes in the class comment. A
 * failed item lookup is logged and treated as an empty list, so it leads to creating a new
 * identity.
 */
package com.evvitia.roboform.autofillservice;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.GetAllItemsRequest;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.IdentityHelper;
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Result codes: 0 - saved, 1 - error, 2 - not saved, 3 - several identities exist, one has to be chosen.
 */
public class AutofillIdentitySaver {

    /**
     * Supplies the default identity name and every toast shown here.
     */
    private Context context;

    private static final String logTag = "AutofillIdentitySaver";

    public AutofillIdentitySaver(Context context) {
        this.context = context;
    }

    public int saveIdentity(IdentityDataSet result) {
        List<FileItem> items;
        try {
            // Only items of the identity file type are requested.
            items = new GetAllItemsRequest()
                    .getItems(new String[]{FileType.IDENTITY.getTypeName()});
        } catch (SibErrorInfo sibErrorInfo) {
            Crashlytics.logException(sibErrorInfo);
            // Because a lookup failure counts as no identities, a new identity is created instead
            // of returning error code 1.
            items = new ArrayList<>();
        }
        if (items.isEmpty()) {
            return saveAsNewIdentity(result);
        } else if (items.size() == 1) {
            return saveIdentityToItem(items.get(0), result);
        } else {
            // Saves nothing; saveIdentityToItem takes the single item to write into.
            return 3;
        }
    }


    private int saveAsNewIdentity(IdentityDataSet result) {
        try {
            // The new identity is named from the new_identity string resource, and a false result
            // from createIdentity maps to code 2.
            boolean saved = new IdentityHelper().createIdentity(result, context.getString(R.string.new_identity));
            if (saved) {
                Toster.showToast(context, R.string.data_is_saved);
                return 0;
            } else return 2;
        } catch (SibErrorInfo sibErrorInfo) {
            Tracer.logError(logTag, sibErrorInfo.errorMessage);
            // This path shows the exception's own message, while saveIdentityToItem shows the
            // generic error_save string.
            Toster.showErrorMessage(context, sibErrorInfo.errorMessage);
            return 1;
        }
    }

    public int saveIdentityToItem(FileItem item, IdentityDataSet result) {
        // The target identity is rebuilt from the item's path before the data set is written into
        // it.
        Identity identity = Identity.fromPath(item.Path);
        identity.setInstance("");
        boolean saved;
        IdentityHelper identityHelper = new IdentityHelper();
        try {
            saved = identityHelper.saveToIdentity(identity, result);
            if (saved) {
                Toster.showToast(context, R.string.data_is_saved);
                return 0;
            } else return 2;
        } catch (SibErrorInfo sibErrorInfo) {
            sibErrorInfo.printStackTrace();
            Toster.showErrorToast(context, R.string.error_save);
            return 1;
        }
    }
}
