/*
 * One row of a linear constraint system, printed as "variable = constant + sum of coefficient
 * times variable", with the coefficients kept in solverSystem. The create methods fill a row for a
 * relation between three variables with a margin, and findLeavingVariable picks a slack or error
 * variable to pivot on. pivot then makes that variable the row's subject and rescales the rest.
 * removeVariable and initFromRow substitute a variable's final value, or another row's definition,
 * into this row. When substitution leaves no coefficients, the row is marked solved and the owning
 * LinearSystem's hasSimpleDefinition flag is set.
 */
package unnamed;

import androidx.constraintlayout.core.SolverVariable$Type;

import java.util.ArrayList;

public class SolverRow {
    /**
     * Subject of the row; it stays null until pivot assigns one.
     */
    public LinearSolverVariable variable = null;
    public float constant = 0;
    public final ArrayList variables = new ArrayList<>();
    /**
     * Set once substitution has removed every coefficient.
     */
    public boolean solved = false;
    /**
     * Holds each variable's coefficient in this row, as a linked list walked through head and
     * nextIndexes.
     */
    public final SolverRowVariables solverSystem;

    public SolverRow(DisplayInfo cache) {
        solverSystem = new SolverRowVariables(this, cache);
    }

    /**
     * Adds two fresh error variables created with the same strength i, one with coefficient +1 and
     * one with -1.
     */
    public final void addSingleVariable(LinearSystem linearSystem, int i) {
        LinearSolverVariable j = linearSystem.createErrorVariable(i);
        SolverRowVariables arrayRow = solverSystem;
        arrayRow.setVariable(j, 1.0f);
        arrayRow.setVariable(linearSystem.createErrorVariable(i), -1.0f);
    }

