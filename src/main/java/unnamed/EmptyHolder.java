/*
 * ObjectHolder whose shared EMPTY instance holds its own unique placeholder Object.
 */
package unnamed;

public final class EmptyHolder extends ObjectHolder {
    public static final EmptyHolder EMPTY = new EmptyHolder(new Object());

    public EmptyHolder(Object obj) {
        super(obj);
    }
}
