/*
 * Two-argument function whose behavior depends on mode. Mode 0 renames the first File to the
 * second File's path with Os.rename and returns Unit. Any other mode compares two FileItems for
 * sorting: first by sort group, then by name ignoring case, then by case-sensitive name.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import android.system.Os;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.io.File;

public final class FileOperationTask implements Function2 {
    public final int mode;

    public FileOperationTask(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Failed casts and errors from Os.rename both pass through sneakyThrow unchanged.
        try {
            switch (this.mode) {
                case 0:
                    File file = (File) obj;
                    File file2 = (File) obj2;
                    Os.rename(file.getAbsolutePath(), file2.getAbsolutePath());
                    return kotlin.Unit.INSTANCE;
                default:
                    FileItem fileItem = (FileItem) obj;
                    FileItem fileItem2 = (FileItem) obj2;
                    if (fileItem.getSortGroup() != fileItem2.getSortGroup()) {
                        // The arguments are swapped, so sort groups come out in reverse of
                        // kotlin.jvm.internal.Intrinsics.compare(a, b).
                        return kotlin.jvm.internal.Intrinsics.compare(fileItem2.getSortGroup(), fileItem.getSortGroup());
                    }
                    int compare = String.CASE_INSENSITIVE_ORDER.compare(fileItem.getName(), fileItem2.getName());
                    // Example: "a" and "A" tie when case is ignored, then "a".compareTo("A") is
                    // 32, so "A" sorts first.
                    return compare == 0 ? fileItem.getName().compareTo(fileItem2.getName()) : compare;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from Os.rename) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
