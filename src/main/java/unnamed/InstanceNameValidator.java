package unnamed;

import android.text.TextUtils;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException;
import com.evvitia.roboform.util.filename.exceptions.WrongSymbolsInFileNameException;

/**
 * Checks the name typed for an identity instance before it is saved, against the other instances
 * of its group (compared by caption, the name IdentityEditor.renameInstance matches).
 */
public final class InstanceNameValidator {
    public final Identity identity;
    public final String groupName;
    public final String originalName;

    public InstanceNameValidator(Identity identity, String groupName, String originalName) {
        this.identity = identity;
        this.groupName = groupName;
        this.originalName = originalName;
    }

    /**
     * An unchanged name always passes. Otherwise an empty name, a name the native check rejects
     * and a name another instance of the group carries fail, in that order.
     */
    public void validate(String newName) throws EmptyFileNameException, InstanceNameAlreadyExistException,
            WrongSymbolsInFileNameException {
        if (TextUtils.equals(originalName, newName)) {
            return;
        }
        if (TextUtils.isEmpty(newName)) {
            throw new EmptyFileNameException();
        }
        if (!RFlib.IsCorrectInstanceName(newName)) {
            throw new WrongSymbolsInFileNameException();
        }
        IdentityGroup group = identity.fieldSet.findGroup(groupName);
        if (group == null) {
            return;
        }
        // The edited instance already carries the new name, so a second one is a clash.
        int sameName = 0;
        for (IdentityInstance instance : group.instances) {
            if (TextUtils.equals(instance.caption, newName)) {
                sameName++;
            }
        }
        if (sameName > 1) {
            throw new InstanceNameAlreadyExistException();
        }
    }
}
