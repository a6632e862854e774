/*
 * A BaseComponent subclass that adds no behaviour and only hands its ContextHolder to the
 * superclass constructor.
 */
package unnamed;

public final class DefaultRequestHandler extends BaseComponent {
    public DefaultRequestHandler(ContextHolder contextHolder) {
        super(contextHolder);
    }
}
