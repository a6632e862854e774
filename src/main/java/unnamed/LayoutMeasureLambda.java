/*
 * A Function1 that holds a measurer, cache, density, width, height and style. When invoked with an
 * androidx.compose.ui.layout.h scope, it passes the scope, measurer, cache, the density's layout
 * direction, width, height and style.a to eh0.b, then returns Unit.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class LayoutMeasureLambda implements kotlin.jvm.functions.Function1 {
    public final p95 measurer;
    public final ag4 cache;
    public final fg4 density;
    public final int width;
    public final int height;
    public final hh0 style;

    public LayoutMeasureLambda(p95 measurer, ag4 cache, fg4 density, int width, int height, hh0 style) {
        this.measurer = measurer;
        this.cache = cache;
        this.density = density;
        this.width = width;
        this.height = height;
        this.style = style;
    }

    @Override
    public final Object invoke(Object arg) {
        androidx.compose.ui.layout.h scope = (androidx.compose.ui.layout.h) arg;
        // The direction is read on each call, not when the object is built.
        LayoutDirection layoutDirection = this.density.getLayoutDirection();
        eh0.b(
                scope,
                this.measurer,
                this.cache,
                layoutDirection,
                this.width,
                this.height,
                this.style.a
        );
        return kotlin.Unit.INSTANCE;
    }
}
