package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * One colour PaletteBuilder found in an image: the colour, how many pixels it stands for, and its
 * HSL values (worked out on first use).
 */
public final class Swatch {
    public final int rgb;
    public final int population;
    private float[] hsl;

    public Swatch(int rgb, int population) {
        this.rgb = rgb;
        this.population = population;
    }

    public float[] getHsl() {
        if (this.hsl == null) {
            this.hsl = new float[3];
            ColorUtils.colorToHSL(this.rgb, this.hsl);
        }
        return this.hsl;
    }
}
