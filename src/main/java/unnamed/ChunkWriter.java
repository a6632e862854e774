/*
 * Batches edit operations before appending them to the operation buffer of writer. discard either
 * cancels the newest held item or counts a skip. flush then emits one repeat op with the skip
 * count and one insert op with all held items, in that order. remove merges back-to-back removals
 * at the same index, and flushRemove calls flush before pushing a removal op so that held work is
 * emitted ahead of it. seek pushes an advance op for the forward distance from seekPos to a
 * position read from the owner's G.
 */
package unnamed;

import java.util.ArrayList;

public final class ChunkWriter {
	public final w21 owner;
	public EditList writer;
	public final IntStackBuffer buffer;
	public boolean first;
	public final ArrayList<Object> pendingItems;
	public int pendingSkips;
	public boolean seekPending;
	public int seekPos;
	public int removeIndex;
	public int removeStart;
	public int pendingRemoveCount;
	public int removeOffset;

	public ChunkWriter(w21 owner, EditList writer) {
		super();
		this.owner = owner;
		this.writer = writer;
		this.buffer = new IntStackBuffer((byte) 0, 2);
		this.first = true;
		this.pendingItems = new ArrayList<>();
		// -1 means that no removal index, start or offset is pending; flushRemove tests
		// removeIndex >= 0 to choose between its two removal ops.
		this.removeIndex = -1;
		this.removeStart = -1;
		this.removeOffset = -1;
	}

	public final void flush() {
		if (pendingSkips > 0) {
			OpBuffer ops = this.writer.operations;
			ops.push(RepeatStep.DEFAULT);
			// push reserves the op's int arguments at the end of intArgs, so intArgCount minus the
			// last op code's intCount is the slot of its first argument, which receives the skip
			// count.
			ops.intArgs[ops.intArgCount - ops.opCodes[ops.opCount - 1].intCount] = pendingSkips;
			pendingSkips = 0;
		}
		if (!pendingItems.isEmpty()) {
			EditList editList = this.writer;
			ArrayList<Object> items = pendingItems;
			int size = items.size();
			Object[] result = new Object[size];

			for (int index = 0; index < size; ++index) {
				result[index] = items.get(index);
			}

			if (size != 0) {
				OpBuffer ops = editList.operations;
				ops.push(InsertItemsOp.DEFAULT);
				OpArgWriter.setObjects(ops, 0, result);
			}

			pendingItems.clear();
		}

	}

	/**
	 * Any pending removal is emitted first; then the newest held item is dropped, or, when none is
	 * held, one more skip is counted for the next flush.
	 */
	public final void discard() {
		this.flushRemove();
		ArrayList<Object> items = this.pendingItems;
		if (!items.isEmpty()) {
			items.remove(items.size() - 1);
		} else {
			++this.pendingSkips;
		}

	}

	public final void seek(boolean relativeToSlotTable) {
		GroupTree reader = this.owner.G;
		int target = relativeToSlotTable ? reader.parentPosition : reader.currentPosition;
		// Only forward moves are emitted: a negative distance is reported, and zero pushes
		// nothing; e.g. seekPos 3 and target 7 push an advance of 4 and set seekPos to 7.
		int distance = target - this.seekPos;
		if (distance < 0) {
			ErrorReporter.report("Tried to seek backward");
		}

		if (distance > 0) {
			OpBuffer ops = this.writer.operations;
			ops.push(AdvanceOp.DEFAULT);
			ops.intArgs[ops.intArgCount - ops.opCodes[ops.opCount - 1].intCount] = distance;
			this.seekPos = target;
		}

	}

	public final void remove(int index, int count) {
		// A count of 0 or less is ignored; remove(5, 2) followed by remove(5, 3) leaves one
		// pending removal of 5 at index 5, while a different index first emits the pending one.
		if (count > 0) {
			if (index < 0) {
				ErrorReporter.report("Invalid remove index " + index);
			}

			if (this.removeIndex == index) {
				this.pendingRemoveCount += count;
				return;
			}

			this.flushRemove();
			this.removeIndex = index;
			this.pendingRemoveCount = count;
		}

	}

	public final void flushRemove() {
		int pendingCount = this.pendingRemoveCount;
		if (pendingCount > 0) {
			int removeIndex = this.removeIndex;
			// A set removeIndex gives a two-argument op (index, count); otherwise a three-argument
			// op takes removeStart, removeOffset and the count, and both fields are then cleared
			// to -1.
			if (removeIndex >= 0) {
				this.flush();
				OpBuffer ops = this.writer.operations;
				ops.push(PairCombineOp.DEFAULT);
				int argIndex = ops.intArgCount - ops.opCodes[ops.opCount - 1].intCount;
				int[] data = ops.intArgs;
				data[argIndex] = removeIndex;
				data[argIndex + 1] = pendingCount;
				this.removeIndex = -1;
			} else {
				int removeOffset = this.removeOffset;
				int removeStart = this.removeStart;
				this.flush();
				OpBuffer ops = this.writer.operations;
				ops.push(RemoveRangeOp.DEFAULT);
				int argIndex = ops.intArgCount - ops.opCodes[ops.opCount - 1].intCount;
				int[] data = ops.intArgs;
				data[argIndex + 1] = removeOffset;
				data[argIndex] = removeStart;
				data[argIndex + 2] = pendingCount;
				this.removeStart = -1;
				this.removeOffset = -1;
			}

			// Clearing the count makes a repeated call emit nothing.
			this.pendingRemoveCount = 0;
		}

	}
}
