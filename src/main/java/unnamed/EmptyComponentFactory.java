/*
 * Returns a fresh EmptyComponent built from ComponentDefaults.DEFAULT on every call.
 */
package unnamed;

public abstract class EmptyComponentFactory {
    public static EmptyComponent create() {
        return new EmptyComponent(ComponentDefaults.DEFAULT);
    }
}
