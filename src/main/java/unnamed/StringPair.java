/*
 * Pair of two strings set at construction. A null second value is rejected with
 * NullPointerException, while a null first value is accepted.
 */
package unnamed;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first2, String second2) {
        second2.getClass();
        this.first = first2;
        this.second = second2;
    }
}
