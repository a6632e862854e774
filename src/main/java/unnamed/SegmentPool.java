/*
 * Lock-free pool of reusable Segment objects, split into a power-of-two number of buckets chosen
 * by the calling thread's id. Each bucket is a singly linked stack through next, and the head's
 * limit stores the bucket's pooled byte count. A thread working on a bucket swaps EMPTY_SEGMENT in
 * as a lock. A thread that finds the lock already held allocates a fresh Segment, or drops the
 * recycled one, instead of waiting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final Segment EMPTY_SEGMENT;
    public static final AtomicReference<Segment>[] hashBuckets;
    /**
     * The highest power of two not above 2n-1: 4 processors give 7 and then 4, and 6 processors
     * give 11 and then 8. A power of two lets "& (count-1)" act as a modulo.
     */
    public static final int HASH_BUCKET_COUNT =
            Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);

    static {
        Segment segment = new Segment(new byte[0], 0, 0, false, false);
        EMPTY_SEGMENT = segment;
        AtomicReference<Segment>[] atomicReferenceArr = new AtomicReference[HASH_BUCKET_COUNT];
        for (int i = 0; i < HASH_BUCKET_COUNT; i++) {
            atomicReferenceArr[i] = new AtomicReference<>();
        }
        hashBuckets = atomicReferenceArr;
    }

    public static final Segment take() {
        // The thread id is masked to pick a bucket; with 8 buckets, id 13 maps to bucket 5.
        AtomicReference<Segment> atomicReference = hashBuckets[(int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1))];
        Segment segment = EMPTY_SEGMENT;
        Segment andSet = atomicReference.getAndSet(segment);
        // Another thread holds this bucket, so a new segment is allocated rather than spinning.
        if (andSet == segment) {
            return new Segment();
        }
        if (andSet == null) {
            // The bucket was empty, so null is restored to release the lock.
            atomicReference.set(null);
            return new Segment();
        }
        // Pops the head. Setting the next segment as head releases the lock, and limit is reset
        // because it held the pool's byte count.
        atomicReference.set(andSet.next);
        andSet.next = null;
        andSet.limit = 0;
        return andSet;
    }

    public static final void recycle(Segment segment) {
        segment.getClass();
        // Only segments detached from any list may enter the pool.
        if (segment.next != null || segment.prev != null) {
            ThrowHelpers2.throwIllegalArgument("Failed requirement.");
            return;
        }
        if (segment.shared) {
            return;
        }
        AtomicReference<Segment> atomicReference = hashBuckets[(int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1))];
        Segment segment2 = EMPTY_SEGMENT;
        Segment andSet = atomicReference.getAndSet(segment2);
        if (andSet == segment2) {
            return;
        }
        // The head's limit counts the pooled bytes, and each segment adds 8192. For example, a
        // head limit of 16384 gives the new head 24576. At 65536 (eight segments) the bucket is
        // full.
        int i = andSet != null ? andSet.limit : 0;
        if (i >= 65536) {
            // Full bucket: the unchanged head is restored to release the lock, and this segment is
            // dropped.
            atomicReference.set(andSet);
            return;
        }
        segment.next = andSet;
        segment.pos = 0;
        segment.limit = i + 8192;
        atomicReference.set(segment);
    }
}
