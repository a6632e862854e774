/*
 * Final subclass of UserUnlockCallback that adds no members and inherits all its behavior.
 */
package unnamed;

public final class EmptyDefault extends UserUnlockCallback {
}