    /**
     * With i >= 0 the row gets constant i and coefficients -1 for the first variable, +1 for the
     * second and +1 for the third. A negative i stores |i| and flips every sign, so the equation
     * is the same one with a positive constant. For example, i = -5 gives constant 5 with
     * coefficients +1, -1, -1. An i of 0 leaves constant as it was.
     */
    public final void createRowGreaterThan(LinearSolverVariable solverVariable, LinearSolverVariable solverVariable2, LinearSolverVariable solverVariable3, int i) {
        boolean z = false;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            }
            this.constant = i;
        }
        SolverRowVariables arrayRow = this.solverSystem;
        if (!z) {
            arrayRow.setVariable(solverVariable, -1.0f);
            arrayRow.setVariable(solverVariable2, 1.0f);
            arrayRow.setVariable(solverVariable3, 1.0f);
            return;
        }
        arrayRow.setVariable(solverVariable, 1.0f);
        arrayRow.setVariable(solverVariable2, -1.0f);
        arrayRow.setVariable(solverVariable3, -1.0f);
    }

    /**
     * Same as createRowGreaterThan except for the third variable's sign: with i >= 0 it gets -1,
     * and with a negative i it gets +1.
     */
    public final void createRowLowerThan(LinearSolverVariable solverVariable, LinearSolverVariable solverVariable2, LinearSolverVariable solverVariable3, int i) {
        boolean z = false;
        if (i != 0) {
            if (i < 0) {
                i *= -1;
                z = true;
            }
            this.constant = i;
        }
        SolverRowVariables arrayRow = this.solverSystem;
        if (!z) {
            arrayRow.setVariable(solverVariable, -1.0f);
            arrayRow.setVariable(solverVariable2, 1.0f);
            arrayRow.setVariable(solverVariable3, -1.0f);
            return;
        }
        arrayRow.setVariable(solverVariable, 1.0f);
        arrayRow.setVariable(solverVariable2, -1.0f);
        arrayRow.setVariable(solverVariable3, 1.0f);
    }

    public LinearSolverVariable getPivotCandidate(boolean[] zArr) {
        return findLeavingVariable(zArr, null);
    }

    /**
     * True only with no subject, a zero constant and no coefficients.
     */
    public boolean isEmpty() {
        return this.variable == null && this.constant == 0.0f && this.solverSystem.getSize() == 0;
    }

    /**
     * Returns the slack or error variable with the most negative coefficient. Ids flagged true in
     * zArr are skipped, and so is the excluded variable. The result is null when no candidate is
     * below 0. For example, coefficients -1 (slack), -3 (error) and -5 (unrestricted) give the
     * error variable.
     */
    public final LinearSolverVariable findLeavingVariable(boolean[] zArr, LinearSolverVariable solverVariable) {
        SolverRowVariables arrayRow = this.solverSystem;
        int size = arrayRow.getSize();
        float minValue = 0.0f;
        LinearSolverVariable finalState = null;
        for (int i = 0; i < size; i++) {
            float valueAt = arrayRow.getValueAt(i);
            if (valueAt < 0.0f) {
                LinearSolverVariable candidate = arrayRow.getVariableAt(i);
                if ((zArr == null || !zArr[candidate.id]) && candidate != solverVariable) {
                    SolverVariable$Type type = candidate.variableType;
                    if ((type == SolverVariable$Type.SLACK || type == SolverVariable$Type.ERROR) && valueAt < minValue) {
                        minValue = valueAt;
                        finalState = candidate;
                    }
                }
            }
        }
        return finalState;
    }

    /**
     * Solves the row for solverVariable. For example, 0 = 6 + 4x - 2v: v's coefficient -2 is
     * negated to the divisor 2, which gives v = 3 + 2x.
     */
    public final void pivot(LinearSolverVariable solverVariable) {
        LinearSolverVariable previous = this.variable;
        SolverRowVariables arrayRow = this.solverSystem;
        // The old subject goes back into the coefficients with -1, and its pivotIndex is reset to
        // -1 so it no longer refers to this row.
        if (previous != null) {
            arrayRow.setVariable(previous, -1.0f);
            this.variable.pivotIndex = -1;
            this.variable = null;
        }
        float removeVariable = arrayRow.removeVariable(solverVariable, true) * -1.0f;
        this.variable = solverVariable;
        // A divisor of exactly 1 needs no rescaling.
        if (removeVariable != 1.0f) {
            this.constant /= removeVariable;
            int i = arrayRow.head;
            int i2 = 0;
            // The walk stops at index -1 or after size entries.
            while (i != -1 && i2 < arrayRow.size) {
                float[] values = arrayRow.values;
                values[i] = values[i] / removeVariable;
                i = arrayRow.nextIndexes[i];
                i2++;
            }
        }
    }

    /**
     * Only a variable with a final value is substituted; any other variable leaves the row
     * unchanged. When z is true, the variable's own link to this row is also dropped.
     */
    public final void removeVariable(LinearSystem linearSystem, LinearSolverVariable state, boolean z) {
        if (state.isFinalValue) {
            SolverRowVariables arrayRow = this.solverSystem;
            float variableValue = arrayRow.getVariableValue(state);
            float f = this.constant;
            // The known value times its coefficient moves into the constant. For example, constant
            // 2, coefficient 3 and value 4 give 14.
            this.constant = (state.value * variableValue) + f;
            arrayRow.removeVariable(state, z);
            if (z) {
                state.removeRow(this);
            }
            // Unlike initFromRow, this marks the row solved even when it has no subject.
            if (arrayRow.getSize() == 0) {
                this.solved = true;
                linearSystem.hasSimpleDefinition = true;
            }
        }
    }

    /**
     * Replaces solverRow's subject here with that row's definition. The subject's coefficient k is
     * removed, each term of the other row is added scaled by k, and k times its constant is added.
     * For example, 3v here with v = 2 + x there gives 3x and adds 6 to the constant.
     */
    public void initFromRow(LinearSystem linearSystem, SolverRow solverRow, boolean z) {
        SolverRowVariables arrayRow = this.solverSystem;
        arrayRow.getClass();
        float variableValue = arrayRow.getVariableValue(solverRow.variable);
        arrayRow.removeVariable(solverRow.variable, z);
        SolverRowVariables arrayRow2 = solverRow.solverSystem;
        int size = arrayRow2.getSize();
        for (int i2 = 0; i2 < size; i2++) {
            LinearSolverVariable variableAt = arrayRow2.getVariableAt(i2);
            arrayRow.addVariable(variableAt, arrayRow2.getVariableValue(variableAt) * variableValue, z);
        }
        this.constant = (variableValue * solverRow.constant) + this.constant;
        if (z) {
            solverRow.variable.removeRow(this);
        }
        // The row is marked solved only when it has a subject and no coefficients are left.
        if (this.variable != null && arrayRow.getSize() == 0) {
            this.solved = true;
            linearSystem.hasSimpleDefinition = true;
        }
    }

    /**
     * Prints the subject (or 0), " = ", a nonzero constant, then each nonzero term. The first
     * printed item gets no leading " + ", a negative first term gets "- ", and a coefficient of 1
     * prints without its number. For example, a subject x with no constant prints "x = 2.0 y - z".
     */
    @Override
    public String toString() {
        boolean z;
        String str = (this.variable == null ? "0" : "" + this.variable).concat(" = ");
        if (this.constant != 0.0f) {
            str = StringFormatter.newBuilder(str).append(this.constant).toString();
            z = true;
        } else {
            z = false;
        }
        SolverRowVariables arrayRow = this.solverSystem;
        int size = arrayRow.getSize();
        for (int i = 0; i < size; i++) {
            LinearSolverVariable variableAt = arrayRow.getVariableAt(i);
            if (variableAt != null) {
                float valueAt = arrayRow.getValueAt(i);
                if (valueAt != 0.0f) {
                    String variableSb = variableAt.toString();
                    if (!z) {
                        if (valueAt < 0.0f) {
                            str = str.concat("- ");
                            valueAt *= -1.0f;
                        }
                    } else if (valueAt > 0.0f) {
                        str = str.concat(" + ");
                    } else {
                        str = str.concat(" - ");
                        valueAt *= -1.0f;
                    }
                    if (valueAt == 1.0f) {
                        str = str.concat(variableSb);
                    } else {
                        str = str + valueAt + " " + variableSb;
                    }
                    z = true;
                }
            }
        }
        // With no constant and no nonzero term, the row prints as "... = 0.0".
        if (!z) {
            str = str.concat("0.0");
        }
        return str;
    }
}
