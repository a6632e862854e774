/*
 * Callback that reruns ThemeComposables.theme with captured colors, shapes, type scale and content
 * when invoked with a composer.
 */
package unnamed;

public final class ComposableRecomposer implements PairCallback {
    public final ColorPalette colors;
    public final ShapeScheme shapes;
    public final TypeScale typeScale;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;

    public ComposableRecomposer(ColorPalette colors, ShapeScheme shapeScheme, TypeScale typeScale, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed, int defaults) {
        this.colors = colors;
        this.shapes = shapeScheme;
        this.typeScale = typeScale;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object p1) {
        // The Integer argument is only cast and null-checked on the next line; its value plays no
        // part.
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) p1).getClass();
        // The low bit is ORed into changed before update, so captured 4 reaches update as 5;
        // defaults is passed on as is.
        int updatedFlags = ChangedFlags.update(this.changed | 1);
        ThemeComposables.theme(this.colors, this.shapes, this.typeScale, this.content, composer, updatedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
