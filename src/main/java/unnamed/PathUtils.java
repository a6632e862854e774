/*
 * Static string helpers for file paths and byte sizes, built on Kotlin's StringsKt search
 * functions. Several split a path at its last slash or backslash, then at the last dot of what
 * remains. getTopLevelName reuses splitPath through a two-slot array it prepares. formatByteSize
 * scales a byte count by powers of 1024 through the shared decimalFormat. Some methods throw
 * NullPointerException on null input through getClass(), while stripNameMarkerSuffix and
 * getSuffixAfterDot return "" instead.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class PathUtils {
    /** The shared size format: up to two decimals, e.g. 1536 bytes as "1.5" KB. */
    public static final java.text.DecimalFormat decimalFormat = new java.text.DecimalFormat("#.##");

    /**
     * Adds "/" only when it is missing: "a" becomes "a/" and "a/" stays as it is.
     */
    public static String addTrailingSlash(String path) {
        if (!StringsKt.endsWith(path, "/", false)) {
            path = path.concat("/");
        }
        return path;
    }

    /**
     * Keeps the directory and the last extension and swaps the part between them. With "x",
     * "dir/a.b.txt" gives "dir/x.txt" and "dir/readme" gives "dir/x".
     */
    public static String replaceBaseName(String filePath, String newBaseName) {
        filePath.getClass();
        newBaseName.getClass();
        int lastSlashIndex;
        // Forward slashes take priority: a path with any "/" is split only at its last "/", even
        // if a backslash comes later. Only a path without "/" is split at its last backslash.
        if (StringsKt.contains(filePath, "/", false)) {
            lastSlashIndex = StringsKt.lastIndexOf(filePath, "/", StringsKt.getLastIndex(filePath), false);
        } else {
            lastSlashIndex = StringsKt.lastIndexOf(filePath, "\\", StringsKt.getLastIndex(filePath), false);
        }
        // With no separator, lastIndexOf gives -1, so this index is 0. The directory is then empty
        // and the whole path is the file name.
        int directoryEndIndex = lastSlashIndex + 1;
        String fileName = filePath.substring(directoryEndIndex);
        String directoryPath = filePath.substring(0, directoryEndIndex);
        int dotIndex = StringsKt.lastIndexOf(fileName, ".", StringsKt.getLastIndex(fileName), false);
        // A leading dot still counts as the extension dot, so ".bashrc" becomes "x.bashrc".
        if (dotIndex < 0) {
            return directoryPath.concat(newBaseName);
        }
        // Result unused
        fileName.substring(0, dotIndex);
        return directoryPath.concat(newBaseName + "." + fileName.substring(dotIndex + 1));
    }

    public static String stripNameMarkerSuffix(String fullName) {
        String strippedName;
        if (fullName == null || fullName.length() == 0) {
            return "";
        }
        int index = StringsKt.indexOf(fullName, "$name.", 0, false);
        // The character just before the marker is dropped as well: "dir/$name.txt" has the marker
        // at 4 and gives "dir".
        if (index > 0) {
            return fullName.substring(0, index - 1);
        }
        strippedName = fullName;
        // A marker at the very start gives "/"; with no marker the input comes back unchanged.
        if (index == 0) {
            strippedName = "/";
        }
        return strippedName;
    }

    /**
     * Splits on dots and returns the next-to-last piece, so "a.b.c" gives "b". Fewer than two
     * pieces returns the input unchanged.
     */
    public static String getPenultimateSegment(String input) {
        if (StringsKt.contains(input, ".", false)) {
            // Kotlin's split keeps empty pieces, so "a..b" gives "" and "a." gives "a".
            String[] segments = (String[]) StringsKt.split(input, new String[]{"."}, false, 0).toArray(new String[0]);
            if (segments.length >= 2) {
                return segments[segments.length - 2];
            }
        }
        return input;
    }

    /**
     * Returns the text after the last dot, and "" when there is no dot or the input is null. It is
     * not limited to the file name, so "v1.2/readme" gives "2/readme".
     */
    public static String getSuffixAfterDot(String input) {
        if (input != null) {
            int index = StringsKt.lastIndexOf(input, ".", StringsKt.getLastIndex(input), false);
            if (index >= 0) {
                return input.substring(index + 1);
            }
        }
        return "";
    }

    /**
     * Returns the last path segment without its last extension, so "dir/archive.tar.gz" gives
     * "archive.tar".
     */
    public static String getTopLevelName(String fullPath) {
        fullPath.getClass();
        if (fullPath.length() == 0) {
            return "";
        }
        // Only slot 1 is non-null, so splitPath fills just the name and leaves slot 0 null.
        String[] pathParts = new String[2];
        pathParts[1] = "";
        splitPath(fullPath, pathParts);
        int fileNameLength = 0;
        if (pathParts[1] != null) {
            fileNameLength = pathParts[1].length();
        }
        // A path ending in a separator leaves the name empty, and the whole path is used instead.
        // So "dir/" has no dot and comes back as "dir/".
        if (fileNameLength == 0) {
            pathParts[1] = fullPath;
        }
        int endIndex = pathParts[1] != null ? StringsKt.lastIndexOf(pathParts[1], ".",
                StringsKt.getLastIndex(pathParts[1]), false) : -1;
        if (endIndex >= 0) {
            return pathParts[1].substring(0, endIndex);
        }
        String result = pathParts[1];
        return result != null ? result : "";
    }

    /**
     * Returns the text after the last "/", or the whole string when there is none, since -1 + 1 is
     * 0.
     */
    public static String getFileName(String filePath) {
        String fileName;
        filePath.getClass();
        try {
            fileName = filePath.substring(StringsKt.lastIndexOf(filePath, "/", StringsKt.getLastIndex(filePath), false) + 1);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            fileName = filePath;
        }
        return fileName;
    }

    /**
     * Drops everything from the last dot on. "a.tar.gz" gives "a.tar", ".env" gives "" and "name"
     * stays. Dots in directories count too, so "v1.2/readme" gives "v1".
     */
    public static String stripExtension(String fileName) {
        fileName.getClass();
        String result = fileName;
        if (fileName.length() != 0) {
            int dotIndex = StringsKt.lastIndexOf(fileName, ".", StringsKt.getLastIndex(fileName), false);
            result = fileName;
            if (dotIndex >= 0) {
                result = fileName.substring(0, dotIndex);
            }
        }
        return result;
    }

    /**
     * Picks the largest unit whose threshold the size reaches, each threshold 1024 times the one
     * before, and formats to at most two decimals. So 1536 gives "1.5 KB" and 1048576 gives "1
     * MB". The decimal separator follows the default locale.
     */
    public static String formatByteSize(long size) {
        // Zero and negative sizes both give "0 B".
        if (size < 1) {
            return "0 B";
        }
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1048576) {
            return HashUtils2.concat(decimalFormat.format(size / 1024.0d), " KB");
        }
        if (size < 1073741824) {
            return HashUtils2.concat(decimalFormat.format(size / 1048576.0d), " MB");
        }
        if (size < 1099511627776L) {
            return HashUtils2.concat(decimalFormat.format(size / 1073741824.0d), " GB");
        }
        if (size < 1125899906842624L) {
            return HashUtils2.concat(decimalFormat.format(size / 1099511627776.0d), " TB");
        }
        // Every size of 1024 TB or more uses PB, since there is no larger unit.
        return HashUtils2.concat(decimalFormat.format(size / 1125899906842624.0d), " PB");
    }

    /**
     * Reads one byte at a time until -1, then decodes with the platform default charset through
     * ByteArrayOutputStream.toString(). The stream is left open for the caller.
     */
    public static String readStreamAsString(InputStream in) throws IOException {
        BufferedInputStream is = new BufferedInputStream(in);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int i = is.read();
        while (i != -1) {
            baos.write((byte) i);
            i = is.read();
        }
        return baos.toString();
    }

    /**
     * Removes at most one trailing "/", so "a//" becomes "a/"; backslashes stay.
     */
    public static String stripTrailingSlash(String path) {
        path.getClass();
        String result;
        if (StringsKt.endsWith(path, "/", false)) {
            result = StringsKt.dropLast(path, 1);
        } else {
            result = path;
        }
        return result;
    }

    /**
     * Puts the name after the last separator in result[1] and the part before it in result[0].
     * Only slots that are already non-null get filled, so callers choose the outputs by
     * pre-filling them. Arrays shorter than two are left untouched.
     */
    public static void splitPath(String filePath, String[] result) {
        filePath.getClass();
        if (result.length >= 2) {
            int slashIndex;
            if (StringsKt.contains(filePath, "/", false)) {
                slashIndex = StringsKt.lastIndexOf(filePath, "/", StringsKt.getLastIndex(filePath), false);
                // In this branch a "/" exists, so slashIndex is at least 0 and both substrings
                // stay in range.
                if (result[1] != null) {
                    result[1] = filePath.substring(slashIndex + 1);
                }
                if (result[0] != null) {
                    result[0] = filePath.substring(0, slashIndex);
                }
            } else {
                slashIndex = StringsKt.lastIndexOf(filePath, "\\", StringsKt.getLastIndex(filePath), false);
                if (result[1] != null) {
                    result[1] = filePath.substring(slashIndex + 1);
                }
                if (result[0] != null) {
                    // With no separator at all, slashIndex is -1, so the directory is "" and the
                    // name is the whole path.
                    result[0] = slashIndex >= 0 ? filePath.substring(0, slashIndex) : "";
                }
            }
        }
    }
}
