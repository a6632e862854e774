/*
 * Final ValueHolder subtype with a single shared instance.
 */
package unnamed;

public final class SingletonHolder extends ValueHolder {
    public static final SingletonHolder instance = new SingletonHolder();
}
