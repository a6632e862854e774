/*
 * Declares two operations, stop and dispose, for implementers to define.
 */
package unnamed;

public interface Stoppable2 {
    public void dispose();

    public void stop();
}
