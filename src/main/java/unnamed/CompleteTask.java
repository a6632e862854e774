/*
 * Runnable that acts only while its owner's b field still refers to it, calling nx8.j on the owner
 * only when jt8.m0.g accepts the source's nx8.h value.
 */
package unnamed;

public final class CompleteTask implements Runnable {
    public final nx8 owner;
    public final tw8 source;

    public CompleteTask(nx8 outer, tw8 future) {
        this.owner = outer;
        this.source = future;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        tw8 future;
        nx8 outer = this.owner;
        if(outer.b == this) {
            future = this.source;
            if(jt8.m0.g(outer, this, nx8.h(future))) {
                nx8.j(this.owner);
            }
        }
    }
}
