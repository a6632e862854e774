/*
 * An IdentityChange that adds one instance, using the stored name and display name, when applied
 * to a modifier handle.
 */
package com.evvitia.roboform.rffs.identity.editor;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

public class CreateInstanceChange implements IdentityChange{
    private String instanceName;
    private String displayName;

    public CreateInstanceChange(String instanceName, String displayName) {
        this.instanceName = instanceName;
        this.displayName = displayName;
    }

    @Override
    public void apply(long modifier) throws SibErrorInfo {
        SibErrorInfo errorInfo = new SibErrorInfo();
        // On a false return the native call has filled errorInfo, and the result of
        // captureStackTrace on it is thrown from here.
        if (!RFlib.SaveIdentityAddInstance(modifier,instanceName,displayName, errorInfo))
            throw errorInfo.captureStackTrace();
    }
}
