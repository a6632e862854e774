/*
 * Abstract subclass of BaseTask that declares no members of its own, so subclasses get BaseTask's
 * behaviour unchanged.
 */
package unnamed;

public abstract class AbstractBaseTask extends BaseTask {
}
