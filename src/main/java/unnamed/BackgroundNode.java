/*
 * Paints a solid color behind a node's content. When shape is sw8.a it uses a plain fill;
 * otherwise it draws an outline built for the current shape. The outline is cached together with
 * the size, layout direction and shape it was built for, and f0 rebuilds it only when one of the
 * three differs. d0 clears that cache, and s0 writes the shape into the semantics config.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class BackgroundNode extends zk4 implements uz1, bv4, hg6 {
    public long color;
    public yk6 shape;
    public vi1 outline;
    public vi1 spareOutline;
    public long lastSize;
    public LayoutDirection lastLayoutDirection;
    public yk6 lastShape;

    @Override
    public final void d0() {
        // Clearing all four cache fields makes the next f0 fail its match and rebuild the outline.
        this.lastSize = 9205357640488583168L;
        this.lastLayoutDirection = null;
        this.outline = null;
        this.lastShape = null;
        qda.a(this);
    }

    @Override
    public final void f0(qw3 scope) {
        vz1 drawContext = scope.b;
        if (this.shape == sw8.a) {
            if (!ny0.c(this.color, ny0.h)) {
                vz1.p0(scope, this.color, 0L, 0.0F, 126);
            }
        } else {
            vi1 currentOutline;
            // The cached outline is reused only when size, layout direction and shape all equal
            // those of the previous draw.
            boolean unchanged = lp6.a(drawContext.f(), this.lastSize) && scope.getLayoutDirection() == this.lastLayoutDirection && kotlin.jvm.internal.Intrinsics.areEqual(this.lastShape, this.shape);
            if (unchanged) {
                currentOutline = this.outline;
                currentOutline.getClass();
            } else {
                // Rebuild path: after this call the new outline is taken from spareOutline, and
                // that field is then emptied.
                androidx.compose.ui.node.f.b(this, new n0(8, this, scope));
                currentOutline = this.spareOutline;
                this.spareOutline = null;
            }
            this.outline = currentOutline;
            this.lastSize = drawContext.f();
            this.lastLayoutDirection = scope.getLayoutDirection();
            this.lastShape = this.shape;
            currentOutline.getClass();
            if (!ny0.c(this.color, ny0.h)) {
                wi1.a(scope, currentOutline, this.color);
            }
        }
        scope.a();
    }

    @Override
    public final boolean k() {
        return false;
    }

    @Override
    public final void s0(mg6 config) {
        androidx.compose.ui.semantics.f.e(config, this.shape);
    }
}
