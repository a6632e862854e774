/*
 * StringPair subtype that passes both strings to its superclass and adds nothing.
 */
package unnamed;

public final class NamedPair extends StringPair {
    public NamedPair(String first, String second) {
        super(first, second);
    }
}
