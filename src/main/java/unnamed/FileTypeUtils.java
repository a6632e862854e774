/*
 * Maps file names to numeric file-type values and builds FileEntry records for three entry kinds.
 * Unrecognised suffixes on longer names count as folders.
 */
package unnamed;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.data.FileType;

import java.text.DecimalFormat;
import java.util.Locale;

public abstract class FileTypeUtils {
    public static final FileEntry createFileEntry(int i, int i2, String str) {
        // An empty string, or a kind other than 5, 6 or 7, yields null. Callers must handle that
        // null.
        if (!(str.length() == 0)) {
            if (i2 == 5) {
                // Each of the three branches passes the same kind, the string, the boxed i and the
                // constant 8.
                return new FileEntry(5, str, Integer.valueOf(i), 8);
            }
            if (i2 == 6) {
                return new FileEntry(6, str, Integer.valueOf(i), 8);
            }
            if (i2 == 7) {
                return new FileEntry(7, str, Integer.valueOf(i), 8);
            }
        }
        return null;
    }

    public static final int getFileTypeValue(String name) {
        DecimalFormat decimalFormat = FileOperationBase.decimalFormat;
        String extension = StringHelpers.extensionOf(name, Locale.ROOT);
        FileType resolve = FileTypeResolver.resolve(extension);
        // An unknown suffix that is shorter than the whole name is treated as a folder
        if (resolve == FileType.UNKNOWN && extension.length() > 0 && extension.length() + 1 < name.length()) {
            resolve = FileType.FOLDER;
        }
        // The switch-map entry 1 is sent to FOLDER's value, and every other type returns its own
        // value.
        switch (DataStorageEventSwitchMap.$SwitchMap$com$evvitia$lib_util$data$FileType[resolve.ordinal()]) {
            case 1:
                return FileType.FOLDER.value();
            default:
                return resolve.value();
        }
    }
}
