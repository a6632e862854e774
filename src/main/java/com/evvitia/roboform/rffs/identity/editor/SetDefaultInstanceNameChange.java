/*
 * An IdentityChange that sets the display name of the default instance to the stored value when
 * applied to a modifier handle.
 */
package com.evvitia.roboform.rffs.identity.editor;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

public class SetDefaultInstanceNameChange  implements IdentityChange{
    private String instanceName;
    private String displayName;

    public SetDefaultInstanceNameChange(String instanceName, String displayName) {
        this.instanceName = instanceName;
        this.displayName = displayName;
    }


    @Override
    public void apply(long modifier) throws SibErrorInfo {
        SibErrorInfo errorInfo = new SibErrorInfo();
        // On a false return the native call has filled errorInfo, and the result of
        // captureStackTrace on it is thrown from here, so callers never see a silent failure.
        if (!RFlib.SaveIdentitySetDefaultInstanceDisplayName(modifier, instanceName, displayName, errorInfo))
                throw errorInfo.captureStackTrace();
    }
}
