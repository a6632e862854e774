/*
 * Compose modifier element that creates and refreshes a node of the gestures class f. The element
 * holds a drag state, an enabled switch, a reverse-direction switch, a fling handler and an
 * overscroll handler. The orientation is fixed to vertical. create builds a new node and copies
 * these values onto it. update copies them onto an existing node, then calls e1 with a flag that
 * tells whether the state or orientation changed. equals and hashCode use the same fields, so an
 * equal element produced on recomposition can be recognized as unchanged.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

public final class DraggableElement extends ModifierNodeElement {
    /**
     * Built once in the static initializer and passed to every node in both create and update, so
     * all instances share one object.
     */
    public static final SwitchingFunction2 defaultCanDrag;
    public final androidx.compose.material3.internal.c state;
    public final boolean enabled;
    public final boolean reverseDirection;
    public final CancellationHandler flingBehavior;
    public final CancellationHandler overscrollEffect;

    @Override
    public final ElementNode create() {
        // The element has no orientation field; every node gets Vertical.
        Orientation orientation = Orientation.Vertical;
        SwitchingFunction2 canDrag = defaultCanDrag;
        boolean enabled = this.enabled;
        androidx.compose.foundation.gestures.f node = new androidx.compose.foundation.gestures.f(canDrag, enabled, null, orientation);
        node.O0 = this.state;
        node.P0 = orientation;
        node.Q0 = this.reverseDirection;
        node.R0 = this.flingBehavior;
        node.S0 = this.overscrollEffect;
        return node;
    }

    @Override
    public final void update(ElementNode elementNode) {
        // The flag is false only when the node's current state equals the new one and the node is
        // already vertical. Example: the same state on a vertical node gives false; a different
        // state object gives true. The flag is passed as the last argument to e1.
        boolean changed = true;
        androidx.compose.foundation.gestures.f node = (androidx.compose.foundation.gestures.f) elementNode;
        Orientation orientation = Orientation.Vertical;
        androidx.compose.material3.internal.c currentState = node.O0;
        androidx.compose.material3.internal.c newState = this.state;
        if (kotlin.jvm.internal.Intrinsics.areEqual(currentState, newState)) {
            changed = false;
        } else {
            node.O0 = newState;
        }
        if (node.P0 != orientation) {
            node.P0 = orientation;
            changed = true;
        }
        boolean reverse = this.reverseDirection;
        // These three values are assigned without comparison, so a new fling or overscroll
        // handler, or a flipped reverseDirection, never sets the changed flag.
        node.R0 = this.flingBehavior;
        node.S0 = this.overscrollEffect;
        node.Q0 = reverse;
        node.e1(defaultCanDrag, this.enabled, null, orientation, changed);
    }

    public DraggableElement(androidx.compose.material3.internal.c state, boolean enabled, boolean reverseDirection, CancellationHandler flingBehavior, CancellationHandler overscrollEffect) {
        Orientation orientation = Orientation.Vertical;
        this.state = state;
        this.enabled = enabled;
        this.reverseDirection = reverseDirection;
        this.flingBehavior = flingBehavior;
        this.overscrollEffect = overscrollEffect;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (DraggableElement.class != o.getClass()) {
            return false;
        }
        DraggableElement other = (DraggableElement) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.state, other.state)) {
            return false;
        }
        // Orientation is not compared because it is the same constant for every instance.
        Orientation orientation = Orientation.Vertical;
        return this.enabled == other.enabled && this.reverseDirection == other.reverseDirection && kotlin.jvm.internal.Intrinsics.areEqual(this.flingBehavior, other.flingBehavior) && kotlin.jvm.internal.Intrinsics.areEqual(this.overscrollEffect, other.overscrollEffect);
    }

    @Override
    public final int hashCode() {
        // Combines the same fields that equals compares, plus the constant Vertical and a constant
        // false, so equal elements get equal hashes. It calls hashCode on state, flingBehavior and
        // overscrollEffect directly, so it throws NullPointerException if any of them is null,
        // although equals accepts nulls through areEqual.
        return ((this.overscrollEffect.hashCode() + ((this.flingBehavior.hashCode() + HashUtils2.combine(HashUtils2.combine((Orientation.Vertical.hashCode() + (this.state.hashCode() * 31)) * 31, 961, this.enabled), 31, this.reverseDirection)) * 31)) * 31) + Boolean.hashCode(false);
    }

    static {
        defaultCanDrag = new SwitchingFunction2(1);
    }
}
