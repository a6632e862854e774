/*
 * Evaluator that matches a text node or an element when any of its child evaluators matches. It
 * tries the children in sortedChildren order and stops at the first match. toString joins the
 * children with ", ".
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class OrEvaluator extends CompositeState {
    public OrEvaluator(ElementEvaluator... evaluators) {
        super();
        List<ElementEvaluator> list = Arrays.asList(evaluators);
        // childCount is read right after super() and before anything is added here, so its value
        // is whatever the superclass constructor set. When it is above 1, all the given evaluators
        // are wrapped into a single AllMatchEvaluator child; otherwise they are added one by one.
        if (this.childCount > 1) {
            this.children.add(new AllMatchEvaluator((List) list));
        } else {
            this.children.addAll(list);
        }
        // Both match loops read childCount and sortedChildren, not children, so updateChildren is
        // called after children is filled.
        updateChildren();
    }

    @Override
    public final boolean matchText(org.jsoup.nodes.a root, LeafNode node) {
        // Returns true on the first matching child. With zero children the loop does not run and
        // the result is false.
        for (int i = 0; i < this.childCount; i++) {
            if (((ElementEvaluator) this.sortedChildren.get(i)).matchText(root, node)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean matchElement(org.jsoup.nodes.a root, org.jsoup.nodes.a child) {
        for (int i = 0; i < this.childCount; i++) {
            if (((ElementEvaluator) this.sortedChildren.get(i)).matchElement(root, child)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return TextJoiner.join(", ", this.children);
    }
}
