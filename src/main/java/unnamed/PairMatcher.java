/*
 * Tests whether a target object matches a given argument object.
 */
package unnamed;

public interface PairMatcher {
    boolean matches(Object target, Object argument);
}
