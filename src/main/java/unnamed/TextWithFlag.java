/*
 * Mutable pair of a text string and a checked flag, both public.
 */
package unnamed;

public final class TextWithFlag {

    public String text;
    public boolean checked;
}
