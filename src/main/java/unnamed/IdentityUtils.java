/*
 * Helpers for identities. One builds an Identity from a file path; the other maps a group key to
 * its display name.
 */
package unnamed;

import android.os.Parcelable;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.Identity;


public abstract class IdentityUtils {
    public static Identity createIdentity(String path) {
        // Calling getClass() on a null path throws NullPointerException, so this acts as a null
        // check before any other work.
        path.getClass();
        Identity identity = new Identity();
        // Sets the path with the file name and the relative path taken from it.
        identity.updatePath(path);
        Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
        // decodeFlag is true only when the file item built from the same path has the CONTACT file
        // type.
        identity.decodeFlag = FileItemFactory.fromPath(path)
                .getFileType() == com.evvitia.roboform.filesystem.fileitem.FileType.CONTACT;
        return identity;
    }

    public static String resolveAlias(String key) {
        key.getClass();
        String displayName = (String) Identity.groupDisplayNames.get(key);
        // A key with no entry in groupDisplayNames is returned unchanged; for example, an unknown
        // key "x" returns "x".
        if (displayName == null) {
            return key;
        }
        return displayName;
    }
}
