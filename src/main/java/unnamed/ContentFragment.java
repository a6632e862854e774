/*
 * Insets node whose computeConsumedInsets returns a new ConsumedInsets pairing the given provider
 * with its current stateHolder.
 */
package unnamed;

public final class ContentFragment extends ConsumedInsetsModifierNode {
    public StateKey stateHolder;

    @Override
    public final ConsumedInsets computeConsumedInsets(InsetsProvider insetsProvider) {
        StateKey stateKey = this.stateHolder;
        return new ConsumedInsets(insetsProvider, stateKey);
    }
}
