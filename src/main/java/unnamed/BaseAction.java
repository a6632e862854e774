/*
 * Abstract base for no-argument callbacks; adds nothing beyond NoArgCallback itself.
 */
package unnamed;

public abstract class BaseAction implements NoArgCallback {
    public BaseAction() {
    }
}
