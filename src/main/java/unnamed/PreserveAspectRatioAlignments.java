/*
 * Static lookup table from SVG preserveAspectRatio align keywords to the AndroidSVG Alignment
 * enum, filled with ten entries when the class loads. Keys are case-sensitive, and HashMap.get
 * returns null for any keyword not listed.
 */
package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;

import java.util.HashMap;

public abstract class PreserveAspectRatioAlignments {
    /**
     * Declared as a raw HashMap, so callers must cast the values they read back to Alignment.
     */
    public static final HashMap alignments;

    static {
        // An initial capacity of 10 gives a 16-slot table with a resize threshold of 12, so the
        // ten puts never trigger a resize.
        final HashMap<String, PreserveAspectRatio.Alignment> alignments2 = new HashMap<String, PreserveAspectRatio.Alignment>(10);
        // The field points to the same map object before filling, so the later puts through the
        // field all land in this map.
        alignments = alignments2;
        alignments2.put("none", PreserveAspectRatio.Alignment.none);
        PreserveAspectRatioAlignments.alignments.put("xMinYMin", PreserveAspectRatio.Alignment.xMinYMin);
        PreserveAspectRatioAlignments.alignments.put("xMidYMin", PreserveAspectRatio.Alignment.xMidYMin);
        PreserveAspectRatioAlignments.alignments.put("xMaxYMin", PreserveAspectRatio.Alignment.xMaxYMin);
        PreserveAspectRatioAlignments.alignments.put("xMinYMid", PreserveAspectRatio.Alignment.xMinYMid);
        PreserveAspectRatioAlignments.alignments.put("xMidYMid", PreserveAspectRatio.Alignment.xMidYMid);
        PreserveAspectRatioAlignments.alignments.put("xMaxYMid", PreserveAspectRatio.Alignment.xMaxYMid);
        PreserveAspectRatioAlignments.alignments.put("xMinYMax", PreserveAspectRatio.Alignment.xMinYMax);
        PreserveAspectRatioAlignments.alignments.put("xMidYMax", PreserveAspectRatio.Alignment.xMidYMax);
        PreserveAspectRatioAlignments.alignments.put("xMaxYMax", PreserveAspectRatio.Alignment.xMaxYMax);
    }
}
