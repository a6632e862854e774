/*
 * Adds no members of its own; it is a KeyBase under a distinct type.
 */
package unnamed;

public interface SubscriptionKey extends KeyBase {
}
