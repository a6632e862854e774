/*
 * Stores the helper and runs its prepare step, then start, on construction.
 */
package unnamed;

public final class ComponentInitializer {
    public final Helper helper;

    public ComponentInitializer(Helper helper) {
        this.helper = helper;
        helper.prepare();
        helper.start();
    }
}
