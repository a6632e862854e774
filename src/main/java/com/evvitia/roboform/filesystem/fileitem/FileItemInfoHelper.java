/*
 * Derives names, types and parent paths from vault path strings, and asks the native RFlib layer
 * about access type, grant and shared-group state. A path counts as a folder when its extension
 * maps to no known file type. Folder names come from cutting after the parent path; other names
 * come from the file name without its extension. Native errors are only logged, and the value
 * RFlib returned is still used. The aliases at the end forward to these methods.
 */
package com.evvitia.roboform.filesystem.fileitem;

import com.evvitia.lib_util.FileUtils;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.wearcommon.ExtensionsKt;
import com.evvitia.roboform.RFlib;

import java.text.DecimalFormat;
import java.util.Locale;

import unnamed.AppLogger;
import unnamed.FileTypeResolver;
import unnamed.HashUtils2;
import unnamed.PathUtils;
import kotlin.text.StringsKt;

public abstract class FileItemInfoHelper {
    public static String getName(String path) {
        path.getClass();
        if (isFolder(path)) {
            if (path.equals("")) {
                return "";
            }
            final String parent = getParentPath(path);
            // Without a slash, getParentPath returns the whole path, the lengths are equal, and
            // the path itself becomes the name; otherwise the name is everything after the parent
            // and its slash.
            return parent.length() < path.length() ? path.substring(parent.length() + 1) : path;
        }
        final DecimalFormat decimalFormat = PathUtils.decimalFormat;
        return FileUtils.removeExtension(FileUtils.getFileName(path));
    }

    public static FileType getFileType(String s) {
        s.getClass();
        final DecimalFormat decimalFormat = PathUtils.decimalFormat;
        final String extension = FileUtils.getFileExtension(s).toLowerCase(Locale.ROOT);
        FileType.Companion.getClass();
        FileType type = FileTypeResolver.fromExtension(extension);
        // UNKNOWN becomes FOLDER only when the extension is non-empty and at least two characters
        // shorter than the path; for example, an extension of length 3 needs a path of length 5 or
        // more.
        if (type == FileType.UNKNOWN && extension.length() > 0 && extension.length() + 1 < s.length()) {
            type = FileType.FOLDER;
        }
        return type;
    }

    public static String getParentPath(String path) {
        path.getClass();
        // Searches backwards from the last character, so "a/b/c" finds index 3 and gives "a/b",
        // and a trailing slash is cut off, so "a/b/" gives "a/b".
        final int index = StringsKt.lastIndexOf(path, "/", StringsKt.getLastIndex(path), false);
        try {
            return path.substring(0, index);
        }
        catch (final IndexOutOfBoundsException ex) {
            AppLogger.logErrorDetail("FileItemInfoHelper", ex);
            return path;
        }
    }

    /**
     * Cuts path at the first slash after the parent and its separator to get the direct child
     * under parent; for example, parent "a" and path "a/b/c" search from index 2, find 3, and give
     * "a/b". If no slash is found the path stays whole. The result is kept only if it is a folder,
     * otherwise "".
     */
    public static String getChildFolderPath(String parent, String path) {
        final int index = StringsKt.indexOf(path, "/", parent.length() + 1, false);
        if (index > 0) {
            path = path.substring(0, index);
        }
        if (isFolder(path)) {
            return path;
        }
        return "";
    }

    public static FileItem.AccessType getReceivedAccessType(String s) {
        s.getClass();
        final SibErrorInfo sibErrorInfo = new SibErrorInfo();
        final int accessType = RFlib.INSTANCE.GetAccessType(s, sibErrorInfo);
        // A native error is only logged; the code RFlib returned is still mapped by fromValue.
        if (!sibErrorInfo.isOk()) {
            AppLogger.logWithFlags(12, "FileItemInfoHelper", "FileItemInfoHelper::getReceivedAccessType: accessType:" + accessType + "  error:" + sibErrorInfo);
        }
        FileItem.AccessType.Companion.getClass();
        return FileItem.AccessType.Companion.fromValue(accessType);
    }

    public static boolean isFolder(String s) {
        s.getClass();
        return getFileType(s) == FileType.FOLDER;
    }

    public static boolean getGranted(String s) {
        s.getClass();
        final SibErrorInfo errorInfo = new SibErrorInfo();
        final boolean granted = RFlib.INSTANCE.GetGranted(s, errorInfo);
        if (!errorInfo.isOk()) {
            AppLogger.logWithFlags(12, "FileItemInfoHelper", HashUtils2.concat("FileItemInfoHelper::getGranted: result:", granted, "  error:", errorInfo));
        }
        return granted;
    }

    public static boolean isAccessibleFolder(String s) {
        s.getClass();
        // Reduces to: a folder that is granted, or whose received access type is not NOT_RECEIVED.
        // This can take up to three native calls, with getGranted made twice when an access type
        // was received and the folder is granted.
        return getFileType(s) == FileType.FOLDER && (getReceivedAccessType(s) != FileItem.AccessType.NOT_RECEIVED && !getGranted(s) || getGranted(s));
    }

    public static boolean isSharedGroup(String s) {
        final SibErrorInfo errorInfo = new SibErrorInfo();
        final boolean sharedGroup = RFlib.INSTANCE.GetSharedGroup(s, errorInfo);
        if (!errorInfo.isOk()) {
            AppLogger.logWithFlags(12, "FileItemInfoHelper", HashUtils2.concat("FileItemInfoHelper::isSharedGroup: result:", sharedGroup, "  error:", errorInfo));
        }
        return sharedGroup;
    }

    public static String getNormalizedName(String s) {
        s.getClass();
        // Diacritics are removed before slicing, and the parent length comes from the same
        // stripped path.
        final String removeDiacritics = ExtensionsKt.removeDiacritics(s);
        // The folder test runs on the original path, while the cutting below uses the path with
        // diacritics removed.
        if (isFolder(s)) {
            if (removeDiacritics.equals("")) {
                return "";
            }
            final String parent = getParentPath(removeDiacritics);
            return parent.length() < removeDiacritics.length() ? removeDiacritics.substring(parent.length() + 1) : removeDiacritics;
        }
        final DecimalFormat decimalFormat = PathUtils.decimalFormat;
        return FileUtils.removeExtension(FileUtils.getFileName(removeDiacritics));
    }

    // The names the Kotlin copy of this helper (FileItemInfoHelper.kt) gives to the members above;
    // callers use both.
    public static String getItemName(String path) {
        return getName(path);
    }

    public static boolean isGrantedFolder(String path) {
        return isAccessibleFolder(path);
    }

    /**
     * Returns the whole parent path, for example "a/b" for "a/b/c", not only its first segment.
     */
    public static String getFirstSegment(String path) {
        return getParentPath(path);
    }

    // The names other callers give getName (the displayed name) and getNormalizedName (the name
    // sorted and indexed by).
    public static String getFileName(String path) {
        return getName(path);
    }

    public static String getNameFromPath(String path) {
        return getName(path);
    }

    public static String getWearFileName(String path) {
        return getNormalizedName(path);
    }
}
