/*
 * Keeps two insets values for a modifier node: consumedInsets, which it receives, and
 * providedInsets, which computeConsumedInsets derives from it for the nodes below. Both start as
 * EmptyInsets.INSTANCE.
 */
package unnamed;

public abstract class ConsumedInsetsModifierNode extends ModifierNode implements ConsumedInsetsProvider {
    public InsetsProvider consumedInsets;
    public InsetsProvider providedInsets;

    public ConsumedInsetsModifierNode() {
        EmptyInsets empty = EmptyInsets.INSTANCE;
        this.consumedInsets = empty;
        this.providedInsets = empty;
    }

    public abstract ConsumedInsets computeConsumedInsets(InsetsProvider insets);

    @Override
    public final Object getKey() {
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
    }

    @Override
    public void onAttach() {
        ModifierLocalRegistry.forEachAncestor(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new InsetsCallback(this, 1));
        // Runs after the ancestor pass, so the derived value is computed and pushed to descendants
        // once the node is attached.
        updateProvidedInsets();
    }

    @Override
    public void onDetach() {
        // On detach the node passes its received insets through unchanged before telling
        // descendants, so they no longer see this node's own consumption.
        this.providedInsets = this.consumedInsets;
        ModifierLocalRegistry.forEachDescendant(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new InsetsCallback(this, 0));
    }

    @Override
    public final void onReset() {
        this.consumedInsets = EmptyInsets.INSTANCE;
    }

    public void updateProvidedInsets() {
        this.providedInsets = computeConsumedInsets(this.consumedInsets);
        ModifierLocalRegistry.forEachDescendant(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new InsetsCallback(this, 0));
    }
}
