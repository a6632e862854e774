/*
 * Holds one variable of a linear constraint solver: its id, type, value and the rows that refer to
 * it. Rows register through addRow and leave through removeRow. setFinalValue and updateRows walk
 * that list, either removing the variable from each row or rebuilding each row from another row,
 * and then empty the list. reset returns the object to a blank state so it can be reused, and
 * compareTo orders variables by id.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable$Type;

import java.util.Arrays;

public final class LinearSolverVariable implements Comparable {
    public final float[] deltaValues;

    public int id;
    public boolean isFinalValue;
    public boolean used;
    /**
     * Starts at -1, the value that reset and setFinalValue restore.
     */
    public int pivotIndex = -1;
    public int priority;
    public final float[] strengths;
    public SolverRow[] rows;
    public int rowCount;
    public int touchCount;
    public float value;
    public SolverVariable$Type variableType;

    public LinearSolverVariable(SolverVariable$Type variableType) {
        this.id = -1;
        this.priority = 0;
        this.isFinalValue = false;
        // Both arrays have a fixed length of 9. reset zeroes deltaValues but leaves strengths
        // untouched.
        this.strengths = new float[9];
        this.deltaValues = new float[9];
        // Starts with room for 16 rows. addRow doubles the array when it is full, so adding a 17th
        // row grows it to 32.
        this.rows = new SolverRow[16];
        this.rowCount = 0;
        this.touchCount = 0;
        this.variableType = variableType;
    }

    /**
     * Rows are compared by reference, and a row that is already present is ignored, so each row
     * appears at most once.
     */
    public final void addRow(SolverRow solverRow0) {
        for(int index = 0; index < this.rowCount; ++index) {
            if(this.rows[index] == solverRow0) {
                return;
            }
        }

        if(this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }

        this.rows[this.rowCount] = solverRow0;
        ++this.rowCount;
    }

    public final void removeRow(SolverRow solverRow0) {
        int rowCount = this.rowCount;

        // Once the row is found, later entries shift left one place, which keeps their order. A
        // row that is not in the list leaves everything unchanged.
        for(int index = 0; index < rowCount; ++index) {
            if(this.rows[index] == solverRow0) {
                while(index < rowCount - 1) {
                    this.rows[index] = this.rows[index + 1];
                    ++index;
                }

                --this.rowCount;
                return;
            }
        }

    }

    public final void reset() {
        this.variableType = SolverVariable$Type.UNKNOWN;
        this.priority = 0;
        this.id = -1;
        this.pivotIndex = -1;
        this.value = 0.0F;
        this.isFinalValue = false;

        // Nulls slots 0 to rowCount-1, so the reused object drops its references to those rows.
        for(int index = 0; index < this.rowCount; ++index) {
            this.rows[index] = null;
        }

        this.rowCount = 0;
        this.touchCount = 0;
        this.used = false;
        Arrays.fill(this.deltaValues, 0.0F);
    }

    @Override
    public final int compareTo(Object o0) {
        // Gives the difference of the ids, so the result is negative, zero or positive; for
        // example, ids 3 and 7 give -4.
        return this.id - ((LinearSolverVariable)o0).id;
    }

    public final void setFinalValue(LinearSystem linearSystem0, float f) {
        this.value = f;
        this.isFinalValue = true;
        // The count is read before the loop, and the list is cleared only after every row has been
        // asked to drop this variable, now that its value is fixed.
        int rowCount = this.rowCount;
        this.pivotIndex = -1;

        for(int index = 0; index < rowCount; ++index) {
            this.rows[index].removeVariable(linearSystem0, this, false);
        }

        this.rowCount = 0;
    }

    /**
     * Rebuilds each row that refers to this variable from solverRow0 through initFromRow, then
     * forgets all of those rows.
     */
    public final void updateRows(LinearSystem linearSystem0, SolverRow solverRow0) {
        int rowCount = this.rowCount;

        for(int index = 0; index < rowCount; ++index) {
            this.rows[index].initFromRow(linearSystem0, solverRow0, false);
        }

        this.rowCount = 0;
    }

    @Override
    public final String toString() {
        return "" + this.id;
    }
}
