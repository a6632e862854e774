/*
 * Abstract base for a view onto one row of a DataHolder. It checks the row index when constructed
 * and caches the window index that the holder's E0 gives for that row. Two rows are equal only
 * when they share the same holder instance and both indices match.
 */
package unnamed;

import com.google.android.gms.common.data.DataHolder;

import java.util.Arrays;

public abstract class DataBufferRow {
    public final DataHolder dataHolder;
    public final int rowIndex;
    public final int windowRowIndex;

    public DataBufferRow(DataHolder dataHolder, int row) {
        ul8.h(dataHolder);
        this.dataHolder = dataHolder;
        // The condition passed here requires 0 <= row < dataHolder.n0; with n0 = 5, rows 0 through
        // 4 pass.
        ul8.k((row >= 0 && row < dataHolder.n0));
        this.rowIndex = row;
        this.windowRowIndex = dataHolder.E0(row);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof DataBufferRow) {
            DataBufferRow dataBufferRow = (DataBufferRow)o;
            // The holder is compared by identity rather than equals, so rows of two equal but
            // distinct holders are unequal.
            return (ita.a(dataBufferRow.rowIndex, this.rowIndex) && ita.a(dataBufferRow.windowRowIndex, this.windowRowIndex) && dataBufferRow.dataHolder == this.dataHolder);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { Integer.valueOf(this.rowIndex), Integer.valueOf(this.windowRowIndex), this.dataHolder });
    }
}
