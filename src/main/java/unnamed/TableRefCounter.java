/*
 * Counts observers per table id under a lock and reports when the set of observed tables needs a
 * sync. onAdded and onRemoved update counts for a batch of ids and raise needsSync when a count
 * goes from 0 to 1 or from 1 to 0. Table ids index the arrays directly, so each must lie in
 * 0..size-1, or an ArrayIndexOutOfBoundsException is thrown while the lock is held and then
 * released by finally.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class TableRefCounter {
    /**
     * Observer count per table id. The length is fixed by the constructor's size.
     */
    public final long[] tableObserversCount;
    public final ReentrantLock lock;
    /**
     * Volatile so readers outside the lock see updates. Once it is set, every onAdded or onRemoved
     * call returns true while it stays set.
     */
    public volatile boolean needsSync;
    public final boolean[] tableObserved;
    public volatile boolean forceNeedSync;
    public final ReentrantLock syncLock;

    public TableRefCounter(int size) {
        ReentrantLock reentrantLock = new ReentrantLock();
        this.lock = reentrantLock;
        long[] jArr = new long[size];
        this.tableObserversCount = jArr;
        this.tableObserved = new boolean[size];
        this.syncLock = new ReentrantLock();
    }

    /**
     * Increments each listed id once per occurrence, so a duplicate id counts twice. Returns true
     * if any count started at 0, or if needsSync or forceNeedSync is set. For example, with counts
     * {0, 2} and no flags set, ids {1} give false but ids {0} give true.
     */
    public final boolean onAdded(int[] tableIds) {
        boolean z;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            int length = tableIds.length;
            boolean z2 = false;
            int i = 0;
            while (true) {
                z = true;
                if (i >= length) {
                    break;
                }
                int i2 = tableIds[i];
                long[] jArr = this.tableObserversCount;
                long j = jArr[i2];
                jArr[i2] = 1 + j;
                // j is the count before the increment.
                if (j == 0) {
                    this.needsSync = true;
                    z2 = true;
                }
                i++;
            }
            // Checked after the loop, so every count is updated even when the answer was known
            // early.
            if (!z2 && !this.needsSync && !this.forceNeedSync) {
                z = false;
            }
            return z;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Mirrors onAdded: a count falling from 1 to 0 marks a sync. Each occurrence of an id
     * decrements its count, and a count already at 0 becomes -1 without marking a sync.
     */
    public final boolean onRemoved(int[] tableIds) {
        boolean z;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            int length = tableIds.length;
            boolean z2 = false;
            int i = 0;
            while (true) {
                z = true;
                if (i >= length) {
                    break;
                }
                int i2 = tableIds[i];
                long[] jArr = this.tableObserversCount;
                long j = jArr[i2];
                jArr[i2] = j - 1;
                if (j == 1) {
                    this.needsSync = true;
                    z2 = true;
                }
                i++;
            }
            if (!z2 && !this.needsSync && !this.forceNeedSync) {
                z = false;
            }
            return z;
        } finally {
            reentrantLock.unlock();
        }
    }
}
