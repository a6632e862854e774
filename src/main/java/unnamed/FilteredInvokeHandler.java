/*
 * Node that never scrolls, reports enabled from its public flag and hands each InvokeEvent to
 * callback, which must be set before dispatch.
 */
package unnamed;

public final class FilteredInvokeHandler extends BaseNode implements InvokeFilter {

    public Callback4 callback;

    public boolean enabled;

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final boolean isEnabled(){
        return this.enabled;
    }

    @Override
    public final void dispatchEvent(InvokeEvent event) {
        this.callback.invoke(event);
    }
}
