/*
 * An immutable path held as okio ByteString bytes that accepts both '/' and '\' as separators.
 * Equality, hashing and ordering use the raw bytes, so "a/b" and "a\b" are different paths. Root
 * lengths, prefixes, resolution and conversion back from a buffer are delegated to
 * ByteStringPaths. getParent, getSegments and relativeTo work on the bytes directly, and toString,
 * toFile and toNioPath all build from the same string form of the bytes.
 */
package unnamed;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import okio.ByteString;

public final class FilePath implements Comparable {

    /**
     * Used by relativeTo as the separator only when neither path supplies a prefix.
     */
    public static final String separator;
    public final ByteString bytes;

    static {
        separator = File.separator;
    }

    public FilePath(ByteString byteString) {
        byteString.getClass();
        this.bytes = byteString;
    }

    public final ArrayList getSegments() {
        ArrayList arrayList = new ArrayList();
        ByteString byteString = this.bytes;
        int index = ByteStringPaths.getRootLength(this);
        // Segments start after the root, or at 0 when getRootLength returns -1, and one backslash
        // directly after the root is also skipped.
        index = index == -1 ? 0 : (index < byteString.d() && byteString.j(index) == 92) ? index + 1 : index;
        int size = byteString.d();
        int segmentStart = index;
        while (index < size) {
            // Byte values 47 ('/') and 92 ('\') both end a segment. For "a/b/c" with no root this
            // yields a, b and c. For "a/b/" nothing follows the last separator, so no trailing
            // segment is added.
            if (byteString.j(index) == 47 || byteString.j(index) == 92) {
                arrayList.add(byteString.p(segmentStart, index));
                segmentStart = index + 1;
            }
            index++;
        }
        if (segmentStart < byteString.d()) {
            arrayList.add(byteString.p(segmentStart, byteString.d()));
        }
        return arrayList;
    }

    public final FilePath getParent() {
        FilePath filePath = null;
        ByteString byteString2 = this.bytes;
        // ".", a lone backslash and a lone slash have no parent.
        if (kotlin.jvm.internal.Intrinsics.areEqual(byteString2, ByteStringPaths.DOT) || kotlin.jvm.internal.Intrinsics.areEqual(byteString2, ByteStringPaths.BACKSLASH) || kotlin.jvm.internal.Intrinsics.areEqual(byteString2, ByteStringPaths.SLASH)) {
            return null;
        }
        ByteString byteString = ByteStringPaths.DOT_DOT;
        // A path ending in ".." has no parent when it is exactly ".." or the ".." follows a
        // separator, because stripping the last segment would not move up.
        if (byteString2.n(byteString2.d() - byteString.b.length, byteString, byteString.b.length) && (byteString2.d() == 2 || byteString2.n(byteString2.d() - 3, ByteStringPaths.BACKSLASH, 1) || byteString2.n(byteString2.d() - 3, ByteStringPaths.SLASH, 1))) {
            return null;
        }
        // The last backslash is looked for first, and the last slash only when no backslash is
        // found.
        int lastSlash = ByteString.l(byteString2, ByteStringPaths.BACKSLASH);
        if (lastSlash == -1) {
            lastSlash = ByteString.l(byteString2, ByteStringPaths.SLASH);
        }
        // A separator at index 2 after a volume letter, as in "C:/x", keeps the first 3 bytes as
        // the parent, and a path of exactly 3 bytes gets null.
        if (lastSlash != 2 || getVolumeLetter() == null) {
            if (lastSlash == 1) {
                ByteString byteString3 = ByteStringPaths.SLASH;
                byteString3.getClass();
                if (byteString2.n(0, byteString3, byteString3.d())) {
                    return null;
                }
            }
            if (lastSlash != -1 || getVolumeLetter() == null) {
                // A path with no separator and no volume letter has "." as its parent.
                if (lastSlash == -1) {
                    return new FilePath(ByteStringPaths.DOT);
                }
                // A separator at index 0, as in "/a", keeps the first byte as the parent. For
                // "a/b", lastSlash is 1 and the path does not start with a slash, so the parent
                // uses end index 1.
                if (lastSlash == 0) {
                    filePath = new FilePath(ByteString.q(byteString2, 0, 1, 1));
                } else {
                    filePath = new FilePath(ByteString.q(byteString2, 0, lastSlash, 1));
                }
            } else if (byteString2.d() != 2) {
                filePath = new FilePath(ByteString.q(byteString2, 0, 2, 1));
            }
        } else if (byteString2.d() != 3) {
            filePath = new FilePath(ByteString.q(byteString2, 0, 3, 1));
        }
        return filePath;
    }

