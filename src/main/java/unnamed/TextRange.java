/*
 * Mutable holder for a start position, a length and a text, with public fields and no checks.
 */
package unnamed;

public final class TextRange {
    public int start;
    public int length;
    public String text;
}
