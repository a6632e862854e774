/*
 * Single-method contract for objects that can be told to stop.
 */
package unnamed;

public interface Stoppable {

  void stop();
}
