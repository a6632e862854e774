/*
 * Selector matching an element that is its parent's only child or, with onlyType, the only sibling
 * of a given type name; toString renders it as a selector label.
 */
package unnamed;

import java.util.List;

public final class OnlyChildSelector implements ElementMatcher {
    public final boolean onlyType;
    public final String typeName;

    public OnlyChildSelector(boolean onlyType, String typeName) {
        this.onlyType = onlyType;
        this.typeName = typeName;
    }

    @Override
    public final boolean matches(BaseFill element) {
        int i;
        boolean onlyType = this.onlyType;
        String name = this.typeName;
        // With onlyType but no fixed name, the element's own name is used, so it must be the only
        // sibling of its own type.
        if (onlyType && name == null) {
            name = element.getName();
        }
        SvgNodeContainer svgNodeContainer = element.parent;
        if (svgNodeContainer != null) {
            i = 0;
            // Counts siblings including the element itself, every child when name is null; it
            // matches only on a count of exactly 1, e.g. two rect siblings give 2 and no match.
            for (FillTarget node : (List<FillTarget>) svgNodeContainer.getNodes()) {
                BaseFill target = (BaseFill) node;
                if (name != null && !target.getName().equals(name)) {
                    continue;
                }
                i++;
            }
        } else {
            // An element without a parent counts as matching.
            i = 1;
        }
        return i == 1;
    }

    @Override
    public final String toString() {
        if (this.onlyType) {
            return HashUtils2.concat("only-of-type <", this.typeName, ">");
        }
        return "only-child";
    }
}
