/*
 * DispatcherBase that reports the single Thread it was built with, returning that instance on
 * every call.
 */
package unnamed;

public final class ThreadDispatcher3 extends DispatcherBase {

    public final Thread thread;

    public ThreadDispatcher3(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
