/*
 * Builds, once at class load, a separator of ten H characters and a two-line form that joins two
 * copies with a newline.
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class Separators
{
    public static final String SEPARATOR;
    public static final String SEPARATOR_LINE;

    static {
        SEPARATOR = StringsKt.repeat("H", 10);
        SEPARATOR_LINE = Separators.SEPARATOR + "\n" + Separators.SEPARATOR;
    }
}
