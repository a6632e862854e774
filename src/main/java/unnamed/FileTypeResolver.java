package unnamed;

import com.evvitia.lib_util.data.FileType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * FileType's companion: looks types up by value and by extension.
 */
public final class FileTypeResolver {

    /** Every file type, as a filter that lets any item through. */
    public static List<FileType> all() {
        return new ArrayList<>(Arrays.asList(FileType.values()));
    }

    public static FileType fromValue(int value) throws IllegalArgumentException {
        for (FileType type : FileType.values()) {
            if (type.value() == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown enum value :" + value);
    }

    /**
     * FOLDER and UPFOLDER share "": FOLDER comes first, so "" and any unmatched extension give
     * FOLDER.
     */
    public static FileType fromExtension(String extension) {
        for (FileType type : FileType.values()) {
            if (type.isExt(extension)) {
                return type;
            }
        }
        return FileType.FOLDER;
    }

    public static FileType getExtensionType(String extension) {
        return fromExtension(extension);
    }

    public static FileType fromSuffix(String suffix) {
        return fromExtension(suffix);
    }

    public static FileType resolve(String extension) {
        return fromExtension(extension);
    }
}
