/*
 * Adapts a ComposableBlock with a fixed key and value to a two-argument function that takes a
 * Composer and an Integer of flags and returns Unit. The constructor that is used sets kind. The
 * three-argument one gives kind 0, which may skip, and the four-argument one gives kind 1, which
 * always composes.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    public final ComposableBlock block;
    public final int key;
    public final Object value;
    public final int kind;

    public ComposableLambda(int key, ComposableBlock block, Object value) {
        this.kind = 0;
        this.block = block;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                Object value = this.value;
                int key = this.key;
                ComposableBlock block = this.block;
                Composer composer = (Composer) o1;
                int flags = (Integer) o2;
                // The composer decides from the flags' low bit and from whether the low two bits
                // differ from 2; when it declines, the group is skipped to its end instead of
                // composed.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    block.compose(key, value, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return result;
            default:
                ((Integer) o2).intValue();
                // Kind 1 only unboxes the flags and always composes, passing
                // ComposerFlags.updateChangedFlags(1) where kind 0 passes 0.
                this.block.compose(this.key, this.value, (Composer) o1, ComposerFlags.updateChangedFlags(1));
                return result;
        }
    }

    public ComposableLambda(ComposableBlock block, int key, Object value, int changed) {
        this.kind = 1;
        this.block = block;
        this.key = key;
        this.value = value;
    }
}
