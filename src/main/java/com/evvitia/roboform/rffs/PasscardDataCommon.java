/*
 * Builds typed secure-note, identity/contact or passcard data objects from a FileItem or a bare
 * path, keeping file path, display name and extension-less path in step with each other, and maps
 * FileItems to list rows. Both factories pick the subclass from the file type and return null for
 * any other type, so callers must check the result. Decoding goes through decode, which hands the
 * stored filePath to the subclass's decodeContent, so a path must be set first. Nested FieldData
 * holds one field of a card, and Credentials pairs a login field with a password field.
 */
package com.evvitia.roboform.rffs;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listableitems.filelist.ContactItem;
import com.evvitia.roboform.listableitems.filelist.FileListItem;
import com.evvitia.roboform.listableitems.filelist.FolderItem;
import com.evvitia.roboform.listableitems.filelist.IdentityItem;
import com.evvitia.roboform.listableitems.filelist.PasscardItem;
import com.evvitia.roboform.listableitems.filelist.RFBookmarkItem;
import com.evvitia.roboform.listableitems.filelist.SafeNoteItem;
import com.evvitia.roboform.listableitems.filelist.SearchcardItem;
import com.evvitia.roboform.rffs.identity.Identity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PasscardDataCommon implements Serializable {
    private static final long serialVersionUID = -6132583432060242026L;

    /**
     * Outcome of a decode attempt, returned by decode and by the subclasses' decodeContent
     * methods.
     */
    public enum DecodeResult {
        SUCCESS,
        NEED_PASSWORD,
        BROKEN_FILE,
        NEED_ALTERNATIVE_PASSWORD,
        UNKNOWN;
    }

    /**
     * Checks the types in order: safe note, then identity or contact, then passcard, bookmark or
     * search card. Only the passcard branch copies GotoUrl and MatchUrl. Any other type, a folder
     * for example, leaves d null and none of the path or access fields are set.
     */
    public static PasscardDataCommon fromFileItem(FileItem item) {
        PasscardDataCommon d = null;
        if (item.hasType(FileType.SAFENOTE)) {
            d = new SafeNoteData();
        } else if (item.hasType(FileType.IDENTITY, FileType.CONTACT)) {
            // The flag is true only for a contact, so one factory serves both identity and contact
            // files.
            d = Identity.createWithContact(item.type == FileType.CONTACT);
        } else if (item.hasType(FileType.PASSCARD, FileType.BOOKMARK, FileType.SEARCHCARD)) {
            PasscardData pd = new PasscardData();
            pd.GotoUrl = item.GotoUrl;
            pd.MatchUrl = item.MatchUrl;
            d = pd;
        }

        if (d != null) {
            d.filePath = item.Path;
            d.fileName = FileUtils.getFileName(d.filePath);
            d.relativePath = getRelativePath(d.filePath);
            d.accessType = item.getAccessType();
            d.granted = item.Granted;
        }
        return d;
    }


    /**
     * Chooses the subclass from the normalized extension alone. Unlike fromFileItem, it copies no
     * URLs, access type or grant, so accessType stays NOT_RECEIVED and granted stays false.
     */
    public static PasscardDataCommon fromPath(String path) {
        String ext = FileUtils.normalizeExtension(FileUtils.getExtension(path));
        PasscardDataCommon d = null;

        if (matchesType(ext, FileType.SAFENOTE)) {
            d = new SafeNoteData();
        } else if (matchesType(ext, FileType.IDENTITY, FileType.CONTACT)) {
            d = Identity.createFromPath(path);
        } else if (matchesType(ext, FileType.PASSCARD, FileType.BOOKMARK, FileType.SEARCHCARD)) {
            d = new PasscardData();
        }
        // Records in the crash log whether the extension matched a known type.
        Crashlytics.log("Passcard data is null " + (d == null));

        if (d != null) {
            d.filePath = path;
            d.fileName = FileUtils.getFileName(d.filePath);
            d.relativePath = getRelativePath(d.filePath);
        }
        return d;
    }

    /**
     * filePath, fileName and relativePath are derived from one another; change them through
     * setPath so they stay consistent.
     */
    public String filePath = null;
    public String fileName = null;
    public String relativePath = null;
    public boolean granted = false;
    public FileItem.AccessType accessType = FileItem.AccessType.NOT_RECEIVED;

    public String Note = null;
    public boolean ProtectedCard = false;
    public boolean ExecuteOnly = false;
    public boolean DecryptedOk = false;
    public String json = null;

    /**
     * Copy-on-write list, so code can iterate over the fields while another thread adds or removes
     * entries without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<FieldData> Fields = new CopyOnWriteArrayList<>();

    /**
     * Removes a trailing "." plus the extension, so "/docs/site.rfp" becomes "/docs/site". A path
     * that does not end with that suffix is returned unchanged.
     */
    protected static String getRelativePath(String path) {
        Tracer.logVerbose("getRelativePath", "relative path = " + path);
        String suffix = "." + FileUtils.getExtension(path);
        return path.endsWith(suffix) ? path.substring(0, path.length() - suffix.length()) : path;
    }

    /**
     * Exact, case-sensitive match against six fixed extensions given without a leading dot, so
     * "RFP" or ".rfp" return false. The list is rebuilt on every call.
     */
    public static boolean isSupportedExtension(String ext) {
        final List<String> supportedFilesExtensions = new ArrayList<>(Arrays.asList(
                "rfp",
                "rfb",
                "rft",
                "rfc",
                "rfn",
                "rfq"));
        return supportedFilesExtensions.contains(ext);
    }

    public FileItem.AccessType getAccessType() {
        return accessType;
    }

    /**
     * Uses the stored filePath. If it is null, the subclass receives a null file.
     */
    public DecodeResult decode(String password) {
        String file = filePath;
        return decodeContent(file, password);
    }

    public abstract DecodeResult decodeContent(String file, String password);
    public abstract DecodeResult decodeContentWithInfo(String file, String password, SibErrorInfo info);

    /**
     * A card whose access type was never received counts as accessible, the same as full access.
     */
    public boolean isAccessible() {
        return getAccessType() == FileItem.AccessType.NOT_RECEIVED || getAccessType() == FileItem.AccessType.FULL_ACCESS;
    }

    public boolean isGranted() {
        return granted;
    }

    /**
     * Builds a FileItem from the current path, lets it compute the renamed path, then recomputes
     * fileName and relativePath through setPath.
     */
    public void rename(String newFilename) {
        FileItem item = toFileItem();
        setPath(item.replaceName(newFilename));
    }

    public void setPath(String filePath) {
        this.filePath = filePath;
        fileName = FileUtils.getFileName(this.filePath);
        this.relativePath = getRelativePath(this.filePath);
    }

    /**
     * True as soon as any one of the given types accepts the extension. With no types it returns
     * false.
     */
    private static boolean matchesType(String ext, FileType... types) {
        for (FileType type : types) {
            if (type.matchesExtension(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a null item or an unlisted type. Folders get a FolderItem, which takes no
     * app flag.
     */
    public static FileListItem toListItem(FileItem item, Context context, boolean app) {
        if (item == null)
            return null;
        if (item.hasType(FileType.SAFENOTE)) {
            return new SafeNoteItem(item, context, app);
        } else if (item.hasType(FileType.PASSCARD)) {
            return new PasscardItem(item, context, app);
        } else if (item.hasType(FileType.BOOKMARK)) {
            return new RFBookmarkItem(item, context, app);
        } else if (item.hasType(FileType.CONTACT)) {
            return new ContactItem(item, context, app);
        } else if (item.hasType(FileType.IDENTITY)) {
            return new IdentityItem(item, context, app);
        } else if (item.hasType(FileType.SEARCHCARD)) {
            return new SearchcardItem(item, context, app);
        } else if (item.hasType(FileType.FOLDER)) {
            return new FolderItem(item, context);
        } else
            return null;
    }

    /**
     * Builds a new FileItem from filePath on every call and copies the access type and grant onto
     * it.
     */
    public FileItem toFileItem() {
        FileItem item = FileItem.fromFilePath(filePath);
        item.setAccessType(accessType);
        item.Granted = granted;
        return item;
    }

    /**
     * Builds the new path from the new name, the current parent folder and the current file type,
     * so the type is kept. Two separate FileItems are built from the same path to get the parent
     * and the type.
     */
    public void renameWithType(String newFilename) {
        setPath(FileItem.buildPath(newFilename, toFileItem().getParentPath(), toFileItem().type));
    }

    /**
     * Inner class, not static: each FieldData is tied to an enclosing card, is created through it,
     * and serializing a field also serializes that card.
     */
    public class FieldData implements Serializable {
        private static final long serialVersionUID = 5402256594307214314L;
        public String Name = null;
        public String Caption = null;
        public String Id = null;
        public String Value = null;
        public int Type = 0;
        public boolean Hidden = false;
        public boolean Empty = false;
        public boolean DefaultVal = false;
        public boolean CurrentInstance = false;
        public int OrderIndex = 0;
        private String cachedValue = null;

        public boolean isNoteField() {
            return "Note$".equals(Name);
        }

        /**
         * Compares content, not identity. OrderIndex and cachedValue are ignored, so two fields
         * that differ only in position are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof FieldData)) {
                return false;
            }
            FieldData other = (FieldData) o;
            return TextUtils.equals(Name, other.Name) &&
                    TextUtils.equals(Caption, other.Caption) &&
                    TextUtils.equals(Id, other.Id) &&
                    TextUtils.equals(Value, other.Value) &&
                    Type == other.Type &&
                    Hidden == other.Hidden &&
                    Empty == other.Empty &&
                    DefaultVal == other.DefaultVal &&
                    CurrentInstance == other.CurrentInstance;
        }

        /**
         * Combines the same fields that equals compares, with null strings counted as 0, so fields
         * that are equal always get the same hash.
         */
        @Override
        public int hashCode() {
            int hash = 17;
            hash = 31 * hash + hashOf(Name);
            hash = 31 * hash + hashOf(Caption);
            hash = 31 * hash + hashOf(Id);
            hash = 31 * hash + hashOf(Value);
            hash = 31 * hash + Type;
            hash = 31 * hash + (Hidden ? 1 : 0);
            hash = 31 * hash + (Empty ? 1 : 0);
            hash = 31 * hash + (DefaultVal ? 1 : 0);
            hash = 31 * hash + (CurrentInstance ? 1 : 0);
            return hash;
        }

        @Override
        public String toString() {
            return String.format("IdentityField {name: %s id: %s value: %s}", Name, Id, Value);
        }

        /**
         * Reads the seven keys in order and stops at the first failure. Fields assigned before the
         * failure keep their new values. Hidden, Empty and CurrentInstance are never read from
         * JSON.
         */
        public void parseJson(JsonObject object) {
            try {
                Name = object.get("m_sName").getAsString();
                Caption = object.get("m_sCaption").getAsString();
                Id = object.get("m_sId").getAsString();
                Value = object.get("m_sValue").getAsString();
                DefaultVal = object.get("m_bDefaultValue").getAsBoolean();
                Type = object.get("m_field_type").getAsInt();
                OrderIndex = object.get("m_nOrderIndex").getAsInt();
            } catch (JsonIOException ex) {
                HomeDir.logger.logError("FieldParse", ex);
            }
        }

        private int hashOf(String value) {
            return value == null ? 0 : value.hashCode();
        }
    }

    /**
     * Static nested class, so it can be created without a card. It holds both the FieldData
     * references and copies of their values.
     */
    public static class Credentials implements Serializable {
        public FieldData loginField;
        public FieldData passwordField;

        public String loginValue;
        public String passwordValue;

        public Credentials() {
        }

        /**
         * False when no login field is set. Otherwise it compares with FieldData.equals, so a
         * separate object with the same content also matches.
         */
        public boolean matchesLogin(FieldData field) {
            if (loginField == null) {
                return false;
            }
            return loginField.equals(field);
        }

        /**
         * The field must not be null. Its Value is copied at call time, so later edits to the
         * field do not change loginValue.
         */
        public void setLoginField(FieldData loginField) {

            this.loginField = loginField;
            this.loginValue = loginField.Value;
        }

        /**
         * Same rule as setLoginField: the field must not be null, and its Value is copied once, at
         * call time.
         */
        public void setPasswordField(FieldData passwordField) {

            this.passwordField = passwordField;
            this.passwordValue = passwordField.Value;
        }

        // True only when both the login and the password are set.
        public boolean isEmpty() {
            boolean loginEmpty = loginValue == null || loginValue.length() == 0;
            boolean passwordEmpty = passwordValue == null || passwordValue.length() == 0;
            return !loginEmpty && !passwordEmpty;
        }

        /**
         * Sets only the values. loginField and passwordField stay null, so matchesLogin returns
         * false for these credentials.
         */
        public Credentials(String login, String password) {
            this.loginValue = login;
            this.passwordValue = password;
        }

        /**
         * Never returns null: a null login becomes an empty string.
         */
        public String getLoginValue() {
            return loginValue == null ? "" : loginValue;
        }

        /**
         * Same as getLoginValue: a null password becomes an empty string.
         */
        public String getPasswordValue() {
            return passwordValue == null ? "" : passwordValue;
        }
    }

}
