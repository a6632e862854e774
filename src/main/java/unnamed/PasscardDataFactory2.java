package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.os.Parcelable;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.listableitems.filelist.FileListItem;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.SafeNoteData;
import com.evvitia.roboform.rffs.identity.Identity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

/**
 * Builds PasscardDataCommon values from a FileItem, a path, or a folder, name and type, and builds
 * list items from FileItems.
 */
public final class PasscardDataFactory2 {
    @NotNull
    public static PasscardDataCommon fromFileItem(@NotNull FileItem fileItem) {
        PasscardDataCommon passcardDataCommon;
        // Only passcard-like, identity and safe-note types are handled. Any other type raises the
        // checked Exception below.
        switch (fileItem.type) {
            case BLOCKINGPASSCARD:
            case SEARCHCARD:
            case BOOKMARK:
            case PASSCARD: {
                passcardDataCommon = new PasscardData();
                ((PasscardData)passcardDataCommon).gotoUrl = fileItem.gotoUrl;
                ((PasscardData)passcardDataCommon).matchUrl = fileItem.matchUrl;
                break;
            }
            case CONTACT:
            case IDENTITY: {
                passcardDataCommon = new Identity();
                ((Identity)passcardDataCommon).decodeFlag = fileItem.type == FileType.CONTACT;
                break;
            }
            case SAFENOTE: {
                passcardDataCommon = new SafeNoteData();
                break;
            }
            default:{
                // sneakyThrow never returns, so the leading throw only satisfies the compiler.
                // Callers receive the checked Exception even though it is not declared.
                throw PasscardDataFactory2.<RuntimeException>sneakyThrow(new Exception("create fileItem " + fileItem.type + " - " + fileItem.path + " not of one of handled types!"));
            }
        }
        // These fields are set after the switch so every handled type gets them. Path must be set
        // first because relativePath is derived from it.
        passcardDataCommon.path = fileItem.path;
        DecimalFormat fileNameFormatPointed = FileNameFormats.format;
        passcardDataCommon.topLevelName = FileNameUtils.getTopLevelName(passcardDataCommon.path);
        passcardDataCommon.relativePath = PasscardDataFactory2.getRelativePath(passcardDataCommon.path);
        passcardDataCommon.metaData = fileItem.metaData;
        passcardDataCommon.displayName = fileItem.getDisplayName();
        return passcardDataCommon;
    }

    @Nullable
    public static PasscardDataCommon fromPath(@NotNull String path) {
        PasscardDataCommon createIdentity;
        DecimalFormat fileNameFormatPointed = FileNameFormats.format;
        String string = FileNameUtils.getSuffixAfterDot(path);
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the case mapping the same on every device locale, so an upper-case
        // suffix still matches.
        String lowerCase = string.toLowerCase(locale);
        if (PasscardDataFactory2.matchesAnyType(lowerCase, FileType.SAFENOTE)) {
            createIdentity = new SafeNoteData();
        } else if (PasscardDataFactory2.matchesAnyType(lowerCase, FileType.IDENTITY, FileType.CONTACT)) {
            // Identities and contacts are built from the path by IdentityUtils rather than by a
            // bare constructor.
            createIdentity = IdentityUtils.createIdentity(path);
        } else if (PasscardDataFactory2.matchesAnyType(lowerCase, FileType.PASSCARD, FileType.BLOCKINGPASSCARD, FileType.BOOKMARK, FileType.SEARCHCARD)) {
            createIdentity = new PasscardData();
        } else {
            createIdentity = null;
        }
        RfLogger.logVerbose("PasscardDataCommon", "Passcard data is null " + (createIdentity == null));
        if (createIdentity != null) {
            createIdentity.path = path;
            createIdentity.topLevelName = FileNameUtils.getTopLevelName(path);
            createIdentity.relativePath = PasscardDataFactory2.getRelativePath(createIdentity.path);
        }
        return createIdentity;
    }

    @NotNull
    public static PasscardData createFromParts(@NotNull String folderPath, @NotNull String displayName, @NotNull FileType type) {
        PasscardData passcardData;
        Parcelable.Creator creator = FileItem.CREATOR;
        String newFilePhysicalPath = FileItemFactory.buildFilePath(folderPath, displayName, type);
        passcardData = new PasscardData();
        passcardData.path = newFilePhysicalPath;
        DecimalFormat fileNameFormatPointed = FileNameFormats.format;
        passcardData.topLevelName = FileNameUtils.getTopLevelName(newFilePhysicalPath);
        passcardData.relativePath = PasscardDataFactory2.getRelativePath(passcardData.path);
        return passcardData;
    }

    @Nullable
    public static FileListItem createListableItem(@NotNull Context context, @Nullable FileItem fileItem) {
        FileListItem contextMenuHandler;
        if (fileItem != null) {
            switch (fileItem.type) {
                case BLOCKINGPASSCARD: 
                case BOOKMARK: {
                    contextMenuHandler = new ContextMenuHandler(4, context, fileItem);
                    return contextMenuHandler;
                }
                case PASSCARD: {
                    contextMenuHandler = new ContextMenuHandler(3, context, fileItem);
                    return contextMenuHandler;
                }
                case FOLDER: {
                    contextMenuHandler = new ContextMenuHandler(1, context, fileItem);
                    return contextMenuHandler;
                }
                case SEARCHCARD: {
                    contextMenuHandler = new ContextMenuHandler(6, context, fileItem);
                    return contextMenuHandler;
                }
                case CONTACT: {
                    contextMenuHandler = new ContextMenuHandler(0, context, fileItem);
                    return contextMenuHandler;
                }
                case IDENTITY: {
                    contextMenuHandler = new ContextMenuHandler(2, context, fileItem);
                    return contextMenuHandler;
                }
                case SAFENOTE: {
                    contextMenuHandler = new ContextMenuHandler(5, context, fileItem);
                    return contextMenuHandler;
                }
            }
        }
        return null;
    }

    /**
     * Drops "." plus the suffix from the path.
     */
    public static String getRelativePath(String path) {
        RfLogger.logVerbose("getRelativePath", "relative path = " + path);
        DecimalFormat fileNameFormatPointed = FileNameFormats.format;
        return StringExt.replace(path, "." + FileNameUtils.getSuffixAfterDot(path), "");
    }

    /**
     * Returns true at the first type whose isExt accepts the extension. An empty type list returns
     * false.
     */
    public static boolean matchesAnyType(String extension, FileType ... fileTypes) {
        FileType[] types = fileTypes;
        int length = types.length;
        int index = 0;
        while (index < length) {
            FileType fileType = types[index];
            int matches = fileType.isExt(extension) ? 1 : 0;
            if (matches == 0) {
                ++index;
                continue;
            }
            return true;
        }
        return false;
    }

    public static boolean isEncryptedExtension(@NotNull String str) {
        // The match is exact and case-sensitive, so an upper-case suffix is not found here.
        return new ArrayList<String>((Collection)CollectionUtils.asList(new String[]{"rfp", "rfb", "rft", "rfc", "rfn", "rfq"})).contains(str);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
