package unnamed;

import android.os.Parcelable;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.Identity;

import java.text.DecimalFormat;

public abstract class IdentityUtils {
    public static Identity createIdentity(String path) {
        // Throws NullPointerException early on a null path.
        path.getClass();
        Identity identity = new Identity();
        identity.path = path;
        Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
        // True only when the path's file type is CONTACT.
        identity.decodeFlag = FileItemFactory.createFromPath(path).fileType == FileType.CONTACT;
        identity.path = path;
        DecimalFormat format = NumberFormats.DECIMAL;
        identity.name = PathUtils.getTopLevelName(path);
        PasscardDataFactory2 factory = PasscardDataCommon.factory;
        // Relies on identity.path being set above.
        identity.relativePath = PasscardDataFactory2.getRelativePath(identity.path);
        return identity;
    }

    public static String resolveAlias(String key) {
        key.getClass();
        // Returns the mapped display name, or the key itself when none is mapped. A null key
        // throws.
        String displayName = (String) Identity.groupDisplayNames.get(key);
        if (displayName == null) {
            return key;
        }
        return displayName;
    }
}
