/*
 * Holds a source, an index and a selector, and invoke reads the source at that index: selector 1
 * calls j, while 0, 2 and any other value call o.
 */
package unnamed;

public final class LongBooleanSupplier implements ValueProducer {
    public final int selector;
    public final kc0 source;
    public final long index;

    public LongBooleanSupplier(kc0 source, long index, int selector) {
        this.selector = selector;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.selector) {
            case 0:
            case 2:
            default:
                result = this.source.o(this.index);
                break;
            case 1:
                result = this.source.j(this.index);
                break;
        }
        return result;
    }
}
