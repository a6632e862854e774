package com.evvitia.roboform.filesystem.fileitem;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.data.FileType;

import java.text.DecimalFormat;

import kotlin.coroutines.Continuation;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import unnamed.FileTypeResolver;
import unnamed.HashUtils2;
import unnamed.PathUtils;

public abstract class FileItemFactory {
    /**
     * Folders get a trailing slash; other types get a dot and their extension. For example, a
     * folder named "Notes" becomes "Notes/".
     */
    public static String buildFileName(final FileType fileType, final String s) {
        s.getClass();
        fileType.getClass();
        if (fileType != FileType.FOLDER) {
            return HashUtils2.concat(s, ".", fileType.ext());
        }
        return s.concat("/");
    }

    /**
     * For a non-folder type, parent "a" and name "b" give "a/b." followed by the type's extension.
     */
    public static String buildFilePath(final String s, final String s2, final FileType fileType) {
        s.getClass();
        s2.getClass();
        fileType.getClass();
        if (fileType != FileType.FOLDER) {
            return s + "/" + s2 + "." + fileType.ext();
        }
        return HashUtils2.concat(s, "/", s2);
    }

    /**
     * Decoding runs on the background context, and the caller suspends until it finishes.
     */
    public static Object createWithDecodeAsync(String str, final SibErrorInfo sibErrorInfo, final Continuation continuation) {
        final kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The item is read from the vault with its content decoded (CreateFileItemFromPath's flag).
        return CoroutineLauncher.withContext(CoroutineContexts.background,
                (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) -> com.evvitia.roboform.RFlib.CreateFileItemFromPath(str, true, sibErrorInfo),
                continuation);
    }

    /**
     * The vault's item at path (read through the native store, TOTP data included), or null when
     * there is none; callers run it from a coroutine.
     */
    public static FileItem createFromPathAsync(String path, SibErrorInfo errorInfo) {
        return FileItem.Companion.findFileItem(path, errorInfo);
    }

    /** The vault's item at path, or null when there is none (the native lookup of createFromPathAsync). */
    public static FileItem createFromPath(String path, SibErrorInfo errorInfo) {
        return createFromPathAsync(path, errorInfo);
    }

    /** An item for path, its type taken from the extension (see fromPath); never null. */
    public static FileItem createFromPath(String path) {
        return fromPath(path);
    }

    public static FileItem fromPath(String path) {
        path.getClass();
        // The file type comes only from the path's extension; FileItem's own factory does this.
        return FileItem.newFileItemFromPath(path);
    }
}
