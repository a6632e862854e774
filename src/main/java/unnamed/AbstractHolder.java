/*
 * Abstract subclass of StarterIntents that declares no members of its own.
 */
package unnamed;

public abstract class AbstractHolder extends StarterIntents {
}
