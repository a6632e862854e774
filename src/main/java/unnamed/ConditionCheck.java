/*
 * Single-method contract for anything that can report whether a condition currently holds.
 */
package unnamed;

public interface ConditionCheck {
    boolean isSatisfied();
}
