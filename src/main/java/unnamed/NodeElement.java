/*
 * Modifier element describing a checkable semantics node. create builds a CheckedSemanticsNode
 * from the element's values, and update copies them onto an existing node. The enabled value
 * becomes the node's checked state.
 */
package unnamed;

final class NodeElement extends ModifierElement {
    public final boolean clipOut;
    public final boolean enabled;
    public final NodeSpec spec;
    public final EventEmitter shape;
    public final SessionFactory border;
    public final NoArgFunction callback;

    public NodeElement(boolean z, EventEmitter eventEmitter, SessionFactory sessionFactory, boolean z2, NodeSpec nodeSpec, NoArgFunction function0) {
        this.enabled = z;
        this.shape = eventEmitter;
        this.border = sessionFactory;
        this.clipOut = z2;
        this.spec = nodeSpec;
        this.callback = function0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || NodeElement.class != other.getClass()) {
            return false;
        }
        NodeElement nodeElement = (NodeElement) other;
        // shape and border may be null and are compared with null-safe equality. spec is compared
        // with equals and so must not be null. callback is compared by identity, so two distinct
        // function objects never count as equal.
        return this.enabled == nodeElement.enabled && kotlin.jvm.internal.Intrinsics.areEqual(this.shape, nodeElement.shape) && kotlin.jvm.internal.Intrinsics.areEqual(this.border, nodeElement.border) && this.clipOut == nodeElement.clipOut && this.spec.equals(nodeElement.spec) && this.callback == nodeElement.callback;
    }

    @Override
    public final int hashCode() {
        int iHashCode = Boolean.hashCode(this.enabled) * 31;
        EventEmitter eventEmitter = this.shape;
        int iHashCode2 = (iHashCode + (eventEmitter != null ? eventEmitter.hashCode() : 0)) * 31;
        SessionFactory sessionFactory = this.border;
        // Combines the fields that equals compares, so equal elements hash alike. callback uses
        // its own hashCode, which agrees with the identity test because the same object always
        // yields the same hash.
        return this.callback.hashCode() + HashUtils2.combine(this.spec.value, HashUtils2.combine(HashUtils2.combine((iHashCode2 + (sessionFactory != null ? sessionFactory.hashCode() : 0)) * 31, 31, false), 31, this.clipOut), 31);
    }

    @Override
    public final ElementNode create() {
        CheckedSemanticsNode checkedSemanticsNode = new CheckedSemanticsNode(this.shape, this.border, false, this.clipOut, null, this.spec, this.callback);
        // The constructor call above takes no argument for checked, so it is set separately.
        checkedSemanticsNode.checked = this.enabled;
        return checkedSemanticsNode;
    }

    @Override
    public final void update(ElementNode elementNode) {
        CheckedSemanticsNode checkedSemanticsNode = (CheckedSemanticsNode) elementNode;
        boolean z = checkedSemanticsNode.checked;
        boolean z2 = this.enabled;
        // Semantics are invalidated only when checked actually changes; the remaining values are
        // passed to the node on every update.
        if (z != z2) {
            checkedSemanticsNode.checked = z2;
            SemanticsInvalidator.invalidate(checkedSemanticsNode);
        }
        checkedSemanticsNode.updateNode(this.shape, this.border, false, this.clipOut, null, this.spec, this.callback);
    }
}
