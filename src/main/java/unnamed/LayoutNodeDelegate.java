package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Arrays;

public final class LayoutNodeDelegate implements ColorScheme {

    public final androidx.compose.ui.node.h layoutNode;

    public long cachedMin;

    public long cachedMax;

    public boolean hasPendingDraw;

    public LayoutNodeDelegate(androidx.compose.ui.node.h layoutNode) {
        this.layoutNode = layoutNode;
        this.cachedMin = 9223372034707292159L;
        this.cachedMax = 0L;
    }

    @Override
    public final float density() {
        return this.layoutNode.b();
    }

    public final void setValue(ValueKey key, float value) {
        androidx.compose.ui.node.h node = this.layoutNode;
        KeyedFloatArray entries = node.s0;
        if (entries == null) {
            entries = new KeyedFloatArray();
            node.s0 = entries;
        }
        int index = ArraysKt.indexOf((ValueKey[]) entries.keys, key);
        if (index < 0) {
            int size = entries.size;
            ValueKey[] keys = (ValueKey[]) entries.keys;
            if (size == keys.length) {
                // Grows the parallel arrays together
                int newCapacity = 2 * size;
                entries.keys = (ValueKey[]) Arrays.copyOf(keys, newCapacity);
                entries.values = Arrays.copyOf((float[]) entries.values, newCapacity);
                entries.states = Arrays.copyOf((byte[]) entries.states, newCapacity);
            }
            ValueKey[] currentKeys = (ValueKey[]) entries.keys;
            int slot = entries.size;
            currentKeys[slot] = key;
            ((byte[]) entries.states)[slot] = (byte) 3;
            ((float[]) entries.values)[slot] = value;
            entries.size = slot + 1;
            return;
        }
        float[] values = (float[]) entries.values;
        if (values[index] == value) {
            byte[] states = (byte[]) entries.states;
            if (states[index] == 2) {
                states[index] = (byte) 0;
            }
            return;
        }
        values[index] = value;
        ((byte[]) entries.states)[index] = (byte) 1;
    }

    @Override
    public final float fontScale() {
        return this.layoutNode.Q();
    }
}
