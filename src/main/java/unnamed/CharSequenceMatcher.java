/*
 * Contract for matching a region of a character sequence under a given mode and reporting what the
 * match produced.
 */
package unnamed;

public interface CharSequenceMatcher {
    boolean matches(CharSequence input, int offset, int length, MatchMode mode);

    Object getResult();
}
