/*
 * An empty implementation of CmacKey that declares no members of its own.
 */
package unnamed;

public final class NoOpHandler implements CmacKey {
}
