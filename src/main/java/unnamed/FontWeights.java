/*
 * Fills, at class load, a static map from font weight keywords and numeric strings to Integer
 * weights.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontWeights {
    public static final HashMap WEIGHTS = new HashMap<>(13);

    static {
        String normal = "normal";
        Integer normalInt = 0x190;
        WEIGHTS.put(normal, normalInt);
        String bold = "bold";
        Integer boldInt = 0x2bc;
        WEIGHTS.put(bold, boldInt);
        StringFormatter.putTwo(1, WEIGHTS, "bolder", -1, "lighter");
        StringFormatter.putTwo(0x64, WEIGHTS, "100", 0xc8, "200");
        WEIGHTS.put("300", 0x12c);
        // "400" reuses the Integer stored for "normal", and "700" below reuses the one for "bold",
        // so each pair always maps to the same value.
        WEIGHTS.put("400", normalInt);
        StringFormatter.putTwo(0x1f4, WEIGHTS, "500", 0x258, "600");
        WEIGHTS.put("700", boldInt);
        WEIGHTS.put("800", 0x320);
        WEIGHTS.put("900", 0x384);
    }
}
