/*
 * Records whether any value set on it is the expected BorderSpec, compared by identity. The key is
 * ignored, and matched never goes back to false.
 */
package unnamed;

public final class ValueMatchListener implements PropertyReceiver {
    public boolean matched;
    public final BorderSpec expected;

    public ValueMatchListener(BorderSpec borderSpec) {
        this.expected = borderSpec;
    }

    @Override
    public final void set(androidx.compose.ui.semantics.g key, Object obj) {
        if (obj == this.expected) {
            this.matched = true;
        }
    }
}
