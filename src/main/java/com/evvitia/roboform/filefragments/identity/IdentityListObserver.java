package com.evvitia.roboform.filefragments.identity;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.filesystem.provider.IdentityInfoData;
import unnamed.AuthLog;
import unnamed.ChangeListener;

/**
 * Observes the identity list data (IdentityInfoData) of the identity tab: identities, then contacts.
 */
public final class IdentityListObserver implements ChangeListener {
    public final IdentityTabController target;

    public IdentityListObserver(IdentityTabController target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p0) {
        IdentityTabController controller2 = target;
        IdentityInfoData data = (IdentityInfoData) p0;
        // Failures are logged rather than rethrown so one bad update does not break the
        // observer; if identity loading throws, contacts are not loaded.
        try {
            AuthLog.logVerbose("IdentityTabController", "identityListObserver " + data);
            controller2.onIdentitiesLoaded(data);
            controller2.onContactsLoaded(data);
        } catch (Throwable e) {
            RfLogger.logErrorDetail("IdentityTabController", e);
        }
    }
}
