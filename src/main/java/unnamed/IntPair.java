/*
 * Holds an immutable pair of int values, first and second.
 */
package unnamed;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second, OneArgFunction callback) {
        this.first = first;
        this.second = second;
    }
}
