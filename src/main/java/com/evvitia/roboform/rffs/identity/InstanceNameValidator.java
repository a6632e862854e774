package com.evvitia.roboform.rffs.identity;

import android.text.TextUtils;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException;
import com.evvitia.roboform.util.filename.exceptions.WrongSymbolsInFileNameException;

/**
 * Class to validate identity instance name
 */
public class InstanceNameValidator {
    private Identity identity;
    private String identityId;
    private String instanceId;
    private String originalName;

    /**
     * Constructor of the class
     *
     * @param identity - identity object
     * @param identityId - id of the edited identity
     * @param instanceId - id of the edited instance
     * @param originalName - name of the edited instance
     */
    public InstanceNameValidator(Identity identity, String identityId, String instanceId, String originalName) {
        this.identity = identity;
        this.identityId = identityId;
        this.originalName = originalName;
        this.instanceId = instanceId;
    }

    /**
     * Check if the new name is valid for the instance name
     *
     * @param newName - new value of the instance name
     * @throws EmptyFileNameException - instance name is empty
     * @throws InstanceNameAlreadyExistException - instance name already exist in the datastore
     * @throws WrongSymbolsInFileNameException - instance name has wrong symbols
     */
    public void checkName(String newName) throws EmptyFileNameException, InstanceNameAlreadyExistException, WrongSymbolsInFileNameException {
        // An unchanged name always passes, even if it is empty or has symbols the native check
        // would reject.
        if (TextUtils.equals(originalName, newName)) {
            return;
        }
        // The checks run in this order, so an empty name reports EmptyFileNameException and never
        // a symbol error.
        if (TextUtils.isEmpty(newName)) {
            throw new EmptyFileNameException();
        }
        if (!RFlib.IsCorrectInstanceName(newName)) {
            throw new WrongSymbolsInFileNameException();
        }

        // Names are compared exactly against the other instances of the same identity. The edited
        // instance is skipped by id, so it never collides with itself.
        for (IdentityInstance instance : identity.getInstances(identityId)) {
            if (!instance.hasId(instanceId) && TextUtils.equals(instance.getName(), newName)) {
                throw new InstanceNameAlreadyExistException();
            }
        }
    }
}
