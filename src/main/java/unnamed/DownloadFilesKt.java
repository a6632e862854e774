package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

/**
 * Helpers for download part files, download file names and MIME types.
 */
public abstract class DownloadFilesKt {

    /**
     * Matches part file names: a positive download id or "blob-" followed by digits,
     * ending with ".rfdownload" or ".rffinalize".
     */
    public static final Regex PART_FILE_PATTERN = new Regex("(?:(?<downloadId>[1-9][0-9]*)|blob-[0-9]+)\\.(?:rfdownload|rffinalize)");
    public static final Regex MIME_TYPE_PATTERN;

    // Static initializer block to initialize MIME_TYPE_PATTERN
    static {
        // A regular expression pattern for matching MIME types.
        // The MIME types should conform to the following regex:
        //   ^[a-z0-9!#$&^_.+-]+/[a-z0-9!#$&^_.+-]+(?:\s*;.*)?$
        //
        // The pattern breakdown:
        // - ^ : Start of line.
        // - [a-z0-9!#$&^_.+-]+ : Main type (one or more alphanumeric or special characters)
        // - / : Literal forward slash separator
        // - [a-z0-9!#$&^_.+-]+ : Sub type (one or more alphanumeric or special characters)
        // - (?:\s*;.*)? : Optional parameters (group of optional whitespace followed by a semicolon then any characters)
        // - $ : End of line.
        Regex regex = new Regex(
                "^[a-z0-9!#$&^_.+-]+/[a-z0-9!#$&^_.+-]+(?:\\s*;.*)?$",
                RegexOption.IGNORE_CASE
        );

        // Assign the compiled regex pattern to the MIME_TYPE_PATTERN variable.
        MIME_TYPE_PATTERN = regex;
    }

    /**
     * Returns the first existing part file, or the first candidate when none exists.
     */
    public static final File findExistingPartFile(Context context, long downloadId) {
        context.getClass();
        ArrayList<File> partFiles;
        File file;
        partFiles = getPartFiles(context, downloadId);
        Iterator<File> it = partFiles.iterator();
        while (true) {
            if (!it.hasNext()) {
                file = null;
                break;
            }
            file = it.next();
            if (file.exists()) {
                break;
            }
        }
        File existingFile = file;
        return existingFile == null ? (File) kotlin.collections.CollectionsKt.first(partFiles) : existingFile;
    }

