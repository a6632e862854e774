/*
 * One side or center anchor of a ConstraintWidget. connectWith ties it to a target anchor with a
 * margin and an optional gone margin. Each target keeps a set of the anchors pointing at it:
 * connectWith adds to that set, reset removes from it, and the set is null whenever it is empty. A
 * solved position can be stored through setResolvedValue, and getResolvedValue reads it back as 0
 * until then. The solver variable is made once and then reused.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable$Type;
import androidx.constraintlayout.core.widgets.ConstraintAnchor$Type;

import java.util.ArrayList;
import java.util.HashSet;

public final class WidgetAnchor {
    public int value;
    public final ConstraintWidget owner;
    public boolean valid;
    public final ConstraintAnchor$Type type;
    public WidgetAnchor target;
    public LinearSolverVariable solverVar;
    public HashSet dependents;
    public int margin;
    public int goneMargin;

    public WidgetAnchor(ConstraintWidget constraintWidget, ConstraintAnchor$Type constraintAnchor$Type) {
        this.dependents = null;
        this.margin = 0;
        // Integer.MIN_VALUE marks "no gone margin", so getMargin falls back to the plain margin.
        this.goneMargin = Integer.MIN_VALUE;
        this.owner = constraintWidget;
        this.type = constraintAnchor$Type;
    }

    public final void connect(WidgetAnchor widgetAnchor, int margin) {
        // Connects without a gone margin and without forcing, so an invalid pairing is refused and
        // leaves the anchor as it was.
        connectWith(widgetAnchor, margin, Integer.MIN_VALUE, false);
    }

    public final boolean connectWith(WidgetAnchor widgetAnchor, int margin, int goneMargin, boolean force) {
        // A null target works as a disconnect: the anchor is reset and the call counts as success.
        if (widgetAnchor == null) {
            reset();
            return true;
        }
        // force skips the type check, so any two anchors can be linked.
        if (!force && !isValidConnection(widgetAnchor)) {
            return false;
        }
        this.target = widgetAnchor;
        // The target's set is made on first use, so only anchors with something pointing at them
        // hold a set.
        if (widgetAnchor.dependents == null) {
            widgetAnchor.dependents = new HashSet();
        }
        HashSet hashSet = this.target.dependents;
        if (hashSet != null) {
            hashSet.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    /**
     * Calls LayoutSolver.collectDependents with the owner widget of each anchor that points here,
     * adding to the given list for the given orientation. It does nothing when no anchor points
     * here.
     */
    public final void resolveDependents(int orientation, ChildList childList, ArrayList arrayList) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            for (WidgetAnchor widgetAnchor : (HashSet<WidgetAnchor>) hashSet) {
                LayoutSolver.collectDependents(widgetAnchor.owner, orientation, arrayList, childList);
            }
        }
    }

    /**
     * Returns 0 until setResolvedValue has run since the last reset.
     */
    public final int getResolvedValue() {
        if (!this.valid) {
            return 0;
        }
        return this.value;
    }

    public final int getMargin() {
        WidgetAnchor widgetAnchor;
        ConstraintWidget constraintWidget3 = this.owner;
        // An owner whose visibility is 8 (View.GONE) has no margin. For example, with margin 16
        // and gone margin 8, the result is 8 while the target's widget is gone and 16 while it is
        // not.
        if (constraintWidget3.mVisibility == 8) {
            return 0;
        }
        // the gone margin applies only while the target's widget is gone
        return (this.goneMargin == Integer.MIN_VALUE || (widgetAnchor = this.target) == null || widgetAnchor.owner.mVisibility != 8) ? this.margin : this.goneMargin;
    }

    public final WidgetAnchor getOpposite() {
        // Ordinals 1 and 3 map to each other's sides, as do 2 and 4, through the owner's mRight,
        // mBottom, mLeft and mTop fields. Ordinals 0 and 5 to 8 have no opposite and give null.
        switch (this.type.ordinal()) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return this.owner.mRight;
            case 2:
                return this.owner.mBottom;
            case 3:
                return this.owner.mLeft;
            case 4:
                return this.owner.mTop;
            default:
                ThrowHelpers2.throwAssertion(this.type.name());
                return null;
        }
    }

    /**
     * True when some anchor pointing here has an opposite side that is connected in turn.
     */
    public final boolean hasResolvedDependent() {
        HashSet hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        for (WidgetAnchor widgetAnchor : (HashSet<WidgetAnchor>) hashSet) {
            if (widgetAnchor.getOpposite().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final boolean isValidConnection(WidgetAnchor widgetAnchor) {
        if (widgetAnchor == null) {
            return false;
        }
        ConstraintWidget constraintWidget = widgetAnchor.owner;
        ConstraintAnchor$Type constraintAnchor$Type = widgetAnchor.type;
        ConstraintAnchor$Type constraintAnchor$Type2 = ConstraintAnchor$Type.BASELINE;
        ConstraintAnchor$Type constraintAnchor$Type3 = this.type;
        // Anchors of the same type always pair, except baselines, which need both owners to have a
        // baseline.
        if (constraintAnchor$Type == constraintAnchor$Type3) {
            return (constraintAnchor$Type3 != constraintAnchor$Type2 || (constraintWidget.hasBaseline && this.owner.hasBaseline)) ? true : false;
        }
        switch (constraintAnchor$Type3.ordinal()) {
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                // A horizontal side accepts only LEFT or RIGHT, or also CENTER_X when the target
                // belongs to a GuidelineWidget.
                boolean z = constraintAnchor$Type == ConstraintAnchor$Type.LEFT || constraintAnchor$Type == ConstraintAnchor$Type.RIGHT;
                if (constraintWidget instanceof GuidelineWidget) {
                    return z || constraintAnchor$Type == ConstraintAnchor$Type.CENTER_X;
                }
                return z;
            case 2:
            case 4:
                // A vertical side accepts only TOP or BOTTOM, or also CENTER_Y when the target
                // belongs to a GuidelineWidget.
                boolean z2 = constraintAnchor$Type == ConstraintAnchor$Type.TOP || constraintAnchor$Type == ConstraintAnchor$Type.BOTTOM;
                if (constraintWidget instanceof GuidelineWidget) {
                    return z2 || constraintAnchor$Type == ConstraintAnchor$Type.CENTER_Y;
                }
                return z2;
            case 5:
                // Ordinal 5 accepts any other type except LEFT and RIGHT.
                if (constraintAnchor$Type == ConstraintAnchor$Type.LEFT || constraintAnchor$Type == ConstraintAnchor$Type.RIGHT) {
                    return false;
                }
                return true;
            case 6:
                // Ordinal 6 refuses BASELINE, CENTER_X and CENTER_Y, and accepts the remaining
                // types.
                return (constraintAnchor$Type == constraintAnchor$Type2 || constraintAnchor$Type == ConstraintAnchor$Type.CENTER_X || constraintAnchor$Type == ConstraintAnchor$Type.CENTER_Y) ? false : true;
            default:
                ThrowHelpers2.throwAssertion(constraintAnchor$Type3.name());
                return false;
        }
    }

    public final void reset() {
        WidgetAnchor widgetAnchor = this.target;
        if (widgetAnchor != null) {
            HashSet hashSet = widgetAnchor.dependents;
            if (hashSet != null) {
                // Leaving the target's set, and dropping that set once it is empty, keeps the rule
                // that an empty set is stored as null.
                hashSet.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        // Also drops this anchor's own set of anchors pointing at it. It then clears the margins
        // and any resolved value, so getResolvedValue returns 0.
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.valid = false;
        this.value = 0;
    }

    /**
     * The first call makes an UNRESTRICTED variable. Later calls reset that same variable rather
     * than replacing it.
     */
    public final void ensureSolverVariable() {
        LinearSolverVariable linearSolverVariable = this.solverVar;
        if (linearSolverVariable == null) {
            this.solverVar = new LinearSolverVariable(SolverVariable$Type.UNRESTRICTED);
        } else {
            linearSolverVariable.reset();
        }
    }

    public final void setResolvedValue(int value) {
        this.value = value;
        this.valid = true;
    }

    @Override
    public final String toString() {
        // Reads as the owner's debug name and this anchor's type joined by a colon.
        return this.owner.mDebugName + ":" + this.type.toString();
    }
}
