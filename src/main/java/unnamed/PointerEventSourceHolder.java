/*
 * Wraps a single PointerEventSource, fixed at construction, in the delegate field.
 */
package unnamed;

public final class PointerEventSourceHolder {
    public final PointerEventSource delegate;

    public PointerEventSourceHolder(PointerEventSource pointerEventSource) {
        this.delegate = pointerEventSource;
    }
}
