/*
 * Breaks a path into a root File plus one File per remaining segment, using the platform
 * separator. The root is chosen by the first separator's position: a leading one (single, or
 * doubled in share style), one right after a colon, or a bare trailing colon. Anything else is
 * relative, with an empty root.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class FileRootSplitter {
    // Splits the path into its root (leading separator, network share or drive prefix) and the remaining segments.
    public static final PathComponents split(File file) {
        String path = file.getPath();
        path.getClass();
        char separatorChar = File.separatorChar;
        int index = StringsKt.indexOf(path, separatorChar, 0, false);
        int rootLength;
        if (index == 0) {
            // A doubled leading separator takes the next two names as root, for example
            // //host/share/dir gives root //host/share/ and segment dir.
            if (path.length() > 1 && path.charAt(1) == separatorChar) {
                int shareIndex = StringsKt.indexOf(path, separatorChar, 2, false);
                if (shareIndex >= 0) {
                    int endIndex = StringsKt.indexOf(path, separatorChar, shareIndex + 1, false);
                    if (endIndex >= 0) {
                        rootLength = endIndex + 1;
                    }
                    else {
                        rootLength = path.length();
                    }
                }
                else {
                    // With no separator after the host name, only the first separator counts as
                    // root.
                    rootLength = 1;
                }
            }
            else {
                rootLength = 1;
            }
        }
        else if (index > 0 && path.charAt(index - 1) == ':') {
            // A colon just before the first separator keeps both as root, for example C: plus
            // separator.
            rootLength = index + 1;
        }
        else if (index == -1 && StringsKt.endsWith(path, ':', false)) {
            // A bare drive such as C: is all root and leaves no segments.
            rootLength = path.length();
        }
        else {
            rootLength = 0;
        }

        String rootName = path.substring(0, rootLength);
        String subPath = path.substring(rootLength);
        List segments;
        if (subPath.length() == 0) {
            segments = EmptyList.b;
        }
        else {
            final Iterable iterable = (Iterable) StringsKt.split(subPath, new char[]{separatorChar}, false, 0);
            final ArrayList arrayList = new ArrayList<>(
                      CollectionUtils.d(iterable, 10));
            for (String segment : (Iterable<String>) iterable) {
                arrayList.add(new File(segment));
            }
            segments = arrayList;
        }
        return new PathComponents(new File(rootName), segments);
    }
}
