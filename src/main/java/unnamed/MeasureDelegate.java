/*
 * Wraps one LayoutResult and takes its width, height, alignment lines and rulers from primary.
 * placeChildren writes index into a field of the layout node, delegates placement to secondary,
 * and then finishes in a way chosen by kind. Kind 0 stores index in Z, then prunes entries from
 * the node's r0 slot map and calls f(Y). Any other kind stores index in Y and calls f(Y) only when
 * b_2.o0 is null.
 */
package unnamed;

import java.util.Map;

public final class MeasureDelegate implements LayoutResult {
    public final int kind;
    public final androidx.compose.ui.layout.e layoutNode;
    public final int index;
    public final LayoutResult secondary;
    public final LayoutResult primary;

    public MeasureDelegate(LayoutResult primary, androidx.compose.ui.layout.e layoutNode, int index,
            LayoutResult secondary, int kind) {
        this.kind = kind;
        this.layoutNode = layoutNode;
        this.index = index;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final int getWidth() {
        return primary.getWidth();
    }

    @Override
    public final void placeChildren() {
        final androidx.compose.ui.layout.e layoutNode = this.layoutNode;
        switch (kind) {
            case 0: {
                // Z must be set before secondary places children and before the pruning loop,
                // because that loop compares buffer positions against it.
                layoutNode.Z = this.index;
                this.secondary.placeChildren();
                final ObjectArrayBuffer s0 = layoutNode.s0;
                final SlotMap r0 = layoutNode.r0;
                final long[] metadata = r0.metadata;
                final int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        // Skip groups without any occupied slot
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // Every group before the last scans 8 slots, and the last group scans
                            // 7. For group 0 with lastGroup 2, ~(0 - 2) is 1, and 1 >>> 31 is 0,
                            // giving 8. At group == lastGroup, ~0 is -1, and -1 >>> 31 is 1,
                            // giving 7.
                            final int slots = 8 - (~(group - lastGroup) >>> 31);
                            for (int i = 0; i < slots; i++) {
                                // Only slots whose low control byte has its high bit clear are
                                // treated as holding an entry. The word is shifted right by 8 bits
                                // after each slot.
                                if ((0xffL & word) < 128L) {
                                    final int entry = (group << 3) + i;
                                    final Object o = r0.keys[entry];
                                    final Releasable obj = (Releasable) r0.values[entry];
                                    final int l = s0.indexOf(o);
                                    // Keeps an entry only when its key is found in s0 at a
                                    // position below Z. A missing key, or one at index Z or later,
                                    // is dropped.
                                    if (l < 0 || l >= layoutNode.Z) {
                                        if (l >= 0) {
                                            s0.content[l] = androidx.compose.ui.layout.j.b_2;
                                        }
                                        // The value is released only when p0.b(o) returns true,
                                        // but the entry is removed from r0 in either case.
                                        if (layoutNode.p0.b(o)) {
                                            obj.release();
                                        }
                                        r0.removeValueAt(entry);
                                    }
                                }
                                word >>= 8;
                            }
                            // A short group can only be the last one, so the scan stops after it.
                            if (slots != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                layoutNode.f(layoutNode.Y);
                return;
            }
            default:
                layoutNode.Y = this.index;
                this.secondary.placeChildren();
                // In this mode, f(Y) is skipped whenever b_2.o0 is set.
                if (layoutNode.b_2.o0 == null) {
                    layoutNode.f(layoutNode.Y);
                }
                return;
        }
    }

    @Override
    public final int getHeight() {
        return primary.getHeight();
    }

    @Override
    public final Map getAlignmentLines() {
        return this.primary.getAlignmentLines();
    }

    @Override
    public final Callback4 getRulers() {
        return this.primary.getRulers();
    }
}
