/*
 * Turns a numeric value into one of a fixed list of string labels, using the value as an index.
 * Values outside the list give an empty string.
 */
package unnamed;

import java.util.ArrayList;

public final class StringLabelFormatter extends LabelFormatter {

    public String[] labels = new String[0];

    public int labelCount = 0;

    public StringLabelFormatter(ArrayList arrayList) {
        String[] stringArray = (String[]) arrayList.toArray(new String[arrayList.size()]);
        if (stringArray == null) {
            stringArray = new String[0];
        }
        labels = stringArray;
        labelCount = stringArray.length;
    }

    @Override
    public final String formatLabel(float value) {
        // Example: 2.4 rounds to 2 and truncates to 2, giving labels[2]. 1.6 rounds to 2 but
        // truncates to 1, so it gives an empty string.
        int pos = (int) Math.round(value);
        if (pos >= 0 && pos < labelCount) {
            // Only whole values get a label
            if (pos == (int) value) {
                return labels[pos];
            }
        }
        return "";
    }

}