    public final FilePath relativeTo(FilePath filePath) {
        filePath.getClass();
        ByteString byteString = filePath.bytes;
        int rootLength = ByteStringPaths.getRootLength(this);
        ByteString byteString2 = this.bytes;
        FilePath filePath2 = rootLength == -1 ? null : new FilePath(byteString2.p(0, rootLength));
        int otherRootLength = ByteStringPaths.getRootLength(filePath);
        // Both roots are wrapped as FilePath and must be equal, including both being absent;
        // otherwise IllegalArgumentException is thrown.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(filePath2, otherRootLength != -1 ? new FilePath(byteString.p(0, otherRootLength)) : null)) {
            throw new IllegalArgumentException(("Paths of different roots cannot be relative to each other: " + this + " and " + filePath).toString());
        }
        ArrayList segments = getSegments();
        ArrayList segments2 = filePath.getSegments();
        int minSize = Math.min(segments.size(), segments2.size());
        int common = 0;
        while (common < minSize && kotlin.jvm.internal.Intrinsics.areEqual(segments.get(common), segments2.get(common))) {
            common++;
        }
        // Equal common segments and equal byte length mean the paths match, and "." is returned.
        if (common == minSize && byteString2.d() == byteString.d()) {
            return CameraMode.f(".");
        }
        // A ".." among the other path's remaining segments cannot be undone, so it throws.
        if (segments2.subList(common, segments2.size()).indexOf(ByteStringPaths.DOT_DOT) != -1) {
            throw new IllegalArgumentException(("Impossible relative path to resolve: " + this + " and " + filePath).toString());
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(byteString, ByteStringPaths.DOT)) {
            return this;
        }
        Buffer2 buffer2 = new Buffer2();
        ByteString prefix = ByteStringPaths.getPrefix(filePath);
        // The separator comes from the other path's prefix, then from this path's prefix, and then
        // from File.separator.
        if (prefix == null && (prefix = ByteStringPaths.getPrefix(this)) == null) {
            prefix = ByteStringPaths.toByteString(separator);
        }
        int size = segments2.size();
        // Example: this "a/b/c" against "a/d" has 1 common segment, so one "../" is written, then
        // "b/" and "c/", and the buffer "../b/c/" is converted.
        for (int index = common; index < size; index++) {
            buffer2.I(ByteStringPaths.DOT_DOT);
            buffer2.I(prefix);
        }
        int size2 = segments.size();
        while (common < size2) {
            buffer2.I((ByteString) segments.get(common));
            buffer2.I(prefix);
            common++;
        }
        return ByteStringPaths.toFilePath(buffer2, false);
    }

    @Override
    public final int compareTo(Object obj) {
        FilePath filePath = (FilePath) obj;
        filePath.getClass();
        // The order is the ByteString order of the bytes, matching equals.
        return this.bytes.compareTo(filePath.bytes);
    }

    public final FilePath resolve(FilePath filePath, boolean normalize) {
        filePath.getClass();
        return ByteStringPaths.resolve(this, filePath, normalize);
    }

    public final FilePath resolveString(String str) {
        str.getClass();
        Buffer2 buffer2 = new Buffer2();
        buffer2.Z(str);
        // The string is written into a buffer, turned into a path and resolved without
        // normalizing.
        return ByteStringPaths.resolve(this, ByteStringPaths.toFilePath(buffer2, false), false);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FilePath) && kotlin.jvm.internal.Intrinsics.areEqual(((FilePath) obj).bytes, this.bytes);
    }

    public final Path toNioPath() {
        Path path = Paths.get(this.bytes.u(), new String[0]);
        path.getClass();
        return path;
    }

    public final Character getVolumeLetter() {
        char c;
        ByteString byteString = ByteStringPaths.BACKSLASH;
        ByteString byteString2 = this.bytes;
        // Only a path that holds no backslash, has at least 2 bytes and has ':' (58) at index 1
        // qualifies. Byte 0 must be 'a' to 'z' (below '{') or 'A' to 'Z' (below '['), so "C:foo"
        // gives 'C'.
        if (ByteString.h(byteString2, byteString) == -1 && byteString2.d() >= 2 && byteString2.j(1) == 58 && (('a' <= (c = (char) byteString2.j(0)) && c < '{') || ('A' <= c && c < '['))) {
            return Character.valueOf(c);
        }
        return null;
    }

    @Override
    public final int hashCode() {
        return this.bytes.hashCode();
    }

    public final File toFile() {
        return new File(this.bytes.u());
    }

    @Override
    public final String toString() {
        return this.bytes.u();
    }
}
