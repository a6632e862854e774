/*
 * Builds color palettes from the platform's system color resources, keyed by tone. The static
 * tables hold the same thirteen tone steps for three accent and two neutral families, with a
 * resource id paired to each step. Each new instance resolves those ids to actual colors through
 * toSrgbMap. Its palette fields therefore reflect the colors in effect when it was constructed,
 * and a later change in system colors needs a new instance.
 */
package unnamed;

import dev.tornelor.common.themes.monet.colors.Srgb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.b;

public final class MonetPalette {
    /**
     * Maps tone step to resource id for the first accent family; the other four tables use the
     * same key set.
     */
    public static final Map ACCENT1_TONES;
    public static final Map ACCENT2_TONES;
    public static final Map ACCENT3_TONES;
    public static final Map NEUTRAL1_TONES;
    public static final Map NEUTRAL2_TONES;
    /**
     * Maps tone step to the Srgb resolved at construction, with the same keys as the matching
     * static table.
     */
    public final Map accent1Palette;
    public final Map accent2Palette;
    public final Map neutral1Palette;
    public final Map neutral2Palette;

    static {
        // Shared boxed key for the top tone step, used as the last entry of every table.
        Integer maxTone = 1000;
        // Thirteen slots per family, one for each tone step: 0, 10, 50, then every hundred from
        // 100 to 900, and 1000.
        Pair[] neutral2Pairs = new Pair[13];
        Pair[] neutral1Pairs = new Pair[13];
        Pair[] accent3Pairs = new Pair[13];
        Pair[] accent2Pairs = new Pair[13];
        Pair[] accent1Pairs = new Pair[13];

        // Index order follows tone order, and each pair's second value is the resource id of this
        // family's color at that tone.
        accent1Pairs[0] = new Pair<>(0, android.R.color.system_accent1_0);
        accent1Pairs[1] = new Pair<>(10, android.R.color.system_accent1_10);
        accent1Pairs[2] = new Pair<>(50, android.R.color.system_accent1_50);
        accent1Pairs[3] = new Pair<>(100, android.R.color.system_accent1_100);
        accent1Pairs[4] = new Pair<>(200, android.R.color.system_accent1_200);
        accent1Pairs[5] = new Pair<>(300, android.R.color.system_accent1_300);
        accent1Pairs[6] = new Pair<>(400, android.R.color.system_accent1_400);
        accent1Pairs[7] = new Pair<>(500, android.R.color.system_accent1_500);
        accent1Pairs[8] = new Pair<>(600, android.R.color.system_accent1_600);
        accent1Pairs[9] = new Pair<>(700, android.R.color.system_accent1_700);
        accent1Pairs[10] = new Pair<>(800, android.R.color.system_accent1_800);
        accent1Pairs[11] = new Pair<>(900, android.R.color.system_accent1_900);
        accent1Pairs[12] = new Pair<>(maxTone, android.R.color.system_accent1_1000);
        ACCENT1_TONES = b.e(accent1Pairs);

        // Same thirteen keys as the first accent table, so one tone looks up the matching color in
        // either family.
        accent2Pairs[0] = new Pair<>(0, android.R.color.system_accent2_0);
        accent2Pairs[1] = new Pair<>(10, android.R.color.system_accent2_10);
        accent2Pairs[2] = new Pair<>(50, android.R.color.system_accent2_50);
        accent2Pairs[3] = new Pair<>(100, android.R.color.system_accent2_100);
        accent2Pairs[4] = new Pair<>(200, android.R.color.system_accent2_200);
        accent2Pairs[5] = new Pair<>(300, android.R.color.system_accent2_300);
        accent2Pairs[6] = new Pair<>(400, android.R.color.system_accent2_400);
        accent2Pairs[7] = new Pair<>(500, android.R.color.system_accent2_500);
        accent2Pairs[8] = new Pair<>(600, android.R.color.system_accent2_600);
        accent2Pairs[9] = new Pair<>(700, android.R.color.system_accent2_700);
        accent2Pairs[10] = new Pair<>(800, android.R.color.system_accent2_800);
        accent2Pairs[11] = new Pair<>(900, android.R.color.system_accent2_900);
        accent2Pairs[12] = new Pair<>(maxTone, android.R.color.system_accent2_1000);
        ACCENT2_TONES = b.e(accent2Pairs);

        accent3Pairs[0] = new Pair<>(0, android.R.color.system_accent3_0);
        accent3Pairs[1] = new Pair<>(10, android.R.color.system_accent3_10);
        accent3Pairs[2] = new Pair<>(50, android.R.color.system_accent3_50);
        accent3Pairs[3] = new Pair<>(100, android.R.color.system_accent3_100);
        accent3Pairs[4] = new Pair<>(200, android.R.color.system_accent3_200);
        accent3Pairs[5] = new Pair<>(300, android.R.color.system_accent3_300);
        accent3Pairs[6] = new Pair<>(400, android.R.color.system_accent3_400);
        accent3Pairs[7] = new Pair<>(500, android.R.color.system_accent3_500);
        accent3Pairs[8] = new Pair<>(600, android.R.color.system_accent3_600);
        accent3Pairs[9] = new Pair<>(700, android.R.color.system_accent3_700);
        accent3Pairs[10] = new Pair<>(800, android.R.color.system_accent3_800);
        accent3Pairs[11] = new Pair<>(900, android.R.color.system_accent3_900);
        accent3Pairs[12] = new Pair<>(maxTone, android.R.color.system_accent3_1000);
        ACCENT3_TONES = b.e(accent3Pairs);

        // Neutral families share the accent tone keys, so one tone value works across all five
        // tables.
        neutral1Pairs[0] = new Pair<>(0, android.R.color.system_neutral1_0);
        neutral1Pairs[1] = new Pair<>(10, android.R.color.system_neutral1_10);
        neutral1Pairs[2] = new Pair<>(50, android.R.color.system_neutral1_50);
        neutral1Pairs[3] = new Pair<>(100, android.R.color.system_neutral1_100);
        neutral1Pairs[4] = new Pair<>(200, android.R.color.system_neutral1_200);
        neutral1Pairs[5] = new Pair<>(300, android.R.color.system_neutral1_300);
        neutral1Pairs[6] = new Pair<>(400, android.R.color.system_neutral1_400);
        neutral1Pairs[7] = new Pair<>(500, android.R.color.system_neutral1_500);
        neutral1Pairs[8] = new Pair<>(600, android.R.color.system_neutral1_600);
        neutral1Pairs[9] = new Pair<>(700, android.R.color.system_neutral1_700);
        neutral1Pairs[10] = new Pair<>(800, android.R.color.system_neutral1_800);
        neutral1Pairs[11] = new Pair<>(900, android.R.color.system_neutral1_900);
        neutral1Pairs[12] = new Pair<>(maxTone, android.R.color.system_neutral1_1000);
        NEUTRAL1_TONES = b.e(neutral1Pairs);

        neutral2Pairs[0] = new Pair<>(0, android.R.color.system_neutral2_0);
        neutral2Pairs[1] = new Pair<>(10, android.R.color.system_neutral2_10);
        neutral2Pairs[2] = new Pair<>(50, android.R.color.system_neutral2_50);
        neutral2Pairs[3] = new Pair<>(100, android.R.color.system_neutral2_100);
        neutral2Pairs[4] = new Pair<>(200, android.R.color.system_neutral2_200);
        neutral2Pairs[5] = new Pair<>(300, android.R.color.system_neutral2_300);
        neutral2Pairs[6] = new Pair<>(400, android.R.color.system_neutral2_400);
        neutral2Pairs[7] = new Pair<>(500, android.R.color.system_neutral2_500);
        neutral2Pairs[8] = new Pair<>(600, android.R.color.system_neutral2_600);
        neutral2Pairs[9] = new Pair<>(700, android.R.color.system_neutral2_700);
        neutral2Pairs[10] = new Pair<>(800, android.R.color.system_neutral2_800);
        neutral2Pairs[11] = new Pair<>(900, android.R.color.system_neutral2_900);
        neutral2Pairs[12] = new Pair<>(maxTone, android.R.color.system_neutral2_1000);
        NEUTRAL2_TONES = b.e(neutral2Pairs);
    }

    /**
     * Colors are resolved once, here; the fields are final and hold the values read at this
     * moment.
     */
    public MonetPalette() {
        this.accent1Palette = toSrgbMap(ACCENT1_TONES);
        this.accent2Palette = toSrgbMap(ACCENT2_TONES);
        toSrgbMap(ACCENT3_TONES);
        this.neutral1Palette = toSrgbMap(NEUTRAL1_TONES);
        this.neutral2Palette = toSrgbMap(NEUTRAL2_TONES);
    }

    /**
     * Keeps each key and replaces its resource id with an Srgb made from the color that id
     * resolves to; the entry for tone 500 becomes 500 paired with the Srgb of that resource's
     * current color.
     */
    public static Map toSrgbMap(Map colorMap) {
        // Sized to the input so the list of pairs never has to grow.
        List arrayList = new ArrayList(colorMap.size());
        Iterator it = colorMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            // Each value must be a Number holding a color resource id; any other value fails with
            // ClassCastException.
            int colorValue = dev.tornelor.common.contextprovider.a.b().getColor(((Number) entry.getValue()).intValue());
            Srgb srgb = new Srgb(colorValue);
            arrayList.add(new Pair(key, srgb));
        }
        return b.h(arrayList);
    }
}
