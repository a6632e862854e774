package unnamed;

public abstract class BitWeightTable {

    public static final float[][] weights;

    // Each code is split into 8 runs of equal bits, lowest bits first; every run's
    // length divided by 17 is stored as a weight, filling the row from the end.
    static {
        // BitTable.codes must hold at least this many entries.
        int rows = 2787;
        int columns = 8;
        weights = new float[rows][columns];
        int row = 0;
        while (row < rows) {
            int code = BitTable.codes[row];
            int currentBit = code & 1;
            int column = 0;
            while (column < columns) {
                float runLength = 0.0f;
                // A run ends only when the low bit flips. If a run reaches the all-zero or all-one
                // tail of a shifted int, it never ends.
                while (currentBit == (code & 1)) {
                    runLength += 1.0f;
                    code >>= 1;
                }
                weights[row][columns - 1 - column] = (runLength / 17.0f);
                column++;
                currentBit = code & 1;
            }
            row++;
        }
    }
}
