/*
 * Selector evaluator, printed as :blank, that matches a node when the text from its C() call is
 * blank.
 */
package unnamed;

public final class BlankEvaluator extends NodeEvaluator {
    @Override
    public final int getId() {
        // Fixed identifier 4 for this evaluator kind.
        return 4;
    }

    @Override
    public final boolean matches(org.jsoup.nodes.d node) {
        return StringChecks.isBlank(node.C());
    }

    @Override
    public final String toString() {
        return ":blank";
    }
}
