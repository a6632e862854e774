package unnamed;

public abstract class LineUtilsKt {
    /**
     * Scans forward for the next newline at or after i and returns its index, or the length if
     * none is found; for "ab\ncd" with i = 0 it returns 2.
     */
    public static final int findLineEnd(int i, CharSequence s) {
        int size = s.length();
        while (i < size) {
            if (s.charAt(i) == '\n') {
                return i;
            }
            i++;
        }
        return s.length();
    }

    /**
     * Scans backward and returns the index just after the nearest newline before i, or 0; for
     * "ab\ncd" with i = 4 it returns 3.
     */
    public static final int findLineStart(int i, CharSequence s) {
        while (i > 0) {
            if (s.charAt(i - 1) == '\n') {
                return i;
            }
            i--;
        }
        return 0;
    }

    public static String imageMimeType(MediaKind b) {
        if (b instanceof ImageKind) {
            return "image/*";
        }
        if (b instanceof MixedKind) {
            return null;
        }
        Logger5.throwNoBranchMatched();
        return null;
    }
}
