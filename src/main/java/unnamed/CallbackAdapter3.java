/*
 * Adapts a Callback4 to LayoutCallbackNode by passing every layout event straight to the callback,
 * unchanged.
 */
package unnamed;

public final class CallbackAdapter3 extends ModifierNode implements LayoutCallbackNode {
    public final Callback4 callback;

    public CallbackAdapter3(Callback4 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onLayoutEvent(LayoutEvent layoutEvent) {
        this.callback.invoke(layoutEvent);
    }
}
