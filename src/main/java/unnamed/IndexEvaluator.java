/*
 * Matches an element by comparing element.T() with a fixed index, choosing equal, greater or less
 * by the comparison code, and prints itself back as the matching selector text.
 */
package unnamed;

import org.jsoup.nodes.Element;

/** Implements matching explicitly by index, either {@code :eq(n)}, {@code :gt(n)}, or {@code :lt(n)}. */
public final class IndexEvaluator extends NodeFilter {
    public final int comparison;
    public final int index;

    public IndexEvaluator(int index, int comparison) {
        this.comparison = comparison;
        this.index = index;
    }

    @Override
    public final boolean matchElement(Element root, Element element) {
        switch (this.comparison) {
            case 0:
                return element.T() == this.index;
            case 1:
                return element.T() > this.index;
            default:
                // Any comparison code other than 0 or 1 means less-than, and only this branch
                // excludes the root itself, so :lt never matches the root.
                return root != element && element.T() < this.index;
        }
    }

    @Override
    public final String toString() {
        switch (this.comparison) {
            case 0:
                return String.format(":eq(%d)", this.index);
            case 1:
                return String.format(":gt(%d)", this.index);
            default:
                return String.format(":lt(%d)", this.index);
        }
    }
}
