/*
 * Renames a file item so its base name passes RFlib.IsGoodFileName by turning each listed
 * character into a space. The rest of the path is kept through PathUtils.replaceBaseName.
 */
package unnamed;

import kotlin.text.StringsKt;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public abstract class FileNameSanitizer extends PathUtils {
    public static final String[] invalidFileChars = {"?", ":", "\\\\", "<", ">", "|", "*", "'", "\n"};

    public static void sanitizeFileName(FileItem fileItem) {
        fileItem.getClass();
        String path = fileItem.path;
        String name = fileItem.getName();
        // Blank out rejected characters until the native check accepts the name.
        while (!RFlib.IsGoodFileName(name)) {
            // 9 is the length of invalidFileChars; each replace is literal and case-sensitive.
            for (int i = 0; i < 9; i++) {
                name = StringsKt.replace(name, invalidFileChars[i], " ", false);
            }
        }
        // The rename happens even when the name was already good, with the name unchanged.
        fileItem.rename(PathUtils.replaceBaseName(path, name));
    }
}
