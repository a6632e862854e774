/*
 * Creates and refreshes modifier nodes that carry one callback: createNode stores the callback in
 * a new holder, and updateNode writes the current callback into an existing holder. Equality
 * compares the callback by reference while hashCode uses the callback's own hashCode, so two
 * factories holding the same instance count as equal.
 */
package unnamed;

final class CallbackNodeFactory extends dl4 {
    public final Callback4 function;

    public CallbackNodeFactory(Callback4 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallbackNodeFactory)) {
            return false;
        }
        return this.function == ((CallbackNodeFactory) obj).function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final ModifierNode createNode() {
        final ActionCallbackHolder actionCallbackHolder = new ActionCallbackHolder();
        actionCallbackHolder.action = this.function;
        return actionCallbackHolder;
    }

    @Override
    public final void updateNode(ModifierNode modifierNode) {
        ((ActionCallbackHolder) modifierNode).action = this.function;
    }
}
