/*
 * Final Callback3 implementation that declares no members and adds no state or behavior.
 */
package unnamed;

public final class NullCallback implements Callback3 {
}
