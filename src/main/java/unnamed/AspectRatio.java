/*
 * An immutable pair of an AndroidSVG alignment and scale, with two shared presets: CENTER_MEET,
 * which centres the image and scales it to fit entirely, and NONE, which has no alignment and a
 * null scale. Instances compare by value through equals and print as the two parts joined by a
 * space.
 */
package unnamed;

import com.caverock.androidsvg.PreserveAspectRatio;

public final class AspectRatio {
    public static final AspectRatio CENTER_MEET = new AspectRatio(PreserveAspectRatio.Alignment.xMidYMid, PreserveAspectRatio.Scale.meet);
    public static final AspectRatio NONE = new AspectRatio(PreserveAspectRatio.Alignment.none, null);
    public final PreserveAspectRatio.Alignment alignment;
    public final PreserveAspectRatio.Scale scale;

    public AspectRatio(PreserveAspectRatio.Alignment alignment, PreserveAspectRatio.Scale scale) {
        this.alignment = alignment;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl2;
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        Class<?> class_ = object.getClass();
        Class<AspectRatio> class_2 = AspectRatio.class;
        if (class_2 != class_) {
            return false;
        }
        AspectRatio other = (AspectRatio)object;
        PreserveAspectRatio.Alignment alignment = this.alignment;
        PreserveAspectRatio.Alignment alignment2 = other.alignment;
        if (alignment == alignment2 && this.scale == other.scale) {
            bl2 = true;
        } else {
            bl2 = false;
        }
        return bl2;
    }

    @Override
    public final String toString() {
        PreserveAspectRatio.Alignment alignment = this.alignment;
        PreserveAspectRatio.Scale scale = this.scale;
        // For example CENTER_MEET prints "xMidYMid meet" and NONE prints "none null", because
        // string concatenation writes a null scale as the word null.
        String string = String.valueOf(alignment) + " " + scale;
        return string;
    }
}
