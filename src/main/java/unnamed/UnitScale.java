/*
 * Reports a density and a font scale of exactly 1.
 */
package unnamed;

public final class UnitScale implements DensityScale {
    @Override
    public final float getFontScale() {
        return 1.0F;
    }

    @Override
    public final float getDensity() {
        return 1.0F;
    }
}
