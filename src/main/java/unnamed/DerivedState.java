/*
 * Caches a calculation's result in per-snapshot records and recomputes it only when the record
 * read for the current snapshot is no longer valid. getValue and readCurrentRecord both resolve
 * the readable record from firstRecord and pass it to calculateRecord. That method either returns
 * the record, optionally replaying its dependency reads to the snapshot's read observer, or runs
 * the calculation in a snapshot while a fresh dependency set is filled. A per-thread IntRef
 * counter carries the nesting depth through these calls, and record updates happen under
 * SnapshotKt.lock, where the policy decides whether an equal result keeps the old record.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

public final class DerivedState extends ObserverFilter implements ComputedState {
    public final Function0 calculation;
    /**
     * When null, every recomputation stores its result in a new record instead of reusing the old
     * one.
     */
    public final PairMatcher policy;
    /**
     * Head of the record chain, created with the id of the snapshot current at construction and
     * replaced through setFirstRecord.
     */
    public DerivedStateRecord firstRecord;

    public DerivedState(Function0 calculation, PairMatcher policy) {
        this.calculation = calculation;
        this.policy = policy;
        this.firstRecord = new DerivedStateRecord(SnapshotKt.currentSnapshot().getId());
    }

    public final DerivedStateRecord calculateRecord(DerivedStateRecord readable, AbstractSnapshot snapshot, boolean forceDependencyReads, Function0 calculation) {
        DerivedStateRecord record2 = readable;
        // A valid record is returned as is; only forceDependencyReads (true from getValue) makes
        // it report its stored dependencies first.
        if (readable.isValid(this, snapshot)) {
            if (forceDependencyReads) {
                // Every ApplyObserver in the vector from f.b() gets start before and done after
                // the replay; the finally block below guarantees done even if a read observer
                // throws.
                MutableVector observers = androidx.compose.runtime.f.b();
                Object[] observerContent = observers.content;
                int observerCount = observers.size;
                for (int index = 0; index < observerCount; index++) {
                    ((ApplyObserver) observerContent[index]).start();
                }

                try {
                    SnapshotIdSet dependencies = readable.dependencies;
                    SnapshotThreadLocal threadLocal = ThreadCounters.counters;
                    IntRef counters = (IntRef) threadLocal.get();
                    // The per-thread counter is created lazily on the first use on each thread.
                    if (counters == null) {
                        counters = new IntRef();
                        threadLocal.set(counters);
                    }

                    int depth = counters.value;
                    Object[] objects = dependencies.keys;
                    int[] hashes = dependencies.values;
                    long[] words = dependencies.metadata;
                    // The metadata array ends with one trailing word, so with fewer than two words
                    // lastWordIndex is negative and no slot is visited.
                    int lastWordIndex = words.length - 2;

                    int generation;

                    // Walk every occupied slot of the dependency map and report it as read
                    if (lastWordIndex >= 0) {
                        for (int wordIndex = 0; wordIndex <= lastWordIndex; ++wordIndex) {
                            long dep = words[wordIndex];
                            // A word for which this mask comparison gives back the mask itself is
                            // skipped without looking at its bytes.
                            if ((~dep << 7 & dep & -9187201950435737472L) != -9187201950435737472L) {
                                // Yields 8 for every word before the last and 7 for the last word:
                                // with lastWordIndex 2, word 0 gives 8 - (~(-2) >>> 31) = 8 - 0,
                                // while word 2 gives 8 - (~0 >>> 31) = 8 - 1.
                                generation = 8 - (~(wordIndex - lastWordIndex) >>> 31);

                                for (int bitIndex = 0; bitIndex < generation; ++bitIndex) {
                                    // Only bytes below 128 mark a slot that is read; slot index is
                                    // wordIndex * 8 + bitIndex, so byte 3 of word 1 is slot 11.
                                    if ((dep & 255L) < 128L) {
                                        int objectIndex = (wordIndex << 3) + bitIndex;
                                        Object obj = objects[objectIndex];
                                        int hash = hashes[objectIndex];
                                        StateHolder2 record = (StateHolder2) obj;
                                        counters.value = depth + hash;
                                        Function1 readObserver = snapshot.getReadObserver();
                                        if (readObserver != null) {
                                            readObserver.invoke(record);
                                        }
                                    }

                                    // Moves the next slot's byte into the low 8 bits.
                                    dep >>= 8;
                                }

                                // Only the last word has a count below 8, so this ends the scan
                                // after it, as does the check below.
                                if (generation != 8) {
                                    break;
                                }
                            }

                            if (wordIndex == lastWordIndex) {
                                break;
                            }
                        }
                    }

                    counters.value = depth;
                } finally {
                    Object[] finalContent = observers.content;
                    int finalCount = observers.size;
                    for (int index = 0; index < finalCount; index++) {
                        ((ApplyObserver) finalContent[index]).done();
                    }
                }
            }
            return readable;
        }

        // The new dependency set is filled while the calculation runs, through the
        // CalculationBlock that receives it together with the counter.
        SnapshotIdSet dependencies = new SnapshotIdSet();
        SnapshotThreadLocal threadLocal = ThreadCounters.counters;
        IntRef counters = (IntRef) threadLocal.get();
        if (counters == null) {
            counters = new IntRef();
            threadLocal.set(counters);
        }
        int priorDepth = counters.value;
        MutableVector observers = androidx.compose.runtime.f.b();
        Object[] observerContent = observers.content;
        int observerCount = observers.size;
        for (int index = 0; index < observerCount; index++) {
            ((ApplyObserver) observerContent[index]).start();
        }

        // The calculation runs one level deeper, so nested derived reads inside it see a depth
        // above priorDepth.
        int nextDepth = priorDepth + 1;
        Object result;
        try {
            counters.value = nextDepth;
            result = SnapshotUtils.runInSnapshot(new CalculationBlock(priorDepth, 1, this, counters, dependencies), calculation);
            // Restores the depth only after a normal return from the calculation.
            counters.value = priorDepth;
        } finally {
            Object[] finalContent = observers.content;
            int finalCount = observers.size;
            for (int index = 0; index < finalCount; index++) {
                ((ApplyObserver) finalContent[index]).done();
            }
        }

        Object lock = SnapshotKt.lock;

        synchronized (lock) {
            AbstractSnapshot currentSnapshot = SnapshotKt.currentSnapshot();
            Object recordValue = readable.value;
            PairMatcher policy;

            // Reuse needs three things: a value already computed, a non-null policy, and the
            // policy matching the new result to the old value. The old record then only gets the
            // new dependencies and hash.
            if (recordValue != DerivedStateRecord.UNSET && (policy = this.policy) != null && policy.matches(result, recordValue)) {
                readable.dependencies = dependencies;
                readable.resultHash = readable.calculateHash(this, currentSnapshot);
            } else {
                DerivedStateRecord base = this.firstRecord;
                StateRecord createNew;

                // Java monitors are reentrant, so taking the same lock again while already holding
                // it cannot deadlock.
                synchronized (lock) {
                    // The new record copies firstRecord's contents and is stamped with the current
                    // snapshot id before it receives the dependencies, hash and value.
                    createNew = SnapshotKt.newRecord(base, this);
                    createNew.assign(base);
                    createNew.snapshotId = currentSnapshot.getId();
                }

                record2 = (DerivedStateRecord) createNew;
                record2.dependencies = dependencies;
                record2.resultHash = record2.calculateHash(this, currentSnapshot);
                record2.value = result;
            }
        }

        IntRef countersFinal = (IntRef) ThreadCounters.counters.get();
        // Only the outermost calculation on this thread, where the counter is back at 0, stamps
        // the record with the id and write count of the snapshot current after the abort call.
        if (countersFinal != null && countersFinal.value == 0) {
            SnapshotKt.currentSnapshot().abort();

            synchronized (lock) {
                AbstractSnapshot latestSnapshot = SnapshotKt.currentSnapshot();
                record2.validSnapshotId = latestSnapshot.getId();
                record2.validSnapshotWriteCount = latestSnapshot.getWriteCount();
            }
            return record2;
        }

        return record2;
    }

    @Override
    public final StateRecord getFirstRecord() {
        return this.firstRecord;
    }

    @Override
    public final Object getValue() {
        // The derived state itself is reported as read before its record is resolved, so observers
        // depend on it as well as on the replayed dependencies.
        Function1 readObserver = SnapshotKt.currentSnapshot().getReadObserver();
        if (readObserver != null) {
            readObserver.invoke(this);
        }

        AbstractSnapshot snapshot = SnapshotKt.currentSnapshot();
        DerivedStateRecord record = (DerivedStateRecord) SnapshotKt.readable(this.firstRecord, snapshot);
        DerivedStateRecord result = this.calculateRecord(record, snapshot, true, this.calculation);

        Object value = result.value;
        return value;
    }

    public final DerivedStateRecord readCurrentRecord() {
        AbstractSnapshot snapshot = SnapshotKt.currentSnapshot();
        // Same lookup as getValue, but a valid record's dependencies are not replayed and no read
        // of this object is reported.
        return this.calculateRecord((DerivedStateRecord) SnapshotKt.readable(this.firstRecord, snapshot), snapshot, false, this.calculation);
    }

    @Override
    public final void setFirstRecord(StateRecord value) {
        // getClass throws NullPointerException for a null record; a record that is not a
        // DerivedStateRecord fails the cast.
        value.getClass();
        this.firstRecord = (DerivedStateRecord) value;
    }

    @Override
    public final String toString() {
        // Reads only the current record and never triggers a calculation, printing "<Not
        // calculated>" when that record is not valid.
        DerivedStateRecord firstStateObject = (DerivedStateRecord) SnapshotKt.current(this.firstRecord);
        StringBuilder sb = new StringBuilder("DerivedState(value=");
        DerivedStateRecord current = (DerivedStateRecord) SnapshotKt.current(this.firstRecord);
        String valueStr;
        if (current.isValid(this, SnapshotKt.currentSnapshot())) {
            valueStr = String.valueOf(current.value);
        } else {
            valueStr = "<Not calculated>";
        }
        sb.append(valueStr);
        sb.append(")@");
        sb.append(this.hashCode());
        return sb.toString();
    }
}
