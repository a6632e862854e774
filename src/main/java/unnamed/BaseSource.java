/*
 * Abstract, empty base that implements Callback4 and leaves its methods to subclasses.
 */
package unnamed;

public abstract class BaseSource implements Callback4 {
}
