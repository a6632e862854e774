/*
 * Element that creates and updates a LegacyTextInputNode from a service adapter, a text field
 * state holder and a selection manager. update moves an existing node to this element's values,
 * re-registering the node with the new adapter when it is attached. equals and hashCode compare
 * the same three fields.
 */
package unnamed;

final class LegacyTextInputModifierElement extends ModifierNodeElement {
    public final androidx.compose.foundation.text.input.internal.a serviceAdapter;
    public final LayoutCoordinatesHolder legacyTextFieldState;
    public final androidx.compose.foundation.text.selection.f textFieldSelectionManager;

    @Override
    public final ModifierNode createNode() {
        // Each call makes a fresh node, seeded with the element's current fields.
        return new LegacyTextInputNode(serviceAdapter, legacyTextFieldState, textFieldSelectionManager);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this==obj) {
            return true;
        }
        if (!(obj instanceof LegacyTextInputModifierElement)) {
            return false;
        }
        LegacyTextInputModifierElement legacyTextInputModifierElement = (LegacyTextInputModifierElement)obj;
        // serviceAdapter is compared with a null-safe equals, the other two by identity.
        return kotlin.jvm.internal.Intrinsics.areEqual(serviceAdapter, legacyTextInputModifierElement.serviceAdapter) && (legacyTextFieldState== legacyTextInputModifierElement.legacyTextFieldState) && (textFieldSelectionManager== legacyTextInputModifierElement.textFieldSelectionManager);
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        LegacyTextInputNode legacyTextInputNode = (LegacyTextInputNode)modifierNode;
        // While the node is attached, the old adapter is sent c() and k(node) before it is
        // replaced.
        if (legacyTextInputNode.isAttached) {
            legacyTextInputNode.serviceAdapter.c();
            legacyTextInputNode.serviceAdapter.k(legacyTextInputNode);
        }
        legacyTextInputNode.serviceAdapter = serviceAdapter;
        if (legacyTextInputNode.isAttached) {
            // The new adapter must not already hold a node: a non-null a is reported through
            // StateChecks.throwIllegalStateException before a is set to this node.
            if (serviceAdapter.a != null) {
                StateChecks.throwIllegalStateException("Expected textInputModifierNode to be null");
            }
            serviceAdapter.a = legacyTextInputNode;
        }
        // These two are copied whether or not the node is attached.
        legacyTextInputNode.legacyTextFieldState = legacyTextFieldState;
        legacyTextInputNode.textFieldSelectionManager = textFieldSelectionManager;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on all three fields, so none of them may be null.
        return (((serviceAdapter.hashCode() * 31) + legacyTextFieldState.hashCode()) * 31) + textFieldSelectionManager.hashCode();
    }

    @Override
    public final String toString() {
        return "LegacyAdaptingPlatformTextInputModifier(serviceAdapter=" + serviceAdapter + ", legacyTextFieldState=" + legacyTextFieldState + ", textFieldSelectionManager=" + textFieldSelectionManager + ")";
    }

    public LegacyTextInputModifierElement(androidx.compose.foundation.text.input.internal.a serviceAdapter, LayoutCoordinatesHolder legacyTextFieldState, androidx.compose.foundation.text.selection.f textFieldSelectionManager) {
        this.serviceAdapter = serviceAdapter;
        this.legacyTextFieldState = legacyTextFieldState;
        this.textFieldSelectionManager = textFieldSelectionManager;
    }
}
