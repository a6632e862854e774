package unnamed;

/**
 * Two keys are equal only when enabled matches and both hold the same callback instance. Distinct
 * but equal callbacks give unequal keys.
 */
public final class CallbackKey extends ModifierNodeElement {
    public final boolean enabled;
    public final Callback4 onClicked;

    public CallbackKey(Callback4 callback4, boolean z) {
        this.enabled = z;
        this.onClicked = callback4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CallbackKey) {
                CallbackKey callbackKey = (CallbackKey) obj;
                if (this.enabled != callbackKey.enabled || this.onClicked != callbackKey.onClicked) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same-instance callbacks hash alike, which keeps this in line with equals. A null
        // onClicked throws here.
        return (Boolean.hashCode(this.enabled) * 31) + this.onClicked.hashCode();
    }

    @Override
    public final ModifierNode create() {
        FilteredInvokeHandler handler = new FilteredInvokeHandler();
        handler.enabled = this.enabled;
        handler.onClicked = this.onClicked;
        return handler;
    }

    @Override
    public final void update(ModifierNode node) {
        // The node must come from create, or the cast throws ClassCastException. Both fields are
        // overwritten in place.
        FilteredInvokeHandler handler = (FilteredInvokeHandler) node;
        handler.enabled = this.enabled;
        handler.onClicked = this.onClicked;
    }
}
