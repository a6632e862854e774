/*
 * Holds a replaceable listener and a flingBehavior fixed at construction to
 * androidx.compose.foundation.gestures.k.c.
 */
package unnamed;

public final class ScrollStateHolder {
    public ValueHolder4 listener;
    public final ContextConstant flingBehavior;


    public ScrollStateHolder(ValueHolder4 valueHolder4) {
        ContextConstant contextConstant = androidx.compose.foundation.gestures.k.c;
        this.listener = valueHolder4;
        this.flingBehavior = contextConstant;
    }
}
