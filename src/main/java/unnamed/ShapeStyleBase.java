/*
 * Stores a transform matrix, four optional hash sets and a label behind the MatrixTransform and
 * ShapeSets interfaces. Each setter keeps the reference it is given, and each getter returns the
 * stored field itself, so callers share and can change the same set objects.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class ShapeStyleBase extends BaseStateHolder implements MatrixTransform, ShapeSets {
    public Matrix transform;

    /**
     * All four sets and the label start as null and stay null until set, so the getters may return
     * null.
     */
    public HashSet pendingSet = null;

    public HashSet activeSet = null;

    public HashSet doneSet = null;

    public HashSet aliases = null;

    public String label = null;

    @Override
    public final void applyMatrix(Matrix matrix) {
        this.transform = matrix;
    }

    @Override
    public final Set getPendingSet() {
        return pendingSet;
    }

    @Override
    public final void setPendingSet(HashSet pendingSet) {
        this.pendingSet = pendingSet;
    }

    @Override
    public final Set getActiveSet() {
        return activeSet;
    }

    @Override
    public final void setActiveSet(HashSet activeSet) {
        this.activeSet = activeSet;
    }

    @Override
    public final Set getDoneSet() {
        return doneSet;
    }

    @Override
    public final void setDoneSet(HashSet doneSet) {
        this.doneSet = doneSet;
    }

    @Override
    public final Set getAliases() {
        return aliases;
    }

    @Override
    public final void setAliases(HashSet aliases) {
        this.aliases = aliases;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
    }
}
