/*
 * Stores a sparse row of coefficients keyed by variable id as a linked list threaded through three
 * parallel arrays: arrayIndices holds ids, arrayValues holds coefficients and arrayNextIndices
 * holds the slot of the next entry, starting from mHead. New entries are linked after the last
 * node whose id is smaller, so a list kept in ascending id order stays that way. add, put and
 * remove keep each variable's usageInRowCount and its membership in the cache row in step with the
 * list. Readers walk from mHead and stop after size steps.
 */
package unnamed;

import java.util.Arrays;

public final class SolverRowVariables {
    /**
     * Row object passed to addToRow and removeFromRow whenever a variable enters or leaves this
     * list.
     */
    public final SolverRow cache;
    /**
     * Supplies the variables array that getVariable, clear and toString index by stored id.
     */
    public final BridgeMessageHandler system;
    public int size = 0;
    /**
     * Capacity used when the arrays are regrown; it doubles on each growth, and all three arrays
     * are copied to this length.
     */
    public int ROW_SIZE = 8;
    /**
     * Holds -1 in a slot freed by remove, which is how the free-slot search in add and put
     * recognizes reusable slots.
     */
    public int[] arrayIndices = new int[8];
    public int[] arrayNextIndices = new int[8];
    public float[] arrayValues = new float[8];
    public int mHead = -1;
    /**
     * Before the arrays fill, mLast + 1 is the next slot to append into; once mDidFillOnce is set,
     * mLast is the most recently freed slot and is tried first for the next insertion.
     */
    public int mLast = -1;
    /**
     * Set when slots have been handed out up to the array end; it switches slot choice from
     * appending to reusing freed slots.
     */
    public boolean mDidFillOnce = false;

    public SolverRowVariables(SolverRow solverRow, BridgeMessageHandler bridgeMessageHandler) {
        this.cache = solverRow;
        this.system = bridgeMessageHandler;
    }

    /**
     * Adds f to the variable's coefficient. It inserts the variable when absent and unlinks it
     * when the sum becomes zero; removeFromDefinition decides whether the variable is also
     * detached from the cache row on that unlinking.
     */
    public final void add(LinearSolverVariable linearSolverVariable, float f, boolean removeFromDefinition) {
        float value;
        // Magnitudes under 0.001 count as zero, so an f such as 0.0005 changes nothing.
        if (!(f > -0.001f) || !(f < 0.001f)) {
            int current = this.mHead;
            // An empty row always restarts at slot 0.
            if (current == -1) {
                this.mHead = 0;
                this.arrayValues[0] = f;
                this.arrayIndices[0] = linearSolverVariable.id;
                this.arrayNextIndices[0] = -1;
                linearSolverVariable.usageInRowCount++;
                linearSolverVariable.addToRow(this.cache);
                this.size++;
                if (this.mDidFillOnce) {
                    return;
                }
                int last = this.mLast + 1;
                this.mLast = last;
                int[] indices = this.arrayIndices;
                if (last >= indices.length) {
                    this.mDidFillOnce = true;
                    this.mLast = indices.length - 1;
                    return;
                }
                return;
            }
            int counter = 0;
            int previous = -1;
            // Stops after size entries as well as at the -1 end marker.
            while (current != -1 && counter < this.size) {
                int[] indices = this.arrayIndices;
                if (indices[current] == linearSolverVariable.id) {
                    float[] values = this.arrayValues;
                    float sum = values[current] + f;
                    // Snaps near-zero sums to zero: a coefficient of 2.0 plus f = -1.9995 gives
                    // 0.0005, which becomes 0 and removes the entry.
                    if (sum > -0.001f && sum < 0.001f) {
                        value = 0.0f;
                    } else {
                        value = sum;
                    }
                    values[current] = value;
                    if (value == 0.0f) {
                        if (current == this.mHead) {
                            this.mHead = this.arrayNextIndices[current];
                        } else {
                            int[] nextIndices = this.arrayNextIndices;
                            nextIndices[previous] = nextIndices[current];
                        }
                        if (removeFromDefinition) {
                            linearSolverVariable.removeFromRow(this.cache);
                        }
                        // After the fill, the freed slot becomes mLast so the next insertion tries
                        // it first.
                        if (this.mDidFillOnce) {
                            this.mLast = current;
                        }
                        linearSolverVariable.usageInRowCount--;
                        this.size--;
                        return;
                    }
                    // Nonzero sum: the entry stays linked with its updated value.
                    return;
                }
                // Remembers the last node with a smaller id, which becomes the insertion point.
                if (indices[current] < linearSolverVariable.id) {
                    previous = current;
                }
                current = this.arrayNextIndices[current];
                counter++;
            }
            // Once filled, reuse the last freed slot if it is still empty
            int available = this.mDidFillOnce ? (this.arrayIndices[this.mLast] != -1 ? this.arrayIndices.length : this.mLast) : this.mLast + 1;
            int[] indices = this.arrayIndices;
            // When the preferred slot is past the end but fewer entries than the capacity are
            // live, scan from slot 0 for the first slot marked -1.
            if (available >= indices.length && this.size < indices.length) {
                int slot = 0;
                while (true) {
                    int[] searched = this.arrayIndices;
                    if (slot >= searched.length) {
                        break;
                    }
                    if (searched[slot] == -1) {
                        available = slot;
                        break;
                    }
                    slot++;
                }
            }
            int[] currentIndices = this.arrayIndices;
            // No free slot found: double ROW_SIZE and copy all three arrays. The new entry takes
            // the first new slot and mLast restarts just before it, so with 8 full slots the entry
            // lands in slot 8 of 16.
            if (available >= currentIndices.length) {
                available = currentIndices.length;
                int newRowSize = this.ROW_SIZE * 2;
                this.ROW_SIZE = newRowSize;
                this.mDidFillOnce = false;
                this.mLast = available - 1;
                this.arrayValues = Arrays.copyOf(this.arrayValues, newRowSize);
                this.arrayIndices = Arrays.copyOf(this.arrayIndices, this.ROW_SIZE);
                this.arrayNextIndices = Arrays.copyOf(this.arrayNextIndices, this.ROW_SIZE);
            }
            this.arrayIndices[available] = linearSolverVariable.id;
            this.arrayValues[available] = f;
            // Links the new slot after previous, or makes it the new head when no smaller id was
            // seen.
            if (previous != -1) {
                int[] nextIndices = this.arrayNextIndices;
                nextIndices[available] = nextIndices[previous];
                nextIndices[previous] = available;
            } else {
                this.arrayNextIndices[available] = this.mHead;
                this.mHead = available;
            }
            linearSolverVariable.usageInRowCount++;
            linearSolverVariable.addToRow(this.cache);
            this.size++;
            // Appending mode advances mLast; reaching the array end switches to reuse mode with
            // mLast on the final slot.
            if (!this.mDidFillOnce) {
                this.mLast++;
            }
            int[] finalIndices = this.arrayIndices;
            if (this.mLast >= finalIndices.length) {
                this.mDidFillOnce = true;
                this.mLast = finalIndices.length - 1;
                return;
            }
            return;
        }
    }

