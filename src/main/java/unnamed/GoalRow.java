/*
 * Goal row for a linear solver that keeps its variables in an array ordered by id, each variable
 * carrying nine delta values compared from slot 8 down to slot 0. initFromRow folds another row
 * into the goal through the shared cursor, updating, adding or removing variables. addVariable and
 * removeVariable keep the array packed and each variable's used flag in step with membership.
 * getPivotCandidate picks the smallest delta vector among variables whose highest non-zero slot is
 * negative.
 */
package unnamed;

import java.util.Arrays;

public final class GoalRow extends SolverRow {

    /**
     * Working cursor whose selected field is overwritten by getPivotCandidate, initFromRow and
     * toString, so those calls must not interleave on one row.
     */
    public SelectIdentityCallback cursor;

    /**
     * Number of live entries at the front of variables2; slots at or beyond count may hold stale
     * references.
     */
    public int count;

    public LinearSolverVariable[] variables2;

    /**
     * Temporary buffer for sorting variables while adding.
     */
    public LinearSolverVariable[] sortBuffer;

    public GoalRow(BridgeMessageHandler handler) {
        super(handler);
    }

    @Override
    public final boolean isEmpty() {
        return count == 0;
    }

    /**
     * Variables flagged in avoid by id are skipped. The first pick needs a negative value at its
     * highest non-zero slot; a later variable must be strictly smaller than the current pick at
     * the highest slot where they differ, so ties keep the earlier one. Example: if pick A has
     * slot 8 = 0 and slot 7 = -2, then B with slot 7 = -3 replaces it. C with slot 7 = -2 and slot
     * 6 = 1, against A's 0, does not. The method returns null when there is no candidate.
     */
    @Override
    public final LinearSolverVariable getPivotCandidate(boolean[] avoid) {
        int candidate = -1;

        outer:
        for (int index = 0; index < count; ++index) {
            LinearSolverVariable[] variables = variables2;
            LinearSolverVariable variable = variables[index];

            if (!avoid[variable.id]) {
                SelectIdentityCallback cursor = this.cursor;
                cursor.selected = variable;
                int slot = 8;

                if (candidate == -1) {
                    // take the variable if its highest non-zero delta is negative
                    while (true) {
                        if (slot < 0) {
                            continue outer;
                        }

                        float value = ((LinearSolverVariable) cursor.selected).deltaValues[slot];
                        if (value > 0.0F) {
                            continue outer;
                        }

                        if (value < 0.0F) {
                            break;
                        }

                        --slot;
                    }
                } else {
                    // take the variable if it is smaller than the current candidate
                    LinearSolverVariable current = variables[candidate];

                    while (true) {
                        if (slot >= 0) {
                            float currentValue = current.deltaValues[slot];
                            float value = ((LinearSolverVariable) cursor.selected).deltaValues[slot];

                            if (value == currentValue) {
                                --slot;
                                continue;
                            }

                            if (value < currentValue) {
                                break;
                            }
                        }

                        continue outer;
                    }
                }

                candidate = index;
            }
        }

        if (candidate == -1) {
            return null;
        }

        return variables2[candidate];
    }

    @Override
    public final void initFromRow(LinearSystem system, SolverRow row, boolean removeDefinition) {
        LinearSolverVariable rootVar = row.variable;

        if (rootVar == null) {
            return;
        }

        float[] rootValues = rootVar.deltaValues;

        SolverRowVariables rootRowVariables = row.solverSystem;
        int rootRowSize = rootRowVariables.getSize();

        for (int rootIndex = 0; rootIndex < rootRowSize; ++rootIndex) {
            LinearSolverVariable variable = rootRowVariables.getVariableAt(rootIndex);
            float amount = rootRowVariables.getValueAt(rootIndex);
            cursor.selected = variable;

            if (variable.used) {
                boolean allZero = true;

                for (int slot = 0; slot < 9; ++slot) {
                    float[] selectedDeltaValues = ((LinearSolverVariable) cursor.selected).deltaValues;
                    float rootValue = selectedDeltaValues[slot];
                    float rootDelta = rootValues[slot] * amount + rootValue;

                    // The sum is stored first and then tested, so a near-zero result is
                    // overwritten with an exact 0.
                    if (Math.abs(selectedDeltaValues[slot] = rootDelta) < 1.0E-4F) {
                        ((LinearSolverVariable) cursor.selected).deltaValues[slot] = 0.0F;
                    } else {
                        allZero = false;
                    }
                }

                // A variable whose nine deltas all cancel is dropped through the GoalRow held in
                // cursor.owner.
                if (allZero) {
                    ((GoalRow) cursor.owner).removeVariable((LinearSolverVariable) cursor.selected);
                }
            } else {
                for (int slot = 0; slot < 9; ++slot) {
                    float rootDelta = rootValues[slot];

                    if (rootDelta != 0.0F) {
                        rootDelta *= amount;

                        if (Math.abs(rootDelta) < 1.0E-4F) {
                            rootDelta = 0.0F;
                        }

                        ((LinearSolverVariable) cursor.selected).deltaValues[slot] = rootDelta;
                    } else {
                        ((LinearSolverVariable) cursor.selected).deltaValues[slot] = 0.0F;
                    }
                }

                addVariable(variable);
            }

            this.constant += row.constant * amount;
        }

        removeVariable(rootVar);
    }

    /**
     * Searches by reference. On a match, the later entries shift left one place so id order is
     * kept, and the variable is marked unused; a variable that is not present is ignored.
     */
    public final void removeVariable(LinearSolverVariable variable) {

        for (int index = 0; index < count; ++index) {
            if (variables2[index] == variable) {
                while (index < count - 1) {
                    variables2[index] = variables2[index + 1];

                    ++index;
                }

                --count;
                variable.used = false;
                return;
            }
        }

    }

    @Override
    public final String toString() {
        SelectIdentityCallback cursor = this.cursor;
        String text = " goal -> (" + constant + ") : ";

        for (int index = 0; index < count; ++index) {
            cursor.selected = variables2[index];
            text = text + cursor + " ";
        }

        return text;
    }

    /**
     * variables2 must be non-null with a non-zero length, since growth only doubles it. The new
     * variable is appended, and only if its id is below the previous last id is the array copied
     * to sortBuffer, sorted and copied back. It is then marked used and told about this row
     * through addRow.
     */
    public final void addVariable(LinearSolverVariable variable) {
        if (count + 1 > variables2.length) {
            variables2 = Arrays.copyOf(variables2, variables2.length * 2);
            // sortBuffer is copied from the already grown variables2 and doubled again, so it is
            // always at least as long as variables2.
            sortBuffer = Arrays.copyOf(variables2, variables2.length * 2);
        }

        variables2[count] = variable;
        ++count;

        // keep the variables ordered by id
        if (count > 1 && variables2[count - 2].id > variable.id) {
            for (int index = 0; index < count; ++index) {
                sortBuffer[index] = variables2[index];
            }

            Arrays.sort(sortBuffer, 0, count, new MultiComparator(12));

            for (int index = 0; index < count; ++index) {
                this.variables2[index] = sortBuffer[index];
            }
        }

        variable.used = true;
        variable.addRow(this);
    }

}
