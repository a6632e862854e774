/*
 * Adapts a stored evaluator and element into a Predicate whose test dispatches on matchMode: mode
 * 0 calls evaluator.c with the argument cast to org.jsoup.nodes.a, and any other mode calls
 * evaluator.d with it cast to org.jsoup.nodes.d.
 */
package unnamed;

import java.util.function.Predicate;

public final class SelectorMatchPredicate implements Predicate {
    public final da2 evaluator;
    public final org.jsoup.nodes.a element;
    public final int matchMode;

    public SelectorMatchPredicate(final da2 evaluator, final org.jsoup.nodes.a element, final int matchMode) {
        this.matchMode = matchMode;
        this.evaluator = evaluator;
        this.element = element;
    }

    @Override
    public final boolean test(final Object o) {
        switch (this.matchMode) {
            default: {
                // An argument of the wrong type for the chosen mode throws ClassCastException.
                return this.evaluator.d(this.element, (org.jsoup.nodes.d) o);
            }
            case 0: {
                return this.evaluator.c(this.element, (org.jsoup.nodes.a) o);
            }
        }
    }
}
