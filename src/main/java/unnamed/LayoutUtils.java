/*
 * Holds three shared helper instances created at class load and a routine that centres a row of
 * items in a layout by writing each item's start position.
 */
package unnamed;

public abstract class LayoutUtils {
    public static final FlexHelper DEFAULT_FLEX_HELPER = new FlexHelper(2);
    public static final SizeHelper DEFAULT_SIZE_HELPER = new SizeHelper();
    public static final PreferencesSerializerRoles DEFAULT_CACHE = new PreferencesSerializerRoles(10);

    public abstract OffsetPair getLayoutHelper();

    /**
     * Despite its name, displaySizes receives start offsets, not sizes: half the free space
     * (layoutSize minus the sum of rawSizes) is the first offset, and each item starts where the
     * previous one ended. Example: layoutSize 101, rawSizes {20, 30} gives free space 51 and
     * offset 25.5, so {26, 46}; with reverse the last item is placed first, giving {56, 26}.
     * displaySizes must be at least as long as rawSizes, and a sum above layoutSize yields a
     * negative first offset.
     */
    public static void distributeCentered(int layoutSize, int[] rawSizes, int[] displaySizes, boolean reverse) {
        int rawSizeSum = 0;
        for (int size : rawSizes) {
            rawSizeSum += size;
        }
        int currentRawOffset = layoutSize - rawSizeSum;
        float currentDisplayOffset = (float) currentRawOffset / (float) 2;
        int i;
        int size;
        int j;
        if (!reverse) {
            i = 0;
            j = rawSizes.length;
            while (i < j) {
                size = rawSizes[i];
                // The running offset stays a float so half-pixel remainders carry forward; only
                // the stored value is rounded, with halves going up.
                int currentRawSize = Math.round(currentDisplayOffset);
                displaySizes[i] = currentRawSize;
                currentDisplayOffset = ((float) size) + currentDisplayOffset;
                i++;
            }
        } else {
            i = rawSizes.length + -1;
            while (-1 < i) {
                size = rawSizes[i];
                int currentRawSize = Math.round(currentDisplayOffset);
                displaySizes[i] = currentRawSize;
                currentDisplayOffset = ((float) size) + currentDisplayOffset;
                i--;
            }
        }
    }
}
