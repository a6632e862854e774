/*
 * Collects the descendants of a jsoup element that pass a SelectorMatchPredicate, and checks
 * element indexes and start/end position ranges against a size. The checks throw
 * IndexOutOfBoundsException with a formatted message, and they hand a negative size to
 * ThrowHelpers2 instead.
 */
package unnamed;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public abstract class ElementSelectionUtil {
    public static Elements selectElements(da2 nodeFilter, Element element) {
        Stream<Element> filter;
        // The two branches differ only in the last argument to SelectorMatchPredicate: 1 when
        // nodeFilter.f() is true, 0 otherwise.
        if (nodeFilter.f()) {
            nodeFilter.e();
            filter = ElementStreams.descendants(element, Element.class).filter(new SelectorMatchPredicate(nodeFilter, element, 1));
        } else {
            nodeFilter.e();
            filter = ElementStreams.descendants(element, Element.class).filter(new SelectorMatchPredicate(nodeFilter, element, 0));
        }
        // The stream is lazy, so the predicate runs here during collect. That is after the
        // nodeFilter.e() call in the branch and before the one below. The cast relies on the
        // BufferSupplier built with 2 producing an Elements.
        Elements elements = (Elements) filter.collect(Collectors.toCollection(new BufferSupplier(2)));
        nodeFilter.e();
        return elements;
    }

    public static void checkElementIndex(int i, int i2) {
        String format;
        // An element index must lie in [0, size). For i=5 and size 5 the message is "index (5)
        // must be less than size (5)".
        if (i < 0 || i >= i2) {
            if (i < 0) {
                format = ColorSpaceUtils2.format("%s (%s) must not be negative", "index", Integer.valueOf(i));
            } else if (i2 >= 0) {
                format = ColorSpaceUtils2.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i), Integer.valueOf(i2));
            } else {
                ThrowHelpers2.throwIllegalArgument(HashUtils2.concat("negative size: ", i2));
                return;
            }
            throw new IndexOutOfBoundsException(format);
        }
    }

    public static void checkPositionIndexes(int i, int i2, int i3) {
        String format;
        // A range is valid when 0 <= start <= end <= size. The start is reported first, so start
        // -1 with end 9 and size 5 names the start index. Start 2 with end 1 reaches the final
        // message.
        if (i < 0 || i2 < i || i2 > i3) {
            if (i < 0 || i > i3) {
                format = badPositionIndex(i, i3, "start index");
            } else if (i2 < 0 || i2 > i3) {
                format = badPositionIndex(i2, i3, "end index");
            } else {
                format = ColorSpaceUtils2.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(format);
        }
    }

    public static String badPositionIndex(int i, int i2, String str) {
        // A position may equal the size, unlike an element index, so 5 passes with size 5 while 6
        // gives "must not be greater than size (5)".
        if (i < 0) {
            return ColorSpaceUtils2.format("%s (%s) must not be negative", str, Integer.valueOf(i));
        } else if (i2 >= 0) {
            return ColorSpaceUtils2.format("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i), Integer.valueOf(i2));
        } else {
            ThrowHelpers2.throwIllegalArgument(HashUtils2.concat("negative size: ", i2));
            return null;
        }
    }
}
