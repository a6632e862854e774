package unnamed;

import kotlin.text.StringsKt;

import java.util.List;

public final class PageRange {
    public final long end;
    public final String name;
    public final TelemetryBatterySnapshot source;
    public final long start;
    public final String title;

    public PageRange(String name, String title, long start, long end, TelemetryBatterySnapshot source) {
        this.name = name;
        this.title = title;
        this.start = start;
        this.end = end;
        this.source = source;
    }

    // Counts the numbers in a comma-separated list of single values and inclusive ranges such as "1-3".
    public static int countPages(String range) {
        if (range.length() == 0) {
            return 0;
        }
        int total = 0;
        for (String part : (List<String>) StringsKt.split(range, new String[]{","}, false, 0)) {
            String trimmed = StringsKt.trim((CharSequence) part).toString();
            if (trimmed.length() == 0) {
                continue;
            }
            int dash = StringsKt.indexOf(trimmed, '-', 0, false);
            if (dash >= 0) {
                String startStr = trimmed.substring(0, dash);
                Integer start = NumberParsing.toIntOrNull(10, startStr);
                if (start == null) {
                    continue;
                }
                int startInt = start;
                String endStr = trimmed.substring(dash + 1);
                Integer end = NumberParsing.toIntOrNull(10, endStr);
                if (end == null) {
                    continue;
                }
                int endInt = end;
                if (endInt >= startInt) {
                    total += (endInt - startInt) + 1;
                }
            } else {
                Integer val = NumberParsing.toIntOrNull(10, trimmed);
                if (val != null) {
                    total++;
                }
            }
        }
        return total;
    }
}
