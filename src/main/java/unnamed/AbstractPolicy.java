/*
 * Abstract base for Policy implementations that declares no members of its own.
 */
package unnamed;

public abstract class AbstractPolicy implements Policy {
}
