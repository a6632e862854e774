/*
 * Adds nothing to b; the constructor only forwards the given run to b.
 */
package unnamed;

public final class ConstraintRunAnalyzer extends androidx.constraintlayout.core.widgets.analyzer.b {
    public ConstraintRunAnalyzer(androidx.constraintlayout.core.widgets.analyzer.f widgetRun) {
        super(widgetRun);
    }
}