    /**
     * Returns the list of part files for a given context and download ID.
     * The list includes part files from all part directories.
     */
    public static final ArrayList<File> getPartFiles(Context context, long downloadId) {
        context.getClass();
        ArrayList<File> partDirectories = getPartDirectories(context);
        ArrayList<File> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(partDirectories, 10));
        for (File file : partDirectories) {
            file.getClass();
            if (downloadId > 0) {
                file = new File(file, downloadId + ".rfdownload");
            } else {
                ThrowHelpers2.throwIllegalArgument("downloadId must be positive");
                return null;
            }
            arrayList.add(file);
        }
        return arrayList;
    }

    /**
     * Returns the part directories without duplicates.
     * Prefer the app "Downloads" external files dir on Android 11+.
     * On Android 10 and below, prefer NoBackup internal storage first.
     */
    public static final ArrayList<File> getPartDirectories(Context context) {
        context.getClass();
        Iterable list;
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = externalFilesDir != null ? new File(externalFilesDir, "app-download-parts") : null;
        File file2 = new File(context.getNoBackupFilesDir(), "app-download-parts");
        if (Build.VERSION.SDK_INT >= 30) {
            list = CollectionsKt.listOfNotNull(new File[]{file, file2});
        } else {
            list = CollectionsKt.listOfNotNull(new File[]{file2, file});
        }
        HashSet<String> seenPaths = new HashSet<>();
        ArrayList<File> arrayList = new ArrayList<>();
        for (Object next : list) {
            File file3 = (File) next;
            if (seenPaths.add(file3.getAbsolutePath())) {
                arrayList.add(file3);
            }
        }
        return arrayList;
    }

    /**
     * Returns the finalize marker file of the download for each part directory.
     */
    public static final ArrayList<File> getFinalizePartFiles(Context context, long downloadId) {
        context.getClass();
        if (downloadId > 0) {
            ArrayList<File> part_directories = getPartDirectories(context);
            ArrayList<File> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(part_directories, 10));
            for (File file : part_directories) {
                arrayList.add(new File(file, downloadId + ".rffinalize"));
            }
            return arrayList;
        }
        ThrowHelpers2.throwIllegalArgument("downloadId must be positive");
        return null;
    }

    /**
     * Creates a temporary part file in the first part directory that exists or can be created.
     */
    public static final File createTempPartFile(Context context) throws java.io.IOException {
        try {
            Object next;
            context.getClass();
            Iterator it = getPartDirectories(context).iterator();
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                File file = (File) next;
                if (file.mkdirs() || file.isDirectory()) {
                    break;
                }
            }
            File dir = (File) next;
            if (dir == null) {
                throw new java.io.IOException("Private download directory is unavailable");
            }
            File file = File.createTempFile("blob-", ".rfdownload", dir);
            file.getClass();
            return file;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /*
        Returns the download progress in percent, clamped to 0..100.
        If the total size is less than or equal to 0 then the progress is 0.
     */
    public static final int calculateProgressPercent(long downloaded, long total) {
        if (total <= 0) {
            return 0;
        }
        double d = total;
        long downloadedBytes = kotlin.ranges.RangesKt.coerceIn(downloaded, 0L, total);
        return kotlin.ranges.RangesKt.coerceIn((int) ((((double) downloadedBytes) / d) * 100.0d), 0, 100);
    }

    /**
     * Sanitizes the requested name and, while it is taken, appends "-1" to "-1000" before the extension.
     */
    public static final String uniqueFileName(String requestedName, Callback4 isTaken) throws java.io.IOException {
        requestedName.getClass();
        String sanitizedName = sanitizeFileName(requestedName);
        if (!((Boolean) isTaken.invoke(sanitizedName)).booleanValue()) {
            return sanitizedName;
        }
        Integer intValue = Integer.valueOf(StringsKt.lastIndexOf(sanitizedName, '.', StringsKt.getLastIndex(sanitizedName), false));
        if (intValue.intValue() <= 0) {
            intValue = null;
        }

        String baseName;
        String extension;
        if (intValue != null) {
            baseName = sanitizedName.substring(0, intValue.intValue());
        } else {
            baseName = sanitizedName;
        }

        if (intValue != null) {
            extension = sanitizedName.substring(intValue.intValue());
        } else {
            extension = null;
        }
        if (extension == null) {
            extension = "";
        }
        for (int duplicateIndex = 1; duplicateIndex < 1001; duplicateIndex++) {
            String suffix = "-" + duplicateIndex;
            int maxBaseLength = 255 - extension.length() - suffix.length();
            if (maxBaseLength < 1) {
                maxBaseLength = 1;
            }
            String uniqueName = HashUtils2.concat(StringsKt.take(baseName, maxBaseLength), suffix, extension);
            if (!((Boolean) isTaken.invoke(uniqueName)).booleanValue()) {
                return uniqueName;
            }
        }
        throw new java.io.IOException("Too many files with the same download name");
    }

    /**
     * Returns true when both values are non-negative, {@code expectedTotal} is at most
     * Long.MAX_VALUE - 2^24 and {@code resumeOffset} is at most 16 MiB past {@code expectedTotal}.
     */
    public static final boolean isValidContentRange(long resumeOffset, long expectedTotal) {
        long MAX_SERVER_TOTAL = 9_223_372_036_837_998_591L;
        long MAX_TOLERATED_PAST_END = 16_777_216L;

        // Both values must be non-negative; the upper bound keeps the sum below from overflowing
        if (resumeOffset < 0 || expectedTotal < 0) return false;
        if (expectedTotal > MAX_SERVER_TOTAL) return false;

        if (resumeOffset <= expectedTotal + MAX_TOLERATED_PAST_END) return true;

        return false;
    }

    /**
     * Trims and lowercases a MIME type and limits it to 200 characters.
     *
     * Returns the fallback "application/octet-stream" when the value is blank
     * or malformed.
     */
    public static final String normalizeMimeType(String mimeType) {
        mimeType.getClass();
        String trimmed = StringsKt.trim((CharSequence) mimeType).toString();
        String normalized = trimmed.toLowerCase(Locale.ROOT);
        normalized.getClass();
        if (normalized.length() != 0) {
            if (MIME_TYPE_PATTERN.matches(normalized)) {
                return StringsKt.take(normalized, 200);
            }
        }
        return "application/octet-stream";
    }

    /**
     * Replaces path separators, colons and control characters with "_", drops trailing dots
     * and spaces and limits the name to 255 characters; falls back to "download".
     */
    public static String sanitizeFileName(String rawName) {
        rawName.getClass();
        String trimmed = StringsKt.trim((CharSequence) rawName).toString();
        if (trimmed.length() == 0) {
            trimmed = "download";
        }
        String noTraversal = StringsKt.replace(StringsKt.replace(StringsKt.replace(trimmed, "\\", "_", false), "/", "_", false), ":", "_", false);
        String noControl = new Regex("[\\r\\n\\t\\u0000-\\u001f]").replace(noTraversal, "_");
        String truncated = StringsKt.take(StringsKt.trimEnd(noControl, '.', ' '), 255);
        return truncated.length() == 0 ? "download" : truncated;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
