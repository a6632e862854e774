/*
 * Dependency run for a guideline widget in the constraint solver. d ties the guideline's node h to
 * an anchor node reached through widget.U, choosing relativeBegin, then relativeEnd, then the
 * percent case, and links h both ways with the widget's own two anchor nodes. a sets a percent
 * value once h is ready, f calls c() on h, and e copies h's value into the widget field for its
 * orientation.
 */
package unnamed;

public final class HorizontalDimensionDependency extends androidx.constraintlayout.core.widgets.analyzer.f {
    public HorizontalDimensionDependency(ConstraintWidget widget) {
        super(widget);
    }

    @Override
    public final void d() {
        ConstraintWidget widget = b;
        GuidelineWidget params = (GuidelineWidget) widget;
        int start = params.relativeBegin;
        int end = params.relativeEnd;
        int orientation = params.orientation;
        androidx.constraintlayout.core.widgets.analyzer.a node = h;
        // Orientation 1 uses the d group of nodes and later writes Z. Any other orientation uses
        // the e group and writes a0.
        if (orientation == 1) {
            if (start != -1) {
                node.l.add(widget.U.d.h);
                this.b.U.d.h.k.add(node);
                // The begin offset is kept as it is: relativeBegin 20 gives an offset of 20 from
                // the h node.
                node.f = start;
            } else if (end != -1) {
                node.l.add(widget.U.d.i);
                this.b.U.d.i.k.add(node);
                // The end offset is negated: relativeEnd 30 gives -30, measured from the i node.
                node.f = -end;
            } else {
                // When both offsets are -1, the node is marked with b and depends on the i node.
                // a() later sets its value from relativePercent.
                node.b = true;
                node.l.add(widget.U.d.i);
                this.b.U.d.i.k.add(node);
            }
            addDependencyPair(this.b.d.h);
            addDependencyPair(this.b.d.i);
            return;
        }
        if (start != -1) {
            node.l.add(widget.U.e.h);
            this.b.U.e.h.k.add(node);
            node.f = start;
        } else if (end != -1) {
            node.l.add(widget.U.e.i);
            this.b.U.e.i.k.add(node);
            node.f = -end;
        } else {
            node.b = true;
            node.l.add(widget.U.e.i);
            this.b.U.e.i.k.add(node);
        }
        addDependencyPair(this.b.e.h);
        addDependencyPair(this.b.e.i);
    }

    @Override
    public final void a(RunDependency source) {
        androidx.constraintlayout.core.widgets.analyzer.a node = h;
        // Nothing happens until node.c is set, or once node.j is already set.
        if (!node.c || node.j) {
            return;
        }
        androidx.constraintlayout.core.widgets.analyzer.a dependency = (androidx.constraintlayout.core.widgets.analyzer.a) node.l.get(0);
        GuidelineWidget params = (GuidelineWidget) b;
        // Rounds half up: a dependency value of 301 at 0.25 gives (int) 75.75 = 75, and 302 gives
        // (int) 76.0 = 76.
        node.d((int) (dependency.g * params.relativePercent + 0.5f));
    }

    @Override
    public final void f() {
        h.c();
    }

    @Override
    public final void e() {
        ConstraintWidget widget = b;
        int orientation = ((GuidelineWidget) widget).orientation;
        androidx.constraintlayout.core.widgets.analyzer.a node = h;
        if (orientation == 1) {
            widget.Z = node.g;
        } else {
            widget.a0 = node.g;
        }
    }

    /**
     * Links both ways: the dependency joins node.k, and node joins dependency.l.
     */
    public final void addDependencyPair(androidx.constraintlayout.core.widgets.analyzer.a dependency) {
        androidx.constraintlayout.core.widgets.analyzer.a node = h;
        node.k.add(dependency);
        dependency.l.add(node);
    }

    @Override
    public final boolean k() {
        // Returns false for every guideline run.
        return false;
    }
}
