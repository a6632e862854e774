package unnamed;

import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What PaletteBuilder.generate gives: the swatches the quantizer found, the swatch picked for each
 * target, the colours already picked (so two targets don't share one), and the dominant swatch.
 */
public final class PaletteResult {
    public final List swatches;
    public final List targets;
    public final Map selectedSwatches = new HashMap();
    public final SparseBooleanArray usedColors = new SparseBooleanArray();
    public final Swatch dominantSwatch;

    /**
     * dominantSwatch becomes the swatch with the largest population. On ties the strict comparison
     * keeps the first one, and an empty list leaves it null.
     */
    public PaletteResult(List targets, List swatches) {
        this.targets = targets;
        this.swatches = swatches;
        Swatch dominant = null;
        int maxPopulation = Integer.MIN_VALUE;
        for (int i = 0, size = swatches.size(); i < size; i++) {
            Swatch candidate = (Swatch) swatches.get(i);
            if (candidate.population > maxPopulation) {
                dominant = candidate;
                maxPopulation = candidate.population;
            }
        }
        this.dominantSwatch = dominant;
    }
}