    /**
     * Detaches from the cache row every listed variable that still exists in the system. It then
     * empties the list by resetting head, mLast, the fill flag and size; array contents and usage
     * counts are left unchanged.
     */
    public final void clear() {
        int current = this.mHead;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            LinearSolverVariable[] variables = (LinearSolverVariable[]) this.system.variables;
            if (variables[this.arrayIndices[current]] != null) {
                variables[this.arrayIndices[current]].removeFromRow(this.cache);
            }
            current = this.arrayNextIndices[current];
            counter++;
        }
        this.mHead = -1;
        this.mLast = -1;
        this.mDidFillOnce = false;
        this.size = 0;
    }

    /**
     * Walks the list and returns the coefficient stored for the variable, or 0 when it is absent.
     */
    public final float get(LinearSolverVariable linearSolverVariable) {
        int current = this.mHead;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (this.arrayIndices[current] == linearSolverVariable.id) {
                return this.arrayValues[current];
            }
            current = this.arrayNextIndices[current];
            counter++;
        }
        return 0.0f;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Returns the variable at list position i, counting from the head, looked up in the system by
     * its stored id; returns null when i is negative or not below size.
     */
    public final LinearSolverVariable getVariable(int i) {
        int current = this.mHead;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (counter == i) {
                return ((LinearSolverVariable[]) this.system.variables)[this.arrayIndices[current]];
            }
            current = this.arrayNextIndices[current];
            counter++;
        }
        return null;
    }

    /**
     * Returns the coefficient at list position i, or 0 for a position outside the list.
     */
    public final float getValueAt(int i) {
        int current = this.mHead;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (counter == i) {
                return this.arrayValues[current];
            }
            current = this.arrayNextIndices[current];
            counter++;
        }
        return 0.0f;
    }

    /**
     * Sets the coefficient to f, replacing an existing value in place without changing usage
     * counts. An f of exactly 0 removes the variable instead, while tiny nonzero values are stored
     * as given.
     */
    public final void put(LinearSolverVariable linearSolverVariable, float f) {
        if (f == 0.0f) {
            remove(linearSolverVariable, true);
            return;
        }
        int current = this.mHead;
        if (current == -1) {
            this.mHead = 0;
            this.arrayValues[0] = f;
            this.arrayIndices[0] = linearSolverVariable.id;
            this.arrayNextIndices[0] = -1;
            linearSolverVariable.usageInRowCount++;
            linearSolverVariable.addToRow(this.cache);
            this.size++;
            if (this.mDidFillOnce) {
                return;
            }
            int last = this.mLast + 1;
            this.mLast = last;
            int[] indices = this.arrayIndices;
            if (last >= indices.length) {
                this.mDidFillOnce = true;
                this.mLast = indices.length - 1;
                return;
            }
            return;
        }
        int previous = -1;
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (this.arrayIndices[current] == linearSolverVariable.id) {
                this.arrayValues[current] = f;
                return;
            }
            if (this.arrayIndices[current] < linearSolverVariable.id) {
                previous = current;
            }
            current = this.arrayNextIndices[current];
            counter++;
        }
        // Once filled, reuse the last freed slot if it is still empty
        int available = this.mDidFillOnce ? (this.arrayIndices[this.mLast] != -1 ? this.arrayIndices.length : this.mLast) : this.mLast + 1;
        int[] indices = this.arrayIndices;
        if (available >= indices.length && this.size < indices.length) {
            int slot = 0;
            while (true) {
                int[] searched = this.arrayIndices;
                if (slot >= searched.length) {
                    break;
                }
                if (searched[slot] == -1) {
                    available = slot;
                    break;
                }
                slot++;
            }
        }
        int[] currentIndices = this.arrayIndices;
        // Same slot choice and growth as in add.
        if (available >= currentIndices.length) {
            available = currentIndices.length;
            int newRowSize = this.ROW_SIZE * 2;
            this.ROW_SIZE = newRowSize;
            this.mDidFillOnce = false;
            this.mLast = available - 1;
            this.arrayValues = Arrays.copyOf(this.arrayValues, newRowSize);
            this.arrayIndices = Arrays.copyOf(this.arrayIndices, this.ROW_SIZE);
            this.arrayNextIndices = Arrays.copyOf(this.arrayNextIndices, this.ROW_SIZE);
        }
        this.arrayIndices[available] = linearSolverVariable.id;
        this.arrayValues[available] = f;
        if (previous != -1) {
            int[] nextIndices = this.arrayNextIndices;
            nextIndices[available] = nextIndices[previous];
            nextIndices[previous] = available;
        } else {
            this.arrayNextIndices[available] = this.mHead;
            this.mHead = available;
        }
        linearSolverVariable.usageInRowCount++;
        linearSolverVariable.addToRow(this.cache);
        int newSize = this.size + 1;
        this.size = newSize;
        if (!this.mDidFillOnce) {
            this.mLast++;
        }
        int[] finalIndices = this.arrayIndices;
        // Unlike add, put also enters reuse mode as soon as size reaches the array length.
        if (newSize >= finalIndices.length) {
            this.mDidFillOnce = true;
        }
        if (this.mLast >= finalIndices.length) {
            this.mDidFillOnce = true;
            this.mLast = finalIndices.length - 1;
        }
    }

    /**
     * Unlinks the variable and returns its former coefficient, or 0 when it is not in the row. The
     * usage count drops whether or not removeFromDefinition asks to detach it from the cache row.
     */
    public final float remove(LinearSolverVariable linearSolverVariable, boolean removeFromDefinition) {
        int current = this.mHead;
        if (current == -1) {
            return 0.0f;
        }
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < this.size) {
            if (this.arrayIndices[current] == linearSolverVariable.id) {
                if (current == this.mHead) {
                    this.mHead = this.arrayNextIndices[current];
                } else {
                    int[] nextIndices = this.arrayNextIndices;
                    nextIndices[previous] = nextIndices[current];
                }
                if (removeFromDefinition) {
                    linearSolverVariable.removeFromRow(this.cache);
                }
                linearSolverVariable.usageInRowCount--;
                this.size--;
                // Marks the slot free so the search in add and put can reuse it; in reuse mode the
                // slot also becomes mLast.
                this.arrayIndices[current] = -1;
                if (this.mDidFillOnce) {
                    this.mLast = current;
                }
                return this.arrayValues[current];
            }
            counter++;
            int next = this.arrayNextIndices[current];
            previous = current;
            current = next;
        }
        return 0.0f;
    }

    @Override
    public final String toString() {
        // Builds one " -> value : variable" segment per entry in list order, so an empty row
        // prints as an empty string.
        int current = this.mHead;
        String str = "";
        int counter = 0;
        while (current != -1 && counter < this.size) {
            StringBuilder builder = StringFormatter.builder(str + " -> ");
            builder.append(this.arrayValues[current]);
            builder.append(" : ");
            StringBuilder builder2 = StringFormatter.builder(builder.toString());
            builder2.append(((LinearSolverVariable[]) this.system.variables)[this.arrayIndices[current]]);
            str = builder2.toString();
            current = this.arrayNextIndices[current];
            counter++;
        }
        return str;
    }
}
