/*
 * Represents one entry of the vault tree (a folder or a passcard, bookmark, safenote, identity,
 * contact or search card) by its slash-separated path, plus sharing state and usage counters.
 * Items are built by the static factories, either from an explicit type, a path's extension, a
 * loaded passcard or a lookup through RFlib. Path helpers derive names and parents purely by
 * string slicing on the last "/" and last ".". The sharing checks climb the parent chain by
 * resolving each parent path through RFlib again, and the item travels between components as a
 * Parcelable whose write and read orders must match field for field.
 */
package com.evvitia.roboform.filesystem.fileitem;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.sharing.data.SharedAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class FileItem implements Parcelable {

    /**
     * The seven real types, listed in the same order as the ids 0 to 6 that setType maps back from
     * a parcel.
     */
    public static final List<FileType> FILE_TYPES = new ArrayList<FileType>() {{
        add(FileType.FOLDER);
        add(FileType.PASSCARD);
        add(FileType.BOOKMARK);
        add(FileType.SAFENOTE);
        add(FileType.IDENTITY);
        add(FileType.CONTACT);
        add(FileType.SEARCHCARD);
    }};

    public String Path = null;
    public String GotoUrl = null;
    public String MatchUrl = null;
    public boolean Granted = false;
    public boolean SharedGroup = false;
    public FileType type = FileType.UNKNOWN;
    /**
     * Numeric access level read through AccessType.fromValue; any value above zero counts as
     * received in isReceivedNotGranted.
     */
    private int ReceivedAccessType = 0;

    public int flags;
    public int UsageCount;
    public long LastUsedTime;

    /**
     * Lazily filled cache for getCredentials; it is not written to the parcel, so a parcelled copy
     * starts with it empty.
     */
    private PasscardDataCommon.Credentials credentials;

    /**
     * Only the type is set; Path stays null, so the path helpers return null until it is assigned.
     */
    public static FileItem createWithType(FileType type) {
        FileItem fileItem = new FileItem();
        fileItem.type = type;
        return fileItem;
    }

    private FileItem() {
    }

    /**
     * The non-strict and strict variants differ only in the boolean passed to RFlib; the strict
     * one is used by isParentSharedFolder.
     */
    public static FileItem resolveFromPath(String path, SibErrorInfo errorInfo) {
        return RFlib.CreateFileItemFromPath(path, false, errorInfo);
    }

    public static FileItem resolveFromPathStrict(String path, SibErrorInfo errorInfo) {
        return RFlib.CreateFileItemFromPath(path, true, errorInfo);
    }

    /**
     * No lookup is done; the type comes from the extension alone, and sharing fields keep their
     * defaults.
     */
    public static FileItem fromFilePath(String path) {
        FileItem result = new FileItem();
        result.Path = path;
        result.type = FileType.fromExtension(FileUtils.getExtension(path));
        return result;
    }

    public static FileItem fromPasscard(PasscardDataCommon passcard) {
        FileItem fileItem = new FileItem();
        fileItem.type = typeOf(passcard);
        fileItem.Path = passcard.filePath;
        fileItem.Granted = passcard.isGranted();
        fileItem.ReceivedAccessType = passcard.getAccessType().ordinal();
        if (passcard instanceof PasscardData) {
            PasscardData pc = (PasscardData)passcard;
            fileItem.GotoUrl = pc.GotoUrl;
            fileItem.MatchUrl = pc.MatchUrl;
        }
        return fileItem;
    }

    /**
     * Folders get no extension: ("/Mail", "Work", FOLDER) gives "/Mail/Work", while any other type
     * appends "." and that type's extension.
     */
    public static String buildPath(String parentFolder, String filename, FileType type) {
        if (type != FileType.FOLDER) {
            return parentFolder + "/" + filename + "." + type.getExtension();
        } else {
            return parentFolder + "/" + filename;
        }
    }

    /**
     * For a folder the name is what follows the parent and its separator: "/Mail/Work" has parent
     * "/Mail" (length 5), so the substring from 6 is "Work". For a top-level "/Mail" the parent is
     * "", giving "Mail".
     */
    public String getRelativeName() {
        if (Path == null) return null;
        if (isFolder()) {
            if (TextUtils.equals(Path, "")) return "";
            return Path.substring(getParentPath().length() + 1);
        } else {
            return FileUtils.getBaseName(Path);
        }
    }

    public class SharedAccountNotFoundException extends Exception {
        SharedAccountNotFoundException() {
            super("Shared account not found!!!");
        }
    }

    /**
     * Mutates this item's Path in place and returns the same instance for chaining.
     */
    public FileItem rename(String newName) {
        Path = replaceName(newName);
        return this;
    }

    /**
     * @param newName should not have extension, just name without type
     * @return full path with new name
     */
    public String replaceName(String newName) {

        String oldName = getRelativeName();

        if (Path == null || oldName == null) return null;

        // An empty current name means the path has nothing before its extension, so the new name
        // goes just before the last dot.
        if (oldName.isEmpty()) { //just insert before extension
            int insertIndex = Path.lastIndexOf(".");
            return new StringBuffer(Path).insert(insertIndex, newName).toString();
        } else {
            // Only the last path segment is searched, so a parent folder with the same name is
            // untouched: "/Mail/Mail.rfp" renamed to "Web" gives "/Mail/Web.rfp".
            int lastIndex = Path.indexOf(oldName, Path.lastIndexOf("/") + 1);
            return new StringBuffer(Path).replace(lastIndex, lastIndex + oldName.length(), newName).toString();
        }
    }

    public boolean isExeLink() {

        if (GotoUrl == null) return false;

        return type == FileType.PASSCARD && !TextUtils.isEmpty(GotoUrl) && GotoUrl.startsWith("exe://");
    }

    public String getExecutablePath() {
        if (GotoUrl == null) return null;
        if (isExeLink())
            return GotoUrl.substring(6);
        return null;
    }

    public AccessType getAccessType() {
        return AccessType.fromValue(ReceivedAccessType);
    }

    public void setAccessType(AccessType type) {
        ReceivedAccessType = type.getValue();
    }

    public boolean isUseOnly() {
        return getAccessType() == AccessType.USE_ONLY;
    }

    /**
     * Items never received through sharing count as writable, as do received ones with full
     * access; use-only and read-only do not.
     */
    public boolean isWritable() {
        return getAccessType() == AccessType.NOT_RECEIVED || getAccessType() == AccessType.FULL_ACCESS;
    }

    public String getParentPath() {
        String parent = Path;
        if (parent == null) return null;
        int sep_pos = parent.lastIndexOf("/");
        try {
            // With no "/" in the path, sep_pos is -1 and substring throws; the error is logged and
            // the whole unchanged path is returned as the parent.
            parent = parent.substring(0, sep_pos);
        } catch (IndexOutOfBoundsException e) {
            HomeDir.logger.error("FileItem", e);
        }
        return parent;
    }

    public String getParentFolderPath() {
        // A top-level item has "" as its parent path, which is reported here as the root "/".
        if (TextUtils.equals("", getParentPath())) {
            return "/";
        }
        return getParentPath();
    }

    public static String appendTypeSuffix(String folderPath, FileType type) {
        if (type != FileType.FOLDER) {
            return folderPath + "." + type.getExtension();
        } else {
            // Unlike buildPath, a folder gets a trailing "/" instead of an extension.
            return folderPath + "/";
        }
    }

    private static FileType typeOf(PasscardDataCommon passcardData) {
        final String input = FileUtils.getExtension(passcardData.filePath);
        return FileType.fromExtension(input);
    }

    /**
     * Either failure, finding no shared root above this item or RFlib refusing to fill the info,
     * is reported by the same exception.
     */
    public SharedAccountInfo getSharedAccountInfo() throws SharedAccountNotFoundException {
        SharedAccountInfo info = new SharedAccountInfo();
        String sharedPath = resolveSharedPath();
        if (sharedPath == null) throw new SharedAccountNotFoundException();
        if (!RFlib.GetSharedFolderInfo(sharedPath, info, new SibErrorInfo()))
            throw new SharedAccountNotFoundException();
        return info;
    }

    /**
     * Recurses upward one parent at a time until it reaches a shared root, an empty path, or a
     * parent that cannot be resolved, returning null in the last two cases.
     */
    private String resolveSharedPath() {
        if (TextUtils.isEmpty(Path)) return null;

        if (isSharedRoot()) return Path;

        FileItem parent = FileItem.resolveFromPath(getParentPath(), new SibErrorInfo());
        if (parent == null) return null;
        return parent.resolveSharedPath();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reading constructor consumes these values in exactly this order; adding or moving a
        // field requires the same change in both places.
        dest.writeString(Path);
        dest.writeString(GotoUrl);
        dest.writeString(MatchUrl);
        dest.writeByte((byte) (Granted ? 1 : 0));
        dest.writeByte((byte) (SharedGroup ? 1 : 0));
        dest.writeInt(this.flags);
        dest.writeInt(UsageCount);
        dest.writeLong(LastUsedTime);
        dest.writeInt(ReceivedAccessType);
        dest.writeInt(type.getId());
    }

    protected FileItem(Parcel in) {
        Path = in.readString();
        GotoUrl = in.readString();
        MatchUrl = in.readString();
        Granted = in.readByte() != 0;
        SharedGroup = in.readByte() != 0;
        flags = in.readInt();
        UsageCount = in.readInt();
        LastUsedTime = in.readLong();
        ReceivedAccessType = in.readInt();
        // The id written by writeToParcel is mapped back through setType, so an id outside 0 to 6
        // comes back as a folder.
        setType(in.readInt());
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    public String getFileName() {
        return FileUtils.getFileName(Path);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is the path only: two items with the same path are equal even if type or
        // sharing state differ, which hashCode matches by hashing the path alone.
        if (obj == null || !obj.getClass().equals(FileItem.class)) return false;
        FileItem fi = (FileItem) obj;
        return TextUtils.equals(Path, fi.Path);
    }

    public boolean isFolder() {
        return type == FileType.FOLDER;
    }

    public boolean isGranted() {
        return Granted;
    }

    public boolean isParentSharedFolder() {
        String parent = getParentPath();
        if (TextUtils.isEmpty(parent)) return false;

        // Uses strict resolution; if the parent cannot be resolved the item is treated as not
        // inside a shared folder.
        FileItem parentItem = RFlib.CreateFileItemFromPath(parent, true, new SibErrorInfo());
        return parentItem != null && parentItem.isSharedFolder();
    }

    public boolean isSharedFolder() {
        return type == FileType.FOLDER && (isReceivedNotGranted() || isGranted());
    }

    public boolean isTopLevelFolder() {
        return type == FileType.FOLDER && Path.lastIndexOf("/") <= 0;
    }

    public boolean isSharedRoot() {
        // A shared folder whose parent is not itself shared is the top of a shared subtree;
        // resolveSharedPath stops there.
        return type == FileType.FOLDER && (isReceivedNotGranted() || isGranted()) && !isParentSharedFolder();
    }

    public boolean isReceivedNotGranted() {
        // Received and not granted: an access level was set by sharing but the Granted flag is
        // off.
        return ReceivedAccessType > 0 && !Granted;
    }

    public boolean isSharedGroup() {
        return SharedGroup;
    }

    public void setType(int type) {
        switch (type) {
            case 0:
                this.type = FileType.FOLDER;
                break;
            case 1:
                this.type = FileType.PASSCARD;
                break;
            case 2:
                this.type = FileType.BOOKMARK;
                break;
            case 3:
                this.type = FileType.SAFENOTE;
                break;
            case 4:
                this.type = FileType.IDENTITY;
                break;
            case 5:
                this.type = FileType.CONTACT;
                break;
            case 6:
                this.type = FileType.SEARCHCARD;
                break;
            default:
                this.type = FileType.FOLDER;
                break;
        }
    }

    /**
     * A null type yields false instead of failing.
     */
    public boolean hasType(FileType... types) {
        return type != null && type.isOneOf(types);
    }

    public enum AccessType {

        NOT_RECEIVED(0),
        USE_ONLY(1),
        READ_ONLY(2),
        FULL_ACCESS(4);

        private int value;

        AccessType(int value) {
            this.value = value;
        }

        /**
         * Matches on the stored value, not the ordinal; any unknown value, including 3, falls back
         * to NOT_RECEIVED.
         */
        public static AccessType fromValue(int value) {
            AccessType[] accessTypes = values();
            for (AccessType accessType : accessTypes) {
                if (accessType.getValue() == value) return accessType;
            }
            return NOT_RECEIVED;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    public String toString() {

        return "FileItem {  " + "Path: " + Path + " " +
                "Type: " + type.toString() + " " +
                "GoTo: " + GotoUrl + " " +
                "Match: " + MatchUrl + " " +
                "Granted: " + Granted + " " +
                "ReceivedAccessType: " + ReceivedAccessType + "  }";

    }

    @Override
    public int hashCode() {
        // Null and empty paths both hash to 0, consistent with equals treating them by path.
        return TextUtils.isEmpty(Path) ? 0 : Path.hashCode();
    }

    public PasscardDataCommon.Credentials getCredentials(Context context) {
        // Once computed, the cached value is reused even if the preference changes later.
        if (credentials != null) return credentials;
        // When the preference is off, empty login and password are cached and no passcard is
        // loaded.
        if (!Preferences.isAccountOneFile(context)) {
            credentials = new PasscardDataCommon.Credentials("", "");
            return credentials;
        }
        PasscardDataCommon pc = PasscardDataCommon.fromFileItem(this);
        // Only full passcards carry credentials; for other kinds credentials stays null, so a
        // later call loads the passcard again.
        if (pc instanceof PasscardData) {
            pc.decode("");
            credentials = ((PasscardData) pc).getCredentials();
        }
        return credentials;
    }

    /**
     * Compares only the three sharing fields, not the path or type.
     */
    public boolean hasSameAccess(FileItem item) {
        return Granted == item.Granted &&
                SharedGroup == item.SharedGroup &&
                ReceivedAccessType == item.ReceivedAccessType;
    }
}
