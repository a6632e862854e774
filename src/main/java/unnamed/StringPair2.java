/*
 * Copies the two strings of a StringPairSource into final fields.
 */
package unnamed;

public final class StringPair2 {
    public final String first;
    public final String second;

    public StringPair2(StringPairSource source) {
        this.first = source.first;
        this.second = source.second;
    }
}
