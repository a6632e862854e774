/*
 * Holds one static lookup from lower-case colour names to int colour values, filled once when the
 * class is initialized. Entries go in either through direct put calls or through
 * StringFormatter.putPair, which receives two names, two values and the map on each call. Several
 * names share a value, such as the gray and grey spellings, aqua and cyan, and fuchsia and
 * magenta.
 */
package unnamed;

import java.util.HashMap;

public abstract class NamedColors {
    /**
     * The map is sized at 47, but the block below adds well over a hundred names, so the table
     * resizes several times during class initialization. Lookups use the exact string, so a name
     * is matched only in lower case.
     */
    public static final HashMap NAMED_COLORS = new HashMap<>(47);

    static {
        // Read each putPair call as value, map, name, then value, name: every number is written
        // just before the name it goes with. Names are added in alphabetical order and none
        // repeats, so no put replaces an earlier entry, and keeping that order makes a missing or
        // doubled name easy to spot.
        StringFormatter.putPair(-984833, NAMED_COLORS, "aliceblue", -332841, "antiquewhite");
        // One boxed Integer is reused for aqua here and for cyan further down, so both names map
        // to the same object as well as the same value.
        Integer num = -16711681;
        NAMED_COLORS.put("aqua", num);
        NAMED_COLORS.put("aquamarine", -8388652);
        StringFormatter.putPair(-983041, NAMED_COLORS, "azure", -657956, "beige");
        // Black is -16777216, which is 0xFF000000 when read as an unsigned 32-bit hex value. A
        // value is negative whenever its top byte is 0x80 or more, as in every entry here except
        // transparent.
        StringFormatter.putPair(-6972, NAMED_COLORS, "bisque", -16777216, "black");
        StringFormatter.putPair(-5171, NAMED_COLORS, "blanchedalmond", -16776961, "blue");
        StringFormatter.putPair(-7722014, NAMED_COLORS, "blueviolet", -5952982, "brown");
        StringFormatter.putPair(-2180985, NAMED_COLORS, "burlywood", -10510688, "cadetblue");
        StringFormatter.putPair(-8388864, NAMED_COLORS, "chartreuse", -2987746, "chocolate");
        StringFormatter.putPair(-32944, NAMED_COLORS, "coral", -10185235, "cornflowerblue");
        StringFormatter.putPair(-1828, NAMED_COLORS, "cornsilk", -2354116, "crimson");
        NAMED_COLORS.put("cyan", num);
        NAMED_COLORS.put("darkblue", -16777077);
        StringFormatter.putPair(-16741493, NAMED_COLORS, "darkcyan", -4684277, "darkgoldenrod");
        // Darkgray and darkgrey share this one Integer; the other gray and grey spellings below
        // follow the same pattern.
        Integer num2 = -5658199;
        NAMED_COLORS.put("darkgray", num2);
        NAMED_COLORS.put("darkgreen", -16751616);
        NAMED_COLORS.put("darkgrey", num2);
        NAMED_COLORS.put("darkkhaki", -4343957);
        StringFormatter.putPair(-7667573, NAMED_COLORS, "darkmagenta", -11179217, "darkolivegreen");
        StringFormatter.putPair(-29696, NAMED_COLORS, "darkorange", -6737204, "darkorchid");
        StringFormatter.putPair(-7667712, NAMED_COLORS, "darkred", -1468806, "darksalmon");
        StringFormatter.putPair(-7357297, NAMED_COLORS, "darkseagreen", -12042869, "darkslateblue");
        Integer num3 = -13676721;
        NAMED_COLORS.put("darkslategray", num3);
        NAMED_COLORS.put("darkslategrey", num3);
        NAMED_COLORS.put("darkturquoise", -16724271);
        NAMED_COLORS.put("darkviolet", -7077677);
        StringFormatter.putPair(-60269, NAMED_COLORS, "deeppink", -16728065, "deepskyblue");
        // Dimgray and dimgrey reuse this Integer, and lightgray, lightslategray and slategray pair
        // with their grey spellings in the same way.
        Integer num4 = -9868951;
        NAMED_COLORS.put("dimgray", num4);
        NAMED_COLORS.put("dimgrey", num4);
        NAMED_COLORS.put("dodgerblue", -14774017);
        NAMED_COLORS.put("firebrick", -5103070);
        StringFormatter.putPair(-1296, NAMED_COLORS, "floralwhite", -14513374, "forestgreen");
        // Fuchsia and magenta, which is put further down, share this Integer.
        Integer num5 = -65281;
        NAMED_COLORS.put("fuchsia", num5);
        NAMED_COLORS.put("gainsboro", -2302756);
        StringFormatter.putPair(-460545, NAMED_COLORS, "ghostwhite", -10496, "gold");
        NAMED_COLORS.put("goldenrod", -2448096);
        Integer num6 = -8355712;
        NAMED_COLORS.put("gray", num6);
        StringFormatter.putPair(-16744448, NAMED_COLORS, "green", -5374161, "greenyellow");
        NAMED_COLORS.put("grey", num6);
        NAMED_COLORS.put("honeydew", -983056);
        StringFormatter.putPair(-38476, NAMED_COLORS, "hotpink", -3318692, "indianred");
        StringFormatter.putPair(-11861886, NAMED_COLORS, "indigo", -16, "ivory");
        StringFormatter.putPair(-989556, NAMED_COLORS, "khaki", -1644806, "lavender");
        StringFormatter.putPair(-3851, NAMED_COLORS, "lavenderblush", -8586240, "lawngreen");
        StringFormatter.putPair(-1331, NAMED_COLORS, "lemonchiffon", -5383962, "lightblue");
        StringFormatter.putPair(-1015680, NAMED_COLORS, "lightcoral", -2031617, "lightcyan");
        NAMED_COLORS.put("lightgoldenrodyellow", -329006);
        Integer num7 = -2894893;
        NAMED_COLORS.put("lightgray", num7);
        NAMED_COLORS.put("lightgreen", -7278960);
        NAMED_COLORS.put("lightgrey", num7);
        StringFormatter.putPair(-18751, NAMED_COLORS, "lightpink", -24454, "lightsalmon");
        StringFormatter.putPair(-14634326, NAMED_COLORS, "lightseagreen", -7876870, "lightskyblue");
        Integer num8 = -8943463;
        NAMED_COLORS.put("lightslategray", num8);
        NAMED_COLORS.put("lightslategrey", num8);
        NAMED_COLORS.put("lightsteelblue", -5192482);
        NAMED_COLORS.put("lightyellow", -32);
        StringFormatter.putPair(-16711936, NAMED_COLORS, "lime", -13447886, "limegreen");
        NAMED_COLORS.put("linen", -331546);
        NAMED_COLORS.put("magenta", num5);
        StringFormatter.putPair(-8388608, NAMED_COLORS, "maroon", -10039894, "mediumaquamarine");
        StringFormatter.putPair(-16777011, NAMED_COLORS, "mediumblue", -4565549, "mediumorchid");
        StringFormatter.putPair(-7114533, NAMED_COLORS, "mediumpurple", -12799119, "mediumseagreen");
        StringFormatter.putPair(-8689426, NAMED_COLORS, "mediumslateblue", -16713062, "mediumspringgreen");
        StringFormatter.putPair(-12004916, NAMED_COLORS, "mediumturquoise", -3730043, "mediumvioletred");
        StringFormatter.putPair(-15132304, NAMED_COLORS, "midnightblue", -655366, "mintcream");
        StringFormatter.putPair(-6943, NAMED_COLORS, "mistyrose", -6987, "moccasin");
        StringFormatter.putPair(-8531, NAMED_COLORS, "navajowhite", -16777088, "navy");
        StringFormatter.putPair(-133658, NAMED_COLORS, "oldlace", -8355840, "olive");
        StringFormatter.putPair(-9728477, NAMED_COLORS, "olivedrab", -23296, "orange");
        StringFormatter.putPair(-47872, NAMED_COLORS, "orangered", -2461482, "orchid");
        StringFormatter.putPair(-1120086, NAMED_COLORS, "palegoldenrod", -6751336, "palegreen");
        StringFormatter.putPair(-5247250, NAMED_COLORS, "paleturquoise", -2396013, "palevioletred");
        StringFormatter.putPair(-4139, NAMED_COLORS, "papayawhip", -9543, "peachpuff");
        StringFormatter.putPair(-3308225, NAMED_COLORS, "peru", -16181, "pink");
        StringFormatter.putPair(-2252579, NAMED_COLORS, "plum", -5185306, "powderblue");
        StringFormatter.putPair(-8388480, NAMED_COLORS, "purple", -10079335, "rebeccapurple");
        StringFormatter.putPair(-65536, NAMED_COLORS, "red", -4419697, "rosybrown");
        StringFormatter.putPair(-12490271, NAMED_COLORS, "royalblue", -7650029, "saddlebrown");
        StringFormatter.putPair(-360334, NAMED_COLORS, "salmon", -744352, "sandybrown");
        StringFormatter.putPair(-13726889, NAMED_COLORS, "seagreen", -2578, "seashell");
        StringFormatter.putPair(-6270419, NAMED_COLORS, "sienna", -4144960, "silver");
        StringFormatter.putPair(-7876885, NAMED_COLORS, "skyblue", -9807155, "slateblue");
        Integer num9 = -9404272;
        NAMED_COLORS.put("slategray", num9);
        NAMED_COLORS.put("slategrey", num9);
        NAMED_COLORS.put("snow", -1286);
        NAMED_COLORS.put("springgreen", -16711809);
        StringFormatter.putPair(-12156236, NAMED_COLORS, "steelblue", -2968436, "tan");
        StringFormatter.putPair(-16744320, NAMED_COLORS, "teal", -2572328, "thistle");
        StringFormatter.putPair(-40121, NAMED_COLORS, "tomato", -12525360, "turquoise");
        StringFormatter.putPair(-1146130, NAMED_COLORS, "violet", -663885, "wheat");
        // White is -1, with all 32 bits set, which is 0xFFFFFFFF.
        StringFormatter.putPair(-1, NAMED_COLORS, "white", -657931, "whitesmoke");
        StringFormatter.putPair(-256, NAMED_COLORS, "yellow", -6632142, "yellowgreen");
        // Transparent maps to 0, with all bits clear, and it is the only entry whose value is not
        // negative.
        NAMED_COLORS.put("transparent", 0);
    }
}
