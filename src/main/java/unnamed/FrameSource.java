/*
 * Declares index conversions and clamping, offsets, item lookup by long, and a value.
 */
package unnamed;

public interface FrameSource {
    int clampIndex(int i);

    AlignedSizeDelegate getItem(long j);

    int getOffset(int i);

    int toIndex(int i);

    int fromIndex(int i);

    Object getValue();
}
