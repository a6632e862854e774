package com.evvitia.roboform.filefragments.identity.viewmodel;

import com.evvitia.roboform.filefragments.identity.IdentityState;
import com.evvitia.roboform.filefragments.identity.TabState;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import unnamed.ChangeListener;

/**
 * Observes the identity tab state (TabState): an identity state on the active current tab reloads the tab's identity.
 */
public final class IdentityTabStateObserver implements ChangeListener {
    public final IdentityViewModel target;

    public IdentityTabStateObserver(IdentityViewModel target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p0) {
        IdentityViewModel model = target;
        TabState tabState = (TabState) p0;
        // Reacts only to an identity state on the active, current tab while no item is
        // being created.
        if (!model.isCreating && model.isOnCurrentPage() && model.getWebTabControl().hasCurrentTab()
                && (tabState instanceof IdentityState)) {
            FileItem tItem = model.getTabFileItem();
            if (tItem != null) {
                FileItem fItem = tItem;
                // fileItem and identityPath are set before reload so the reload uses the
                // tab's item.
                model.fileItem = fItem;
                model.identityPath = fItem.path;
                // Rechecked because the shared current path is changed only for the page
                // in view.
                if (model.isOnCurrentPage()) {
                    model.getWebTabControl().getCurrentTab().getPathManager().currentKey = model.fileItem.path;
                }
                model.reloadIdentity();
            }
        }
    }
}
