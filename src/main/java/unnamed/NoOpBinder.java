/*
 * A SpanSolver whose process step ignores every argument except the listener, on which it calls j.
 * DEFAULT is built with 0, 0 and 3.
 */
package unnamed;

public final class NoOpBinder extends SpanSolver {
    public static final NoOpBinder DEFAULT = new NoOpBinder(0, 0, 3);

    @Override // unnamed.SpanSolver
    public final void process(SelectionInfo scrollEvent, SpanContext runnable, zp6 scrollChangeListener, SpanObserver lock, SpanWindow map) {
        scrollChangeListener.j();
    }

    public NoOpBinder(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
