/*
 * Formats a float axis value through the assigned DecimalFormat after widening it to double;
 * formatter must be set before the first call.
 */
package unnamed;

import java.text.DecimalFormat;

public final class DecimalAxisFormatter extends gz7 {
    public DecimalFormat formatter;
    public int precision;

    @Override
    public final String a(float f) {
        return this.formatter.format((double) f);
    }
}
