/*
 * Appends count question marks separated by commas to sb. For example, 3 appends "?,?,?", and 0 or
 * a negative count appends nothing.
 */
package unnamed;

public abstract class SqlPlaceholders {
    public static final void appendPlaceholders(int count, StringBuilder sb) {
        for (int index = 0; index < count; index++) {
            sb.append("?");
            if (index < count - 1) {
                sb.append(",");
            }
        }
    }
}
