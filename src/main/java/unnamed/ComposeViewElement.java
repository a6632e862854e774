/*
 * Modifier element tied to one view instance. create builds a new node around that view and update
 * accepts an existing node without changing it. Equality is by identity only, while the hash comes
 * from the view.
 */
package unnamed;

public final class ComposeViewElement extends ModifierElement {
    public final androidx.compose.ui.platform.c view;

    public ComposeViewElement(androidx.compose.ui.platform.c view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity only, so two elements wrapping the same view still compare unequal.
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return this.view.hashCode();
    }

    @Override
    public final ModifierNode create() {
        return new androidx.compose.ui.platform.b(this.view);
    }

    @Override
    public final void update(ModifierNode node) {
        // Nothing to update; only the node's type is checked.
        androidx.compose.ui.platform.b platformNode = (androidx.compose.ui.platform.b) node;
    }
}
