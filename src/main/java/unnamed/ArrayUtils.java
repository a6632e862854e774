package unnamed;

public abstract class ArrayUtils {

    /** The index of the first element equal to value, or -1 when there is none. */
    public static int indexOf(int value, int[] array) {
        for (int index = 0; index < array.length; index++) {
            if (array[index] == value) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Clears the range from start up to end, excluding end; when start is not below end nothing
     * changes.
     */
    public static final void fillNulls(Object[] array, int start, int end) {
        for (; start < end; ++start) {
            array[start] = null;
        }
    }

    /** Formats length elements from offset; an element that is the owner itself prints as "(this Collection)". */
    public static final String arrayToString(Object[] array, int offset, int length, java.util.Collection owner) {
        // Initial capacity allows about three characters per element plus brackets, 14 for four
        // elements; the builder grows past that.
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");

        for (int index = 0; index < length; ++index) {
            if (index > 0) {
                builder.append(", ");
            }

            Object element = array[offset + index];
            // The identity check prevents endless recursion when a collection contains itself.
            if (element == owner) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }

        return builder.append("]").toString();
    }
}
