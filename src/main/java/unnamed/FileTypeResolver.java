package unnamed;

import com.evvitia.lib_util.data.FileType;

import java.util.ArrayList;
import java.util.List;

/**
 * FileType's companion: looks types up by value and by extension.
 */
public final class FileTypeResolver {

    /** The types shown in file lists: every type but UNKNOWN and BLOCKINGPASSCARD. */
    public static List<FileType> all() {
        List<FileType> types = new ArrayList<>();
        for (FileType type : FileType.values()) {
            if (type != FileType.UNKNOWN && type != FileType.BLOCKINGPASSCARD) {
                types.add(type);
            }
        }
        return types;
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
