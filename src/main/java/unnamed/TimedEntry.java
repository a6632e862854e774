/*
 * Adds a mutable timestamp field to AbstractSuspendState.
 */
package unnamed;

public final class TimedEntry extends AbstractSuspendState {
   public long timestamp;
}
