/*
 * Abstract color space identified by a name, a packed model value and an id. Subclasses supply
 * packing, luminance, component ranges and conversion, while equality, hashing and text use only
 * those three fields.
 */
package unnamed;

public abstract class ColorSpace2 {
    public final String name;
    public final long model;
    public final int id;

    public ColorSpace2(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;

        // A null name fails here with NullPointerException from length(). The fields are already
        // assigned when the checks run.
        if (name.length() == 0) {
            ThrowHelpers2.throwIllegalArgument("The name of a color space cannot be null and must contain at least 1 character");
            throw null;
        }
        // Accepts -1 through 63, so 63 passes and 64 throws. The throw null after the helper is
        // reached only if the helper returns.
        if (id < -1 || id > 63) {
            ThrowHelpers2.throwIllegalArgument("The id must be between -1 and 63");
            throw null;
        }
    }

    public abstract long packRgb(float v0, float v1, float v2);

    public abstract float getLuminance(float v0, float v1, float v2);

    public abstract float getMaxValue(int component);

    public abstract float getMinValue(int component);

    public abstract long convertTo(float v0, float v1, float v2, float alpha, ColorSpace2 destination);

    public boolean isSrgb() {
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact same runtime class, so two different subclasses with equal fields are
        // unequal.
        if (other == null || getClass() != other.getClass()) return false;

        ColorSpace2 that = (ColorSpace2) other;

        if (this.id != that.id) return false;
        if (!this.name.equals(that.name)) return false;

        return ColorModels.isSame(this.model, that.model);
    }

    @Override
    public int hashCode() {
        return HashUtils2.combine(name.hashCode() * 31, model, 31) + id;
    }

    @Override
    public final String toString() {
        return this.name + " (id=" + this.id + ", model=" + ColorModels.describe(this.model) + ")";
    }
}
