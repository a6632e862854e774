/*
 * Holds a char and an int by passing both to the superclass constructor.
 */
package unnamed;

public final class CharIntPair extends MultiHolder {
    public CharIntPair(char c, int i) {
        super(c, i);
    }
}
