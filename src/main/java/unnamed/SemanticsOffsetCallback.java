/*
 * A function object with two modes. Kind 0 takes a ValueProducer and builds a MagnifierModifier,
 * passing a kind-1 copy of itself as the size callback. Kind 1 converts a packed DpSize to pixels
 * using the density and stores the packed IntSize in sizeState.
 */
package unnamed;

import android.os.Build;

public final class SemanticsOffsetCallback implements ObjectFunction {
    public final int kind;
    public final PixelDensity density;
    public final MutableValue sizeState;

    public SemanticsOffsetCallback(PixelDensity density, MutableValue sizeState, int kind) {
        this.kind = kind;
        this.density = density;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ValueProducer producer = (ValueProducer) obj;
                IndexedFunction sourceCenter = new IndexedFunction(5, producer);
                SemanticsOffsetCallback sizeCallback = new SemanticsOffsetCallback(this.density, this.sizeState, 1);
                androidx.compose.ui.semantics.g semanticsProperty = MagnifierSemantics.PROPERTY;
                // Only SDK level 28 exactly gets its own magnifier factory; every other level uses
                // the default factory.
                MagnifierFactory factory = Build.VERSION.SDK_INT == 28 ? Api28MagnifierFactory.INSTANCE : DefaultMagnifierFactory.INSTANCE;
                return new MagnifierModifier(sourceCenter, sizeCallback, factory);
            default:
                PackedDpSize size = (PackedDpSize) obj;
                int width = this.density.toPx(PackedDpSize.width(size.packedValue));
                // Width goes in the high 32 bits and height in the low 32, with height masked so
                // its sign cannot overwrite width. For example, width 10 and height 20 pack as (10
                // << 32) | 20.
                long packed = this.density.toPx(PackedDpSize.height(size.packedValue)) & 4294967295L | (long) width << 32;
                this.sizeState.setValue(new PackedIntSize(packed));
                return kotlin.Unit.INSTANCE;
        }
    }
}
